/*
 * Exposes MapSettings' enabled flag and mode flags as public static methods; each forwards
 * unchanged, keeping no state of its own.
 */
package com.nokia.maps;

/**
 * Static pass-through to MapSettings.
 */
public class MapSettingsFacade {

    public static void setEnabled(boolean enabled) {
        MapSettings.setEnabled(enabled);
    }

    public static boolean isEnabled() {
        return MapSettings.isEnabled();
    }

    public static void setMode(int flags) {
        MapSettings.setMode(flags);
    }

    public static int getMode() {
        return MapSettings.getMode();
    }
}
