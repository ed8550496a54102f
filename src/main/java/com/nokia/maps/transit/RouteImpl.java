package com.nokia.maps.transit;

import com.here.android.mpa.routing.Route;
import com.here.android.mpa.routing.RouteResult;
import com.here.android.mpa.routing.UMRouteResult;
import com.nokia.maps.ClassRegistrar;
import com.nokia.maps.ObjectFactory;

/**
 * A route of a transit route calculation: one the service gave, or one of the route manager.
 */
public class RouteImpl {

    private final Route route;

    private static ObjectFactory<UMRouteResult, RouteImpl> factory;

    static {
        ClassRegistrar.register(UMRouteResult.class);
    }

    /**
     * Both constructors leave a public Route in route, whichever source it came from.
     */
    RouteImpl(RouteAdapter route) {
        this.route = RouteAdapter.toRoute(route);
    }

    RouteImpl(RouteResult routeResult) {
        // A route manager result already holds its route, so it is used as is.
        this.route = routeResult.getRoute();
    }

    public Route getRoute() {
        return route;
    }

    public static void setFactory(ObjectFactory<UMRouteResult, RouteImpl> factory) {
        RouteImpl.factory = factory;
    }

    /**
     * Returns null for null input. Otherwise setFactory must have been called first.
     */
    static UMRouteResult toRouteResult(RouteImpl impl) {
        UMRouteResult result = null;
        if (impl != null) {
            result = factory.create(impl);
        }
        return result;
    }
}
