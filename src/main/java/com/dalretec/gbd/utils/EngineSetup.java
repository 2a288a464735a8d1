/*
 * Resets two global statics through the Flags and Time setters.
 */
package com.dalretec.gbd.utils;

/** Runs once when GameActivity loads: the debug log is on and no frame has passed. */
public class EngineSetup {
    public static void init() {
        Flags.setEnabled(true);
        Time.setDelta(0);
    }
}
