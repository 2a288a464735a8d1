/*
 * Stand-in for the more-games service's banner ad controller (com.MoreGames.API.AdController),
 * whose library cannot be had here. It shows nothing and sends nothing; it only keeps whether the
 * banner would be shown.
 */
package com.MoreGames.API;

import android.app.Activity;

import com.google.ads.AdListener;

public class AdController {
    boolean visible = false;

    public AdController(Activity activity, AdListener listener) {
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void pause() {
    }

    public void resume() {
    }
}
