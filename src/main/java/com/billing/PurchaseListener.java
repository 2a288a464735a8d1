/*
 * Callback contract that delivers the result and the purchase when a purchase flow ends.
 */
package com.billing;

/** Called when a purchase flow has finished; purchase is null when it failed. */
public interface PurchaseListener {
    void onPurchaseFinished(IabResult result, Purchase purchase);
}
