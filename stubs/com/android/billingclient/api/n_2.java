package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for the billing service's product details listener.
 */
public interface n_2 {
    void a(h_2 billingResult, List<m_2> productDetailsList);
}
