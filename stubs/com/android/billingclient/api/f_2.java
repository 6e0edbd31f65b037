package com.android.billingclient.api;

/**
 * Stand-in for the billing service's connection listener.
 */
public interface f_2 {
    void b(h_2 billingResult);

    void a();
}
