/*
 * Connects the engine's game loop to a single Game scene, and holds the billing and ad handles
 * that the activity and the purchase listener share as statics. The constructor builds the scene.
 * Key events go to the scene unchanged, and touch events are first mapped into game coordinates.
 * render caps the frame delta before it steps the scene. pause and resume share the adPending
 * flag, and every static helper checks its handle for null, so calls made before initBilling or
 * initAds do nothing.
 */
package com.fensalix.guessword;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.MoreGames.API.AdController;
import com.billing.BillingListener;
import com.billing.BillingManager;
import com.billing.Product;
import com.google.ads.AdListener;
import com.fensalix.guessword.gameplay.Game;
import com.dalretec.gbd.Engine;
import com.dalretec.gbd.utils.Flags;
import com.dalretec.gbd.utils.Time;
import com.dalretec.gbd.view.GameListener;

import javax.microedition.khronos.opengles.GL10;

public class GameManager implements GameListener {
    /**
     * The order matters: PurchaseListener matches a SKU's position in this array against
     * RewardScreen.prizeScores at the same index, so reordering changes which coin amount each
     * product grants.
     */
    public static final Product[] productIds = new Product[]{
            new Product(0, "com.fensalix.guessword.coins400", ""),
            new Product(0, "com.fensalix.guessword.coins850", ""),
            new Product(0, "com.fensalix.guessword.coins2250", ""),
            new Product(0, "com.fensalix.guessword.coins4700", ""),
            new Product(0, "com.fensalix.guessword.coins7500", ""),
            new Product(0, "com.fensalix.guessword.coins10500", ""),
    };

    public static BillingManager billing;
    public static AdController adHandler;
    public static Game scene;
    /**
     * Created once when the class loads, and handed to every BillingManager that initBilling
     * builds.
     */
    private static BillingListener listener = new PurchaseListener();
    public GameManager() {
        // scene is static, so a second GameManager replaces the scene that every instance's
        // handlers use.
        scene = new Game();
    }

    public static void initBilling() {
        String key = "YOUR_BASE64_PUBLIC_KEY";
        // Engine.activity must already be set and must be an Activity, or the cast throws.
        billing = new BillingManager((Activity)Engine.activity, key, listener, productIds);
        billing.setDebug(false);
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive before initBilling has run are dropped.
        if(billing != null) billing.handleActivityResult(requestCode, resultCode, data);
    }

    public static void initAds(Activity activity, AdListener adListener) {
        adHandler = new AdController(activity, adListener);
    }

    public static void purchase(String productId) {
        if(billing != null) billing.launchPurchaseFlow(productId);
    }

    public static void setAdsVisible(boolean visible) {
        if(adHandler != null) adHandler.setVisible(visible);
    }

    @Override
    public void resize(GL10 gl, int width, int height) {}

    public static boolean adPending = false;

    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        return scene.onKeyDown(keyCode, event);
    }

    public boolean handleTouch(MotionEvent event) {
        // Rewrites the caller's event in place, from screen pixels to game units through the
        // viewport, so the scene only sees game-space positions.
        event.setLocation(Engine.viewport.toGameX(event.getX()), Engine.viewport.toGameY(event.getY()));
        return scene.onTouch(event);
    }

    public boolean handleKeyUp(int keyCode, KeyEvent event) {
        return scene.onKeyUp(keyCode, event);
    }

    @Override
    public void render() {
        // cap the frame delta at 1/30 s
        float delta = Time.getDelta();
        // For example, a 0.05 s frame becomes 0.033333335 s, while a 0.02 s frame is kept as it
        // is.
        delta = delta >= 0.033333335f ? 0.033333335f : delta;
        Time.setDelta(delta);
        scene.step();
    }

    @Override
    public void dispose() {}

    @Override
    public void pause() {
        // Ads are always paused, and marked pending so that resume() wakes them.
        if(adHandler == null) return;
        adHandler.pause();
        // The flag is set only when an ad handler exists.
        adPending = true;
    }

    @Override
    public void resume() {
        // The flag is cleared even if adHandler has become null since the pause.
        if(adPending) {
            if(adHandler != null) adHandler.resume();
            adPending = false;
        }
    }

    @Override
    public void create() {
        scene.start();
        // Runs after scene.start.
        Flags.setEnabled(false);
    }

    public static boolean isBillingSupported() {
        return billing == null ? false : billing.isPurchasing();
    }
}
