/*
 * Callback that receives location updates and provider status changes, each tagged with the
 * PositioningManager.LocationMethod that produced it.
 */
package com.nokia.maps;

import android.location.Location;

import com.here.android.mpa.common.PositioningManager;

public interface LocationListener {

    public abstract void onLocationChanged(
            PositioningManager.LocationMethod locationMethod,
            Location location);

    public abstract void onStatusChanged(
            PositioningManager.LocationMethod locationMethod,
            int status);
}
