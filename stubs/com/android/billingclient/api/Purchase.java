package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for the billing service's purchase record: product ids, state (1 = purchased), token
 * and whether it is acknowledged.
 */
public class Purchase {
    private final List<String> products;
    private final int state;
    private final String token;
    boolean acknowledged;

    /**
     * The library's Purchase is instead built from JSON text and a signature.
     */
    public Purchase(List<String> products, int state, String token) {
        this.products = products;
        this.state = state;
        this.token = token;
    }

    public List<String> b() {
        return products;
    }

    public int c() {
        return state;
    }

    public String d() {
        return token;
    }

    public boolean f() {
        return acknowledged;
    }
}
