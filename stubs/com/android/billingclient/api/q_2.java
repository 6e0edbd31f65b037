package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for the billing service's product details query: the products whose details are asked.
 */
public class q_2 {
    final List<b_2> products;

    q_2(List<b_2> products) {
        this.products = products;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private List<b_2> products;

        public Builder b(List<b_2> products) {
            this.products = products;
            return this;
        }

        public q_2 a() {
            return new q_2(products);
        }
    }

    /** One product asked for: its id and type ("inapp", the only type the stand-in holds). */
    public static class b_2 {
        final String productId;

        public b_2(String productId, String productType) {
            this.productId = productId;
        }
    }
}
