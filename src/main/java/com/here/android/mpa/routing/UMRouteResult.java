/*
 * Wraps a transit RouteImpl and returns its route; the static block registers a factory so
 * RouteImpl can build a new wrapper for each implementation it is given.
 */
package com.here.android.mpa.routing;

import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.RouteImpl;

/**
 * A route of a transit route calculation.
 */
public class UMRouteResult {

    static {
        RouteImpl.setFactory(new ObjectFactory<UMRouteResult, RouteImpl>() {
            @Override
            public UMRouteResult create(RouteImpl impl) {
                return new UMRouteResult(impl);
            }
        });
    }

    final RouteImpl impl;

    UMRouteResult(RouteImpl impl) {
        this.impl = impl;
    }

    public Route getRoute() {
        return impl.getRoute();
    }
}
