/*
 * Stand-in for the more-games service's web request sender (com.MoreGames.API.WebRequest), whose
 * library cannot be had here. It sends nothing: the request it would make goes to the log, and the
 * last URL is kept for tests to read.
 */
package com.MoreGames.API;

import android.app.Activity;
import android.util.Log;

public class WebRequest {
    public static String lastUrl = null;

    public static void send(Activity activity, String url) {
        lastUrl = url;
        Log.i("WebRequest", "Would send GET " + url + " (stand-in, not sent)");
    }
}
