package com.android.billingclient.api;

/**
 * Stand-in for the billing service's purchases query. The stand-in holds in-app products only,
 * so the product type asked for only passes through.
 */
public class r_2 {
    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        public Builder b(String productType) {
            return this;
        }

        public r_2 a() {
            return new r_2();
        }
    }
}
