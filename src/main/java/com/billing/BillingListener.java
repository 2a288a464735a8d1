/*
 * Callbacks through which BillingManager reports purchase outcomes and owned items, keyed by SKU.
 */
package com.billing;

public interface BillingListener {
    void onPurchaseFailed(String sku);
    void onPurchaseSucceeded(String sku);
    void onConsumableAvailable(String sku);
    void onSubscriptionAvailable(String sku);
}
