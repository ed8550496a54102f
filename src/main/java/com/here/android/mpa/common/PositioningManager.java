package com.here.android.mpa.common;

/**
 * Positioning of the device.
 */
public class PositioningManager {

    /**
     * Where a location comes from.
     */
    public enum LocationMethod {
        NONE,
        GPS,
        NETWORK,
        /**
         * A method of its own, not a combination of GPS and NETWORK.
         */
        GPS_NETWORK
    }
}
