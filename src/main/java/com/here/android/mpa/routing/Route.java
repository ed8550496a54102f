package com.here.android.mpa.routing;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.urbanmobility.RouteSection;
import com.nokia.maps.BgFactory;
import com.nokia.maps.ObjectFactory;
import com.nokia.maps.RouteBase;

import java.util.List;

/**
 * A calculated route: from its start to its destination, and the sections of a transit route.
 */
public class Route {

    final RouteBase impl;

    static {
        // Set when the class loads. The first factory maps a route to its engine object, with null
        // giving null; the second wraps an engine object in a new route.
        RouteBase.setFactories(new BgFactory<Route, RouteBase>() {
            @Override
            public RouteBase get(Route key) {
                return key != null ? key.impl : null;
            }
        }, new ObjectFactory<Route, RouteBase>() {
            @Override
            public Route create(RouteBase impl) {
                return new Route(impl);
            }
        });
    }

    /**
     * Package-private, so routes reach callers through the factory above.
     */
    Route(RouteBase impl) {
        this.impl = impl;
    }

    public GeoCoordinate getStart() {
        return impl.getStartCoordinate();
    }

    public GeoCoordinate getDestination() {
        return impl.getDestinationCoordinate();
    }

    /**
     * @return the sections of a transit route; none for a route the route manager calculated
     */
    public List<RouteSection> getSections() {
        return impl.getSections();
    }
}
