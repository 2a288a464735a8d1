/*
 * Android entry activity. It creates the GameManager, starts the engine with it at 480 by 800,
 * sets up the engine's audio and cache, then sets up ads and billing. Key and touch events go to
 * the manager, and activity results are passed on to billing. The ad callbacks do nothing.
 */
package com.fensalix.guessword;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest.ErrorCode;
import com.dalretec.gbd.Engine;
import com.dalretec.gbd.app.GameActivity;

public class main extends GameActivity implements AdListener {
    private GameManager manager;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The superclass handles the result first, then billing; results that arrive before
        // initBilling are ignored.
        GameManager.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = new GameManager();
        // The manager has to exist here because it is passed in as the game listener, and its
        // constructor also creates the static scene.
        startGame(this, manager, 480, 800, 5, 1024);
        Engine.audio.setup(1,4,10);
        Engine.cache.setup(800, 1, 10);
        // The activity passes itself as both the Activity and the AdListener, so ad events reach
        // the empty callbacks below.
        GameManager.initAds(this, this);
        // initBilling casts Engine.activity to an Activity, and it runs after startGame and the engine
        // setup calls.
        GameManager.initBilling();
    }

    @Override
    public void onDismissScreen(Ad ad) {
    }

    @Override
    public void onFailedToReceiveAd(Ad ad, ErrorCode errorCode) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return manager.handleKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return manager.handleKeyUp(keyCode, event);
    }

    @Override
    public void onLeaveApplication(Ad ad) {
    }

    @Override
    public void onPresentScreen(Ad ad) {
    }

    @Override
    public void onReceiveAd(Ad ad) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The manager converts the event's coordinates into game space before the scene sees them.
        return manager.handleTouch(event);
    }
}
