/*
 * Wraps an SDK access point as a location, name and id that compare by value, and turns it back
 * into the public AccessPoint type through a static mapper. The mapper is installed through
 * setAccessPointMapper and shared by every unwrap call, and the static block registers AccessPoint
 * when the class loads.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.urbanmobility.AccessPoint;
import com.here.api.transit.sdk.model.Coordinate;
import com.nokia.maps.ClassRegistrar;
import com.nokia.maps.ObjectFactory;

public class TransitAccessPoint {

    static {
        ClassRegistrar.register(AccessPoint.class);
    }

    private GeoCoordinate location;
    private String name;
    private String id;

    /**
     * The SDK name and id are optional, and absent ones become "", so equals and hashCode can call
     * methods on them without null checks.
     */
    protected TransitAccessPoint(com.here.api.transit.sdk.model.AccessPoint ap) {
        Coordinate loc = ap.location;
        location = new GeoCoordinate(loc.latitude, loc.longitude);
        name = ap.name.orElse("");
        id = ap.id.orElse("");
    }

    public GeoCoordinate getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TransitAccessPoint that = (TransitAccessPoint) o;
        return location.equals(that.location) && name.equals(that.name) && id.equals(that.id);
    }

    @Override
    public int hashCode() {
        int result = location.hashCode();
        result = 31 * result + name.hashCode();
        result = 31 * result + id.hashCode();
        return result;
    }

    private static ObjectFactory<AccessPoint, TransitAccessPoint> accessPointMapper;

    public static void setAccessPointMapper(ObjectFactory<AccessPoint, TransitAccessPoint> accessPointMapper) {
        TransitAccessPoint.accessPointMapper = accessPointMapper;
    }

    /**
     * Null gives null; any other argument goes to the shared mapper, which must be set before then
     * or the call throws NullPointerException.
     */
    static AccessPoint unwrap(TransitAccessPoint accessPoint) {
        AccessPoint ap = null;
        if (accessPoint != null) {
            ap = accessPointMapper.create(accessPoint);
        }
        return ap;
    }

}
