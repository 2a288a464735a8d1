/*
 * Callback contract that receives the result once billing setup completes.
 */
package com.billing;

/** Called when billing setup has finished. */
public interface OnIabSetupFinishedListener {
    void onSetupFinished(IabResult result);
}
