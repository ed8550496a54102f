package com.nokia.maps;

/**
 * SDK-wide settings, and whether map settings are enabled, with their mode flags.
 */
public class MapSettings {

    private static boolean enabled = false;

    private static int mode = 0;

    /**
     * Request results are posted to the UI thread.
     */
    public static boolean isUiThreadDispatchEnabled() {
        // Always true.
        return true;
    }

    /**
     * All state is read and written under the class lock.
     */
    public static synchronized void setEnabled(boolean value) {
        enabled = value;
    }

    public static synchronized boolean isEnabled() {
        return enabled;
    }

    /**
     * The flags replace the earlier mode as a whole; they are not combined with it.
     */
    public static synchronized void setMode(int flags) {
        mode = flags;
    }

    public static synchronized int getMode() {
        return mode;
    }
}
