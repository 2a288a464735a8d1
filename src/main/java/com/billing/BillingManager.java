/*
 * Drives in-app billing through an IabHelper on behalf of an activity. The constructor starts
 * asynchronous setup; when setup succeeds it sets setupComplete and, if products were given,
 * queries the inventory. Owned purchases are matched to products by SKU and checked against the
 * product's payload before being reported or consumed. launchPurchaseFlow starts a purchase whose
 * outcome arrives in purchaseListener, which may hand type 0 items to consumeListener. The host
 * activity passes its activity results through handleActivityResult to the helper, and the
 * purchasing and pendingSku fields are shared between the launch call and these callbacks.
 */
package com.billing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import com.fensalix.guessword.R;
import java.util.List;

public class BillingManager {
    /**
     * Static, so setDebug on any instance turns error logging and debug dialogs on or off for
     * every BillingManager.
     */
    private static boolean debug = false;

    /**
     * Set only by the setup callback on success; while it is false, launchPurchaseFlow shows the
     * not-supported dialog instead of buying.
     */
    boolean setupComplete = false;
    /**
     * Set true when a flow is launched for a known SKU and cleared by the purchase and consume
     * listeners; read through isPurchasing.
     */
    boolean purchasing = false;
    /**
     * SKU of the last launched purchase, reported on failure because a failed result may carry no
     * usable purchase.
     */
    String pendingSku;

    Activity activity;
    Logger logger;

    BillingListener listener = null;
    IabHelper helper;
    /**
     * Catalogue that SKUs are matched against; when null, setup skips the inventory query and
     * launchPurchaseFlow does nothing.
     */
    Product products[];

    /**
     * For each owned purchase with a known SKU and matching payload: inapp items of type 1 are
     * reported as consumable available, other inapp types are consumed right away, and all other
     * item types are reported as subscriptions.
     */
    QueryInventoryFinishedListener inventoryListener = new QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            try {
                logger.log("Query inventory finished.");

                // Is it a failure?
                if (result.isFailure()) {
                    logError("Failed to query inventory: " + result);
                    return;
                }

                logger.log("Query inventory was successful.");

                List purchases = inventory.getAllPurchases();
                if(purchases!=null) {
                    int count = purchases.size();
                    for (int i=0; i< count; i++) {
                        Purchase purchase = (Purchase)purchases.get(i);
                        if(purchase!=null) {
                            Product p = findProductForPurchase(purchase);
                            if(p!=null) {
                                // A mismatched payload skips only this purchase; the loop goes on
                                // with the rest.
                                if (!verifyPurchasePayload(purchase, p.payload))
                                    continue;
                                else if (listener != null) {
                                    // Any item type other than exactly "inapp" falls into the
                                    // subscription branch.
                                    if (purchase.getItemType().equals("inapp")) {
                                        if(p.type == 1)
                                            listener.onConsumableAvailable(p.sku);
                                        else helper.consumeAsync(purchase, consumeListener);
                                    } else {
                                        listener.onSubscriptionAvailable(p.sku);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch(Exception e) {
                // The try wraps the whole loop, so an exception on one purchase also drops every
                // purchase after it.
                e.printStackTrace();
            }
        }
    };

    /** Verifies the developer payload of a purchase. */
    private boolean verifyPurchasePayload(Purchase p, String payload) {
        // Compared with equals on the purchase's payload, so a null product payload simply yields
        // false.
        return(p.getDeveloperPayload().equals(payload));
    }

    /**
     * Setup runs asynchronously, so the constructor returns before setupComplete can be true;
     * purchases launched before the setup callback fires get the not-supported dialog. A null
     * listener leaves the field null and suppresses all callbacks. The helper's debug logging is
     * switched on here whatever setDebug later sets.
     */
    public BillingManager(Activity activity, String base64key, BillingListener listener, Product[] mproducts) {
        this.activity = activity;
        this.logger = new Logger("Inapp-Purchase Observer");

        if(listener!=null) this.listener = listener;

        // An exception while creating or starting the helper is only printed, leaving
        // setupComplete false.
        try {
            logger.log("Creating IAB helper.");
            helper = new IabHelper(activity, base64key);
            helper.enableDebugLogging(true);

            products = mproducts;

            logger.log("Starting setup.");
            helper.startSetup(new OnIabSetupFinishedListener() {
                public void onSetupFinished(IabResult result) {
                    logger.log("Setup finished.");

                    // On failure setupComplete stays false, so every later launch shows the
                    // not-supported dialog.
                    if (!result.isSuccess()) {
                        logError("Problem setting up in-app billing: " + result);
                        return;
                    }

                    setupComplete = true;
                    if(products!=null) {
                        logger.log("Setup successful. Querying inventory.");
                        helper.queryInventoryAsync(inventoryListener);
                    }
                }
            });
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear scan returning the first product whose SKU equals the argument, or null when products
     * or sku is null or nothing matches.
     */
    private Product findProductBySku(String sku) {
        Product res = null;

        if (products == null || sku == null)
            return res;

        for (Product p : products) {
            if (p.sku.equals(sku)) return p;
        }

        return res;
    }

    /**
     * Same scan as findProductBySku, keyed on the purchase's SKU.
     */
    private Product findProductForPurchase(Purchase purchase) {
        Product res = null;

        if (products == null || purchase == null)
            return res;

        for (Product p : products) {
            if (p.sku.equals(purchase.getSku())) return p;
        }

        return res;
    }

    /**
     * Shows a titled message whatever the debug flag; any failure to build or show the dialog is
     * printed and swallowed.
     */
    private void showDialog(String title, String msg) {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
            alertDialog.setTitle(title);
            alertDialog.setMessage(msg);
            alertDialog.setNeutralButton("OK", null);
            logger.log("Showing alert dialog: " + msg);
            alertDialog.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Silent unless debug is on; then it writes to the platform error log and also shows the
     * message in a dialog.
     */
    final void logError(String msg) {
        if(!debug) return;

        Log.e("Inapp-Purchase Observer", "**** TrivialDrive Error: " + msg);
        showDebugDialog("Error: " + msg);
    }

    /**
     * Untitled variant of showDialog that appears only in debug mode.
     */
    final void showDebugDialog(String msg) {
        if(!debug) return;

        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
            alertDialog.setMessage(msg);
            alertDialog.setNeutralButton("OK", null);
            logger.log("Showing alert dialog: " + msg);
            alertDialog.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns at once if the helper was never created; otherwise the helper's boolean result only
     * changes what is logged.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (helper == null) {
            return;
        }

        logger.log("onActivityResult(" + requestCode + "," + resultCode + "," + data);

        // Pass on the activity result to the helper for handling
        if (helper.handleActivityResult(requestCode, resultCode, data)) {
            logger.log("onActivityResult handled by IABUtil.");
            return;
        }
    }

    /**
     * Failure or a payload mismatch clears purchasing and reports pendingSku as failed. On success
     * every type clears purchasing and reports the purchased SKU, and type 0 is consumed as well.
     * A purchase whose SKU is not in products returns without clearing purchasing or notifying the
     * listener.
     */
    private PurchaseListener purchaseListener = new PurchaseListener() {
        public void onPurchaseFinished(IabResult result, Purchase purchase) {
            logger.log("Purchase finished: " + result + ", purchase: " + purchase);

            if (result.isFailure()) {
                logger.log(result.getMessage());
                logError("Error purchasing: " + result);
                purchasing = false;
                if(listener!=null) listener.onPurchaseFailed(pendingSku);
                return;
            } else {
                try {
                    Product p = findProductForPurchase(purchase);
                    if(p == null) return;

                    if (!verifyPurchasePayload(purchase, p.payload)) {
                        logError("Error purchasing. Authenticity verification failed.");
                        purchasing = false;
                        if(listener!=null) listener.onPurchaseFailed(pendingSku);
                    } else {
                        logger.log("Purchase successful.");

                        if (p.type == 0) {
                            purchasing = false;
                            if(listener!=null) listener.onPurchaseSucceeded(purchase.getSku());
                            // Consumed after success has been reported; if consuming fails,
                            // consumeListener then reports onPurchaseFailed for the same SKU.
                            helper.consumeAsync(purchase, consumeListener);
                        } else {
                            purchasing = false;
                            if(listener!=null) listener.onPurchaseSucceeded(purchase.getSku());
                        }
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Shared by the inventory and purchase paths: success only logs and shows a debug dialog,
     * while failure clears purchasing and reports the SKU as failed.
     */
    ConsumeListener consumeListener = new ConsumeListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            logger.log("Consumption finished. Purchase: " + purchase + ", result: " + result);

            if (result.isSuccess()) {
                logger.log("Consumption successful. Provisioning.");
                showDebugDialog("You have successfully purchased " + purchase.getSku());
            } else {
                logError("Error while consuming: " + result);
                purchasing = false;
                if(listener!=null) listener.onPurchaseFailed(purchase.getSku());
            }

            logger.log("End consumption flow.");
        }
    };

    /**
     * Clears purchasing first, then either shows the not-supported dialog when setup is incomplete
     * or, for a known SKU, records pendingSku, sets purchasing and starts the flow. An unknown SKU
     * or a null products array does nothing and leaves purchasing false.
     */
    public void launchPurchaseFlow(final String sku) {
        try {
            purchasing = false;
            if(!setupComplete) {
                // Posted to the UI thread so the dialog can be shown even when this method is
                // called from another thread.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        showDialog(activity.getString(R.string.billing_not_supported_title), activity.getString(R.string.billing_not_supported_message));
                    }
                });
            }else if(products!=null) {
                Product product = findProductBySku(sku);

                if(product != null) {
                    pendingSku = product.sku;
                    purchasing = true;
                    // Type 2 uses the subscription flow with item type "subs"; every other type
                    // uses the regular flow. Both pass request code 10001.
                    if(product.type != 2) {
                        helper.launchPurchaseFlow(activity, sku, 10001, purchaseListener, product.payload);
                    }else {
                        helper.launchSubscriptionPurchaseFlow(activity, sku, "subs", 10001, purchaseListener, product.payload);
                    }
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes the static flag for all instances but toggles only this instance's logger.
     */
    public void setDebug(boolean mode) {
        debug = mode;
        logger.setEnabled(mode);
    }

    public boolean isPurchasing() {
        return this.purchasing;
    }
}
