/*
 * Gives an access point's coordinate, name and id by delegating to the wrapped TransitAccessPoint,
 * which TransitObject keeps as impl. The static block registers a factory that TransitAccessPoint
 * uses to wrap an implementation in a new AccessPoint.
 */
package com.here.android.mpa.urbanmobility;

import com.here.android.mpa.common.GeoCoordinate;
import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.TransitAccessPoint;

/**
 * An entrance or exit of a station.
 */
public class AccessPoint extends TransitObject<TransitAccessPoint> {
    static {
        TransitAccessPoint.setAccessPointMapper(new ObjectFactory<AccessPoint, TransitAccessPoint>() {
            @Override
            public AccessPoint create(TransitAccessPoint impl) {
                return new AccessPoint(impl);
            }
        });
    }

    AccessPoint(TransitAccessPoint impl) {
        super(impl);
    }

    public GeoCoordinate getCoordinate() {
        return impl.getLocation();
    }

    public String getName() {
        return impl.getName();
    }

    public String getId() {
        return impl.getId();
    }
}
