/*
 * Forwards location and status events from a LocationDataSource to a single LocationListener.
 * Relays are created by the factory given to setFactory, which must be set before forSource is
 * called. Without a listener every event is discarded.
 */
package com.nokia.maps;

import android.location.Location;
import android.location.LocationProvider;

import com.here.android.mpa.common.LocationDataSource;
import com.here.android.mpa.common.PositioningManager;

public class LocationRelay {

    private static Factory<LocationDataSource, LocationRelay> sFactory = null;
    
    public static void setFactory(Factory<LocationDataSource, LocationRelay> factory) {
        sFactory = factory;
    }
    
    static LocationRelay forSource(LocationDataSource src) {
        return sFactory.create(src);
    }
    
    private LocationListener listener = null;

    public void setListener(LocationListener listener) {
        this.listener = listener;
    }

    public void onLocationChanged(
            PositioningManager.LocationMethod locationMethod,
            Location location) {
        if (listener != null) {
            listener.onLocationChanged(locationMethod, location);
        }
    }

    public void onStatusChanged(
            PositioningManager.LocationMethod locationMethod,
            int status) {
        if (listener != null) {
            // Only statuses from LocationProvider.OUT_OF_SERVICE through AVAILABLE are forwarded;
            // any other integer is dropped silently.
            if(status >= LocationProvider.OUT_OF_SERVICE && 
                    status <= LocationProvider.AVAILABLE) {
                listener.onStatusChanged(locationMethod, status);
            }
        }
    }
}
