package com.here.android.mpa.common;

import android.location.Location;

import com.nokia.maps.Factory;
import com.nokia.maps.LocationRelay;

/**
 * A source of locations. It reports its updates and status changes, and its relay hands them to
 * the listener set on it.
 */
public abstract class LocationDataSource {

    /**
     * One relay per source; the factory below hands back this relay for its source.
     */
    private final LocationRelay relay = new LocationRelay();

    static {
        // Set once when the class loads, before any source exists, so a source can always be
        // mapped to its relay.
        LocationRelay.setFactory(new Factory<LocationDataSource, LocationRelay>() {
            @Override
            public LocationRelay create(LocationDataSource source) {
                return source.relay;
            }
        });
    }

    /**
     * Reports a new location.
     */
    protected void onLocationUpdated(PositioningManager.LocationMethod locationMethod, Location location) {
        relay.onLocationChanged(locationMethod, location);
    }

    /**
     * Reports a status change of the source, a LocationProvider status.
     */
    protected void onStatusUpdated(PositioningManager.LocationMethod locationMethod, int status) {
        relay.onStatusChanged(locationMethod, status);
    }
}
