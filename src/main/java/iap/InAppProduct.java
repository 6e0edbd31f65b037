/*
 * Pairs an SKU with a purchased flag; the static list is one shared, mutable list for the whole
 * process, which PurchaseSync.sync can fill and update.
 */
package iap;

import java.util.ArrayList;

/**
 * An in-app product of the app's one list, with whether a purchase holds it.
 */
public class InAppProduct {
    private static final ArrayList<InAppProduct> products = new ArrayList<>();
    public String sku;
    public boolean purchased;

    public InAppProduct(String sku) {
        this.sku = sku;
    }

    public static ArrayList<InAppProduct> getProducts() {
        return products;
    }
}
