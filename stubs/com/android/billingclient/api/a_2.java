package com.android.billingclient.api;

/**
 * Stand-in for the billing service's acknowledge request: the token of the purchase.
 */
public class a_2 {
    final String token;

    a_2(String token) {
        this.token = token;
    }

    public static Builder b() {
        return new Builder();
    }

    public static class Builder {
        private String token;

        public Builder b(String token) {
            this.token = token;
            return this;
        }

        public a_2 a() {
            return new a_2(token);
        }
    }
}
