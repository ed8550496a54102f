/*
 * Builds the departure or arrival location of a route section from an SDK Place, converting its
 * address, station, access point and real-time data into public wrapper types. The constructor
 * needs at least one of address or station and takes the coordinate from the address when both
 * exist. equals and hashCode compare the stop's content, including address, station, platform,
 * access point and real-time data. toLocation passes an instance to the factory set by
 * setLocationFactory to get the public Location.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.urbanmobility.AccessPoint;
import com.here.android.mpa.urbanmobility.Address;
import com.here.android.mpa.urbanmobility.Location;
import com.here.android.mpa.urbanmobility.RealTimeInfo;
import com.here.android.mpa.urbanmobility.Station;
import com.here.api.transit.sdk.model.Departure;
import com.here.api.transit.sdk.model.Place;
import com.nokia.maps.ClassRegistrar;
import com.nokia.maps.ObjectFactory;

import java.util.Date;

/**
 * Departure or arrival location of a transit route.
 */
public class TransitStop {

    /**
     * Set from the runtime class of the Place and never changed afterwards.
     */
    private Location.LocationType locationType;
    private Address address;
    private Station station;
    /**
     * Copied from the address, or from the station when there is no address. It is never null
     * unless those return null.
     */
    private GeoCoordinate coordinate;
    private String platform;
    private AccessPoint accessPoint;
    private Date time;
    private boolean hasRealTimeInfo;
    private RealTimeInfo realTimeInfo;

    /**
     * Static and shared. toLocation needs it set before any non-null conversion.
     */
    private static ObjectFactory<Location, TransitStop> locationFactory;
    static {
        ClassRegistrar.register(Location.class);
    }

    protected TransitStop(Place place) {
        // A Place that is a Departure becomes DEPARTURE. Every other Place, including unrelated
        // subclasses, becomes ARRIVAL.
        locationType = (place instanceof Departure) ?
                Location.LocationType.DEPARTURE :
                Location.LocationType.ARRIVAL;

        // Each optional part becomes a public object through its wrapper class, or null when
        // absent.
        address = (place.address.isPresent()) ?
                AddressWrapper.toAddress(new AddressWrapper(place.address.get())) :
                null;

        station = (place.station.isPresent()) ?
                TransitStation.toStation(new TransitStation(place.station.get())) :
                null;

        // Fails fast when neither address nor station exists, since the coordinate below needs one
        // of them.
        if(address == null && station == null)
            throw new IllegalArgumentException("Both Address and Station can't be null.");

        // The address wins when both are present.
        coordinate = (address != null) ? address.getCoordinate() : station.getCoordinate();

        // A missing platform becomes "", so getPlatform does not return null for objects built
        // here.
        platform = place.platform.orElse("");

        accessPoint = (place.accessPoint.isPresent()) ?
                TransitAccessPoint.unwrap(new TransitAccessPoint(place.accessPoint.get())) :
                null;

        // time stays null when absent. getTime then returns null too.
        time = place.time.orElse(null);

        // The flag and realTimeInfo are set together, so the flag is true exactly when
        // realTimeInfo is non-null.
        hasRealTimeInfo = place.realTimeInfo.isPresent();
        realTimeInfo = (hasRealTimeInfo) ?
                RealTimeInfoWrapper.toRealTimeInfo(new RealTimeInfoWrapper(place.realTimeInfo.get())) :
                null;
    }

    public Location.LocationType getLocationType() { return locationType; }

    public Address getAddress() { return address; }

    public Station getStation() { return station; }

    public GeoCoordinate getCoordinate() { return coordinate; }

    public String getPlatform() {
        return platform;
    }

    public AccessPoint getAccessPoint() { return accessPoint; }

    /**
     * Returns a new Date so callers cannot change the stored time.
     */
    public Date getTime() { return time != null ? new Date(time.getTime()) : null; }


    public boolean hasRealTimeInfo() { return hasRealTimeInfo; }

    public RealTimeInfo getRealTimeInfo() { return realTimeInfo; }

    /**
     * time and locationType are not compared here, and hashCode leaves them out too.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        TransitStop transitStop = (TransitStop) obj;

        // The fields are compared in this order, and platform and the others are null-guarded even
        // though the constructor sets some of them to non-null values.
        if (hasRealTimeInfo != transitStop.hasRealTimeInfo) return false;
        if (address != null ? !address.equals(transitStop.address) : transitStop.address != null) return false;
        if (station != null ? !station.equals(transitStop.station) : transitStop.station != null) return false;
        if (platform != null ? !platform.equals(transitStop.platform) : transitStop.platform != null) return false;
        if (accessPoint != null ? !accessPoint.equals(transitStop.accessPoint) : transitStop.accessPoint != null) return false;
        return realTimeInfo != null ? realTimeInfo.equals(transitStop.realTimeInfo) : transitStop.realTimeInfo == null;
    }

    @Override
    public int hashCode() {
        // Uses the same six fields as equals. time and locationType are left out, so objects that
        // equals treats as equal give the same hash.
        int result = address != null ? address.hashCode() : 0;
        result = 31 * result + (station != null ? station.hashCode() : 0);
        result = 31 * result + (platform != null ? platform.hashCode() : 0);
        result = 31 * result + (accessPoint != null ? accessPoint.hashCode() : 0);
        result = 31 * result + (hasRealTimeInfo ? 1 : 0);
        result = 31 * result + (realTimeInfo != null ? realTimeInfo.hashCode() : 0);
        return result;
    }

    public static void setLocationFactory(ObjectFactory<Location, TransitStop> factory) {
        TransitStop.locationFactory = factory;
    }

    static Location toLocation(TransitStop transitStop) {
        Location location = null;
        // Returns null for a null stop without using the factory.
        if (transitStop != null) {
            location = locationFactory.create(transitStop);
        }
        return location;
    }
}
