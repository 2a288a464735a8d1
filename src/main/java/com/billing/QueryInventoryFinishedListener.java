/*
 * Callback contract that delivers the result and the inventory when an inventory query ends.
 */
package com.billing;

/** Called when an inventory query has finished; inventory holds the owned purchases. */
public interface QueryInventoryFinishedListener {
    void onQueryInventoryFinished(IabResult result, Inventory inventory);
}
