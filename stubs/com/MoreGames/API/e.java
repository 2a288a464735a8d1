/*
 * Stand-in for the more-games service's entry point (com.MoreGames.API.e), whose library cannot be
 * had here. It contacts nothing; it only keeps what it is given.
 */
package com.MoreGames.API;

import android.app.Activity;

public class e {
    public static Activity activity = null;
    public static String host = null;
    public static boolean value = false;

    public static void a(Activity activity, String host) {
        e.activity = activity;
        e.host = host;
    }

    public static void a(boolean value) {
        e.value = value;
    }
}
