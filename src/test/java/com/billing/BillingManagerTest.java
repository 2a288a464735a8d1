/*
 * Robolectric tests of BillingManager's purchase flow for one product. They check the callbacks it
 * raises, whether the coin total moves, and the dialogs it shows. Callbacks go through a recorder
 * that logs them and forwards failure and success to the game's own PurchaseListener, so coin
 * crediting shows up in GameState.coins. IabHelper's static switches decide whether the next
 * purchase is paid and what payload it carries, and setUp and tearDown reset them so no test leaks
 * a paid purchase into another.
 */
package com.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import com.fensalix.guessword.GameManager;
import com.fensalix.guessword.R;
import com.fensalix.guessword.scene.RewardScreen;
import com.fensalix.guessword.state.GameState;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    /**
     * The third configured product; its prize is RewardScreen.prizeScores[2], as the paid test
     * checks.
     */
    static final String SKU = GameManager.productIds[2].sku;

    Activity activity;
    BillingListener coins;
    /**
     * The order of entries matters, because tests compare the whole list.
     */
    List<String> events = new ArrayList<String>();

    /** Records every callback and passes each to the game's coin-crediting listener. */
    BillingListener recorder = new BillingListener() {
        public void onPurchaseFailed(String sku) { events.add("failed " + sku); coins.onPurchaseFailed(sku); }
        public void onPurchaseSucceeded(String sku) { events.add("succeeded " + sku); coins.onPurchaseSucceeded(sku); }
        // Availability callbacks are only logged, never forwarded, so they appear in events but
        // cannot change coins.
        public void onConsumableAvailable(String sku) { events.add("consumable " + sku); }
        public void onSubscriptionAvailable(String sku) { events.add("subscription " + sku); }
    };

    @Before
    public void setUp() throws Exception {
        // The game's PurchaseListener is package-private.
        Constructor<?> c = Class.forName("com.fensalix.guessword.PurchaseListener").getDeclaredConstructor();
        c.setAccessible(true);
        coins = (BillingListener) c.newInstance();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each test starts unpaid and with no forged payload, and arms payment itself.
        IabHelper.payNextPurchase = false;
        IabHelper.paidPayload = null;
        // A fixed starting total of 100 lets assertNothingBought compare against a constant.
        GameState.coins = 100;
    }

    @After
    public void tearDown() {
        IabHelper.payNextPurchase = false;
        IabHelper.paidPayload = null;
    }

    BillingManager readyManager() {
        BillingManager bm = new BillingManager(activity, "key", recorder, GameManager.productIds);
        // Idling the main looper lets setup work posted by the constructor finish, so the manager
        // is ready before a launch; the before-setup test skips this on purpose.
        shadowOf(Looper.getMainLooper()).idle();
        return bm;
    }

    /**
     * With no expected strings, events must be empty; a purchase still pending or any coin change
     * also fails the check.
     */
    void assertNothingBought(BillingManager bm, String... expected) {
        assertEquals(Arrays.asList(expected), events);
        assertFalse(bm.isPurchasing());
        assertEquals(100, GameState.coins);
    }

    @Test
    public void unpaidPurchaseFailsAndAddsNoCoins() {
        BillingManager bm = readyManager();
        bm.launchPurchaseFlow(SKU);
        assertNothingBought(bm, "failed " + SKU);
    }

    @Test
    public void paidPurchaseCreditsPrizeAndIsConsumed() {
        BillingManager bm = readyManager();
        // setDebug is turned back off in the finally block, so the manager leaves debug mode
        // however the test ends.
        bm.setDebug(true);
        try {
            IabHelper.payNextPurchase = true;
            bm.launchPurchaseFlow(SKU);
            assertEquals(Arrays.asList("succeeded " + SKU), events);
            assertFalse(bm.isPurchasing());
            // Coins rise by exactly this product's prize, credited by the forwarded success
            // callback.
            assertEquals(100 + RewardScreen.prizeScores[2], GameState.coins);
            // Only a successful consume shows this (debug) dialog.
            assertEquals("You have successfully purchased " + SKU,
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        } finally {
            bm.setDebug(false);
        }
    }

    @Test
    public void launchBeforeSetupShowsNotSupportedDialog() {
        BillingManager bm = new BillingManager(activity, "key", recorder, GameManager.productIds);
        // Even with payment armed, a launch before setup has run pays nothing and raises no
        // callback.
        IabHelper.payNextPurchase = true;
        bm.launchPurchaseFlow(SKU);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.billing_not_supported_title), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.billing_not_supported_message), shadowOf(dialog).getMessage().toString());
        assertNothingBought(bm);
    }

    @Test
    public void unknownSkuIsIgnored() {
        BillingManager bm = readyManager();
        IabHelper.payNextPurchase = true;
        // An id that is not in GameManager.productIds gives no callback and no dialog.
        bm.launchPurchaseFlow("com.fensalix.guessword.unknown");
        assertNothingBought(bm);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void mismatchedPayloadFails() {
        BillingManager bm = readyManager();
        IabHelper.payNextPurchase = true;
        // A paid purchase whose payload differs from what the manager expects must end in a failed
        // callback and no coins.
        IabHelper.paidPayload = "forged";
        bm.launchPurchaseFlow(SKU);
        assertNothingBought(bm, "failed " + SKU);
    }
}
