package com.android.billingclient.api;

/**
 * Stand-in for the billing service's result: b() is the result code, 0 for success.
 */
public class h_2 {
    private final int code;

    public h_2(int code) {
        this.code = code;
    }

    public int b() {
        return code;
    }
}
