package com.nokia.maps;

/**
 * Static pass-through to MapSettings2.
 */
public class MapSettingsFacade {

    public static void setEnabled(boolean enabled) {
        MapSettings2.setEnabled(enabled);
    }

    public static boolean isEnabled() {
        return MapSettings2.isEnabled();
    }

    public static void setMode(int flags) {
        MapSettings2.setMode(flags);
    }

    public static int getMode() {
        return MapSettings2.getMode();
    }
}
