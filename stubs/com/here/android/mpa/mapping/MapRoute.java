/*
 * Stand-in for the engine's map route: it draws a transit route through RouteSectionRenderer
 * (drawing other routes is the engine's renderer, not part of this build).
 */
package com.here.android.mpa.mapping;

import com.here.android.mpa.routing.Route;
import com.nokia.maps.MapRouteBase;
import com.nokia.maps.RouteBase;
import com.nokia.maps.transit.RouteAdapter;
import com.nokia.maps.transit.RouteSectionRenderer;

/**
 * A route drawn on the map.
 */
public class MapRoute {

    /**
     * How the route is drawn: as the chosen route, or as an alternative in lighter colours.
     */
    public enum RenderType {
        PRIMARY,
        SECONDARY
    }

    private final MapRouteBase impl = new RouteSectionRenderer();

    /**
     * @throws IllegalArgumentException for a route that is not a transit route
     */
    public MapRoute(Route route) {
        RouteBase routeImpl = RouteBase.fromRoute(route);
        if (!(routeImpl instanceof RouteAdapter)) {
            throw new IllegalArgumentException("Only transit routes are drawn here.");
        }
        impl.setRoute(routeImpl);
    }

    public Route getRoute() {
        return impl.getRoute();
    }

    public MapRoute setRenderType(RenderType renderType) {
        impl.setRenderType(renderType);
        return this;
    }

    public int getColor() {
        return impl.getColor();
    }

    /**
     * @return the polylines drawn, in their order
     */
    public MapContainer getMapContainer() {
        return impl.getMapGroup();
    }
}
