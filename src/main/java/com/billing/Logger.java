/*
 * Wraps Android debug logging under one fixed tag, with a flag that drops messages while it is
 * off.
 */
package com.billing;

import android.util.Log;

/** Debug output under one tag, which can be switched off. */
public class Logger {
    String tag;
    /**
     * Starts on, so messages appear until setEnabled(false) is called.
     */
    boolean enabled = true;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void log(String msg) {
        if (enabled) Log.d(tag, msg);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
