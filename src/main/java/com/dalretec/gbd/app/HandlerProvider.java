/*
 * Gives access to a Handler; Engine.activity is typed as this interface.
 */
package com.dalretec.gbd.app;

import android.os.Handler;

public interface HandlerProvider {
    Handler getHandler();
}
