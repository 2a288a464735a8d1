/*
 * Uses the same player helpers to drive the coin shop, the rate reminder and the ad banner, then
 * checks coins, saved progress, the intent that was started and the banner's visibility. Whether a
 * purchase is paid is decided by IabHelper.payNextPurchase, which holds for a single purchase.
 */
package com.fensalix.guessword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.billing.IabHelper;
import com.fensalix.guessword.state.GameState;

import org.junit.Test;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Calendar;

public class ShopJobsTest extends WordPlayer {
    @Test
    public void coinShopSellsSixProductsAndAddsCoinsOnlyForAPaidPurchase() throws IOException {
        playFirstWord();
        tap(437, 756);
        frames(1.5);
        tap(160, 506);                // the hint box's Shop button
        frames(2);
        assertTrue(drawn(226) && drawn(210));
        // The shop lists six products, each drawn with frame 211.
        assertEquals(6, count(211, 211));

        tap(160, 288);                // 400 coins: the stand-in answers unpaid
        frames(1);
        assertEquals(0, GameState.coins);
        assertTrue(drawn(226));

        // It is set just before the tap. It reads false afterwards, which shows that this one
        // purchase used it up.
        IabHelper.payNextPurchase = true;
        tap(320, 386);                // 4700 coins, paid
        frames(1);
        assertFalse(IabHelper.payNextPurchase);
        assertEquals(4700, GameState.coins);
        assertTrue(drawn(226));
        // The coins are saved at once, at the same offset as in the play tests: after the version,
        // three flags and one int.
        try (DataInputStream progress = saved("con.per")) {
            progress.skipBytes(4 + 3 + 4);
            assertEquals(4700, progress.readInt());
        }
    }

    @Test
    public void rateReminderAfterTenMinutesOpensTheStoreThenTheResult() throws IOException {
        playFirstWord();
        // The reminder measures wall-clock time of day (Calendar) from the load, which Robolectric's
        // clock does not drive: the load is put ten minutes back instead of waiting them.
        GameState.date.add(Calendar.MINUTE, -10);
        solve();
        assertTrue(drawn(60) && drawn(61) && drawn(62) && drawn(63));
        assertFalse(drawn(67));

        tap(240, 540);                // Rate
        frames(2);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.fensalix.guessword", store.getDataString());
        assertTrue(GameState.reminderAnswered);
        try (DataInputStream progress = saved("con.per")) {
            // Skipping the version and the first two flags reaches the third flag, which must be
            // set once the reminder is answered.
            progress.skipBytes(4 + 2);
            assertTrue(progress.readBoolean());
        }
        assertFalse(drawn(60));
        assertTrue(drawn(67));
    }

    @Test
    public void adsShowOnTheResultAndHideAtTheSplashAndInPlay() {
        frames(1);
        GameManager.adHandler.setVisible(true);   // a banner that came up during the splash
        playFirstWord();
        // Reaching the word hides the banner, which the result then shows again and Next hides.
        assertFalse(GameManager.adHandler.isVisible());
        solve();
        assertTrue(drawn(67));
        assertTrue(GameManager.adHandler.isVisible());
        tap(242, 543);
        frames(2);
        assertFalse(GameManager.adHandler.isVisible());
        assertEquals(1, GameState.currentLevel);
    }
}
