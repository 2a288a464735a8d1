/*
 * Static storage for the last frame's delta, shared by every reader; EngineSetup sets it to 0 at
 * load.
 */
package com.dalretec.gbd.utils;

/** Seconds since the last frame, set by the frame loop. */
public class Time {
    private static float delta;

    public static float getDelta() {
        return delta;
    }

    public static void setDelta(float value) {
        delta = value;
    }
}
