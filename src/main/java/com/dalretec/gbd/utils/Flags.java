/*
 * A single static switch that Logger reads before each write; it starts true, and setEnabled
 * changes it for the whole process.
 */
package com.dalretec.gbd.utils;

/** Whether the engine's debug log is written. */
public class Flags {
    private static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
