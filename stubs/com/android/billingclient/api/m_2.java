package com.android.billingclient.api;

/**
 * Stand-in for the billing service's product details: b() the product id, a().a() its price text.
 */
public class m_2 {
    private final String productId;
    private final b_2 offer;

    public m_2(String productId, String price) {
        this.productId = productId;
        this.offer = new b_2(price);
    }

    public String b() {
        return productId;
    }

    public b_2 a() {
        return offer;
    }

    public static class b_2 {
        private final String price;

        b_2(String price) {
            this.price = price;
        }

        public String a() {
            return price;
        }
    }
}
