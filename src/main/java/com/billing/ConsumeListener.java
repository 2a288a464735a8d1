/*
 * Callback contract through which a finished consume reports the purchase and its result.
 */
package com.billing;

/** Called when consuming a purchase has finished. */
public interface ConsumeListener {
    void onConsumeFinished(Purchase purchase, IabResult result);
}
