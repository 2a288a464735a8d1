/*
 * Holds SKU details and purchases in maps keyed by SKU, filled through the package-private add
 * methods and read back as new lists; a second entry for the same SKU replaces the first.
 */
package com.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents an inventory of SKU details and purchase details.
 */
public class Inventory {
    Map skuDetails = new HashMap();
    Map purchases = new HashMap();

    Inventory() {
    }

    List getAllPurchases() {
        return new ArrayList(purchases.values());
    }

    /**
     * Keeps purchases whose item type equals the argument exactly and returns only their SKUs.
     */
    List getPurchasedSkus(String itemType) {
        List result = new ArrayList();
        for (Object o : purchases.values()) {
            Purchase p = (Purchase) o;
            if (p.getItemType().equals(itemType)) result.add(p.getSku());
        }
        return result;
    }

    void addPurchase(Purchase p) {
        purchases.put(p.getSku(), p);
    }

    void addSkuDetails(SkuDetails d) {
        skuDetails.put(d.getProductId(), d);
    }
}
