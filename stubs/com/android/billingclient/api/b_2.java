package com.android.billingclient.api;

/**
 * Stand-in for the billing service's acknowledge listener.
 */
public interface b_2 {
    void a(h_2 billingResult);
}
