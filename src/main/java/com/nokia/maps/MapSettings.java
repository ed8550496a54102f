package com.nokia.maps;

/**
 * SDK-wide settings.
 */
public class MapSettings {

    /**
     * Request results are posted to the UI thread.
     */
    public static boolean isUiThreadDispatchEnabled() {
        return true;
    }
}
