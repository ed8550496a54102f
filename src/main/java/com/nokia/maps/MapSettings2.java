package com.nokia.maps;

/**
 * Holds whether map settings are enabled, and their mode flags.
 */
public class MapSettings2 {

    private static boolean enabled = false;

    private static int mode = 0;

    public static synchronized void setEnabled(boolean value) {
        enabled = value;
    }

    public static synchronized boolean isEnabled() {
        return enabled;
    }

    public static synchronized void setMode(int flags) {
        mode = flags;
    }

    public static synchronized int getMode() {
        return mode;
    }
}
