package com.android.billingclient.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the billing service's client, which is not served here. It connects at once,
 * prices each product asked for and answers the purchases in heldPurchases. That list is empty,
 * so the app is unpaid, unless a test's own call adds a purchase to it.
 */
public class d_2 {
    public static final List<Purchase> heldPurchases = new ArrayList<>();
    private boolean ready;

    public static Builder d(Context context) {
        return new Builder();
    }

    public static class Builder {
        public Builder d(p_2 listener) {
            return this;
        }

        public Builder b() {
            return this;
        }

        public d_2 a() {
            return new d_2();
        }
    }

    public void g(f_2 listener) {
        ready = true;
        listener.b(new h_2(0));
    }

    public boolean b() {
        return ready;
    }

    public void e(q_2 params, n_2 listener) {
        List<m_2> details = new ArrayList<>();
        for (q_2.b_2 product : params.products) {
            details.add(new m_2(product.productId, "$0.99"));
        }
        listener.a(new h_2(0), details);
    }

    public void f(r_2 params, o_2 listener) {
        listener.a(new h_2(0), new ArrayList<>(heldPurchases));
    }

    public void a(a_2 params, b_2 listener) {
        for (Purchase purchase : heldPurchases) {
            if (purchase.d().equals(params.token)) purchase.acknowledged = true;
        }
        listener.a(new h_2(0));
    }
}
