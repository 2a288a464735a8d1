/*
 * Writes messages under the tag "gbd", and only while Flags is enabled.
 */
package com.dalretec.gbd.utils;

import android.util.Log;

public class Logger {
    public static void log(String message) {
        if (Flags.isEnabled()) Log.d("gbd", message);
    }
}
