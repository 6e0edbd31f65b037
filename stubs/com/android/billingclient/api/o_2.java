package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for the billing service's purchases query listener.
 */
public interface o_2 {
    void a(h_2 billingResult, List<Purchase> purchases);
}
