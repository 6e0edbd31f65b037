package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for the billing service's purchases update listener.
 */
public interface p_2 {
    void e(h_2 billingResult, List<Purchase> purchases);
}
