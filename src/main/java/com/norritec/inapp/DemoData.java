/*
 * Holds one purchasable entry, with static helpers that run over a list of entries. getProductList
 * builds the product query from each SKU, and setProductDetails attaches the returned details by
 * SKU. syncPurchases marks the entries that the purchases hold, and getProState and getTitleSuffix
 * read the result. The helpers change the entries in place, so a list should be synced before its
 * Pro state is read.
 */
package com.norritec.inapp;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.m_2;
import com.android.billingclient.api.q_2;

import iap.PurchaseSync;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the purchase list: its product, whether it is offered, and the store's details.
 */
public class DemoData {
    public IAPData iapData;
    public boolean enabled;
    public m_2 productDetails;

    public static String getTitleSuffix(List<DemoData> list) {
        return (getProState(list) == 1) ? "Pro" : "";
    }

    /**
     * An entry is purchased when a purchase in state 1 lists its SKU.
     */
    public static void syncPurchases(List<DemoData> list, List<Purchase> purchases) {
        for (DemoData d : list) {
            d.iapData.purchased = PurchaseSync.holds(purchases, d.iapData.sku);
        }
    }

    public static List<q_2.b_2> getProductList(List<DemoData> list) {
        List<q_2.b_2> products = new ArrayList<>();
        for (DemoData d : list) {
            products.add(new q_2.b_2(d.iapData.sku, "inapp"));
        }
        return products;
    }

    public static void setProductDetails(List<m_2> details, List<DemoData> list) {
        for (m_2 x : details) {
            for (DemoData d : list) {
                // Every entry whose sku equals x.b() gets that object; when two objects match the
                // same entry, the later one in details wins.
                if (d.iapData.sku.equals(x.b())) d.productDetails = x;
            }
        }
    }

    /**
     * 1 (Pro) when an enabled entry is purchased, else 0 (free).
     */
    public static int getProState(List<DemoData> list) {
        for (DemoData d : list) {
            if (d.enabled && d.iapData.purchased) return 1;
        }
        return 0;
    }
}
