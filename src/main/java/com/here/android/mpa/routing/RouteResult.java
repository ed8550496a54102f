package com.here.android.mpa.routing;

/**
 * A route the route manager calculated.
 */
public class RouteResult {

    private final Route route;

    /**
     * The route is kept as given, null included.
     */
    public RouteResult(Route route) {
        this.route = route;
    }

    public Route getRoute() {
        return route;
    }
}
