/*
 * Stand-in for the engine's usage analytics: it logs each event the transit requests report.
 */
package com.nokia.maps;

import android.util.Log;

/**
 * Receives the usage events of the transit requests.
 */
public class AnalyticsTracker {

    private static final String LOG_TAG = AnalyticsTracker.class.getSimpleName();

    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void trackStationSearchByQuery(boolean isException) {
        log("stationSearchByQuery", isException);
    }

    public void trackStationSearchByLocation(boolean isException) {
        log("stationSearchByLocation", isException);
    }

    public void trackStationSearchByNames(boolean isException) {
        log("stationSearchByNames", isException);
    }

    public void trackDepartureBoard(boolean hasRealTime, boolean isException) {
        log("departureBoard realTime=" + hasRealTime, isException);
    }

    public void logMultiBoardRequest(boolean hasRealTime, boolean isException) {
        log("multiBoard realTime=" + hasRealTime, isException);
    }

    public void logNearbyCoverageRequest(boolean isException) {
        log("nearbyCoverage", isException);
    }

    public void setCitySearchBypass(boolean bypass) {
        log("citySearch bypass", bypass);
    }

    public void setCctBypass(boolean bypass) {
        log("cityCoverage bypass", bypass);
    }

    private static void log(String event, boolean flag) {
        Log.i(LOG_TAG, event + " " + flag);
    }
}
