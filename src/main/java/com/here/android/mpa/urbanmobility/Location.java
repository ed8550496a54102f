/*
 * Describes the place where a route section departs or arrives. Its type says which, and its
 * address, station, coordinate, platform, access point, time and real-time state are each read
 * from a TransitStop. The static block registers this factory through
 * TransitStop.setLocationFactory, which is how stops are wrapped as locations.
 */
package com.here.android.mpa.urbanmobility;

import com.here.android.mpa.common.GeoCoordinate;
import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.TransitStop;

import java.util.Date;

/**
 * The departure or arrival place of a route section.
 */
public class Location extends TransitObject<TransitStop> {
    /**
     * Whether the place is a departure or an arrival.
     */
    public enum LocationType {
        DEPARTURE,
        ARRIVAL
    }

    static {
        TransitStop.setLocationFactory(new ObjectFactory<Location, TransitStop>() {
            @Override
            public Location create(TransitStop impl) {
                return new Location(impl);
            }
        });
    }

    Location(TransitStop impl) {
        super(impl);
    }

    public LocationType getLocationType() {
        return impl.getLocationType();
    }

    public Address getAddress() {
        return impl.getAddress();
    }

    public Station getStation() {
        return impl.getStation();
    }

    public GeoCoordinate getCoordinate() {
        return impl.getCoordinate();
    }

    public String getPlatform() {
        return impl.getPlatform();
    }

    public AccessPoint getAccessPoint() {
        return impl.getAccessPoint();
    }

    public Date getTime() {
        return impl.getTime();
    }

    /**
     * Kept separate from getRealTimeInfo below; test this first rather than relying on what that
     * getter returns when there is no real-time data.
     */
    public boolean hasRealTimeInfo() {
        return impl.hasRealTimeInfo();
    }

    public RealTimeInfo getRealTimeInfo() {
        return impl.getRealTimeInfo();
    }
}
