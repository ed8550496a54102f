package com.here.android.mpa.search;

import com.nokia.maps.annotation.Internal;

/**
 * Privacy settings.
 */
@Internal
public final class PrivacySettings {

    /**
     * Supported tracking preferences.
     */
    @Internal
    public enum TrackingPreference {
        /**
         * Tracking is allowed.
         */
        ALLOWED,
        /**
         * Tracking is not allowed.
         */
        DO_NOT_TRACK
    }
}
