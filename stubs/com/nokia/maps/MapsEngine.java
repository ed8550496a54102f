/*
 * Stand-in for the native maps engine: the application context it was started with, the country
 * of the device's locale, and an engine that is always online.
 */
package com.nokia.maps;

import android.content.Context;

import java.util.Locale;

/**
 * The engine's state as this part of the SDK reads it.
 */
public class MapsEngine {

    private static Context context = null;

    /**
     * Starts the engine with the application's context.
     */
    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The ISO 3166 alpha-3 code of the device's country.
     */
    public static String getIso3CountryCode() {
        return Locale.getDefault().getISO3Country();
    }

    public static boolean isOnline() {
        return true;
    }
}
