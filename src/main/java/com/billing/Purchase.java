/*
 * Record of one store purchase whose fields are read through getters; toString shows the item type
 * and SKU but leaves the developer payload out.
 */
package com.billing;

/** A purchase made in the store: its item type ("inapp" or "subs"), SKU and developer payload. */
public class Purchase {
    String itemType;
    String sku;
    String developerPayload;

    public Purchase(String itemType, String sku, String developerPayload) {
        this.itemType = itemType;
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String getItemType() { return itemType; }
    public String getSku() { return sku; }
    public String getDeveloperPayload() { return developerPayload; }

    @Override
    public String toString() {
        return "Purchase(" + itemType + "):" + sku;
    }
}
