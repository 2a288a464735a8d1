/*
 * Stand-in for the store's in-app billing helper (IabHelper), the bridge to the store's billing
 * service, which cannot be had here. It talks to no service and answers unpaid: setup succeeds,
 * the inventory holds no purchases and every purchase flow ends failed, so no coins are added.
 * Only a test can make a purchase paid, by setting payNextPurchase.
 */
package com.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class IabHelper {
    /** Test-only: when set, the next purchase flow succeeds. Cleared once used. */
    public static boolean payNextPurchase = false;
    /** Test-only: when set, that paid purchase carries this payload instead of the one given. */
    public static String paidPayload = null;

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
    }

    /** Answers later on the main thread, as the real service connection does. */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onSetupFinished(new IabResult(0, "Setup successful."));
            }
        });
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        // Answers at once on the calling thread with an empty inventory, unlike the sample
        // IabHelper, which queries on a background thread and answers later.
        listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), new Inventory());
    }

    public void consumeAsync(Purchase purchase, ConsumeListener listener) {
        // Reports success at once and consumes nothing, where the sample helper consumes on a
        // background thread.
        listener.onConsumeFinished(purchase, new IabResult(0, "Successful consume of sku " + purchase.getSku()));
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, PurchaseListener listener, String extraData) {
        launchSubscriptionPurchaseFlow(act, sku, "inapp", requestCode, listener, extraData);
    }

    public void launchSubscriptionPurchaseFlow(Activity act, String sku, String itemType, int requestCode, PurchaseListener listener, String extraData) {
        if (!payNextPurchase) {
            listener.onPurchaseFinished(new IabResult(3, "Billing unavailable: no store service here."), null);
            return;
        }
        String payload = paidPayload != null ? paidPayload : extraData;
        payNextPurchase = false;
        paidPayload = null;
        listener.onPurchaseFinished(new IabResult(0, "Success"), new Purchase(itemType, sku, payload));
    }

    /** No purchase flow waits for an activity result, so none is handled here. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
