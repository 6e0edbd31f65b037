/*
 * Makes sure every SKU the app reports has an entry in the product list, then sets each entry's
 * purchased flag from the purchases through holds. Entries are never removed, so products no
 * longer reported keep their place.
 */
package iap;

import com.android.billingclient.api.Purchase;
import com.norritec.quadratic.Myapp;

import java.util.ArrayList;
import java.util.List;

/**
 * Marks in the product list the products that the purchases hold; an SKU of the app not yet in the
 * list is added first.
 */
public class PurchaseSync {
    public static void sync(Myapp app, ArrayList<InAppProduct> products, List<Purchase> purchases) {
        for (String sku : app.getSkus()) {
            boolean listed = false;
            // Scans the whole list even after a match, and listed ends true when any entry has
            // this SKU, so an SKU is never added twice.
            for (InAppProduct p : products) listed |= p.sku.equals(sku);
            if (!listed) products.add(new InAppProduct(sku));
        }
        for (InAppProduct p : products) {
            p.purchased = holds(purchases, p.sku);
        }
    }

    /**
     * True when a purchase in state 1 (purchased) lists the SKU.
     */
    public static boolean holds(List<Purchase> purchases, String sku) {
        for (Purchase purchase : purchases) {
            if (purchase.c() == 1 && purchase.b().contains(sku)) return true;
        }
        return false;
    }
}
