/*
 * Plain mutable holder for one in-app product; the constructor stores its four arguments as given,
 * and DemoData.syncPurchases later overwrites purchased.
 */
package com.norritec.inapp;

/**
 * One in-app product: its text, SKU, thank-you text, and whether it is purchased.
 */
public class IAPData {
    public String text;
    public String sku;
    public String thanks;
    public boolean purchased;

    public IAPData(String text, String sku, String thanks, boolean purchased) {
        this.text = text;
        this.sku = sku;
        this.thanks = thanks;
        this.purchased = purchased;
    }
}
