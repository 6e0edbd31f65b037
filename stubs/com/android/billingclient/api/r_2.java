package com.android.billingclient.api;

/**
 * Stand-in for the billing service's purchases query: the product type asked for.
 */
public class r_2 {
    final String productType;

    r_2(String productType) {
        this.productType = productType;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private String productType;

        public Builder b(String productType) {
            this.productType = productType;
            return this;
        }

        public r_2 a() {
            return new r_2(productType);
        }
    }
}
