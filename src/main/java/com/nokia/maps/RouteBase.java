package com.nokia.maps;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.routing.Route;
import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.urbanmobility.RouteSection;

import java.util.Collections;
import java.util.List;

/**
 * The implementation of a {@link Route}: the plan it was calculated for, from its first waypoint to
 * its last. A transit route adds its sections.
 */
public class RouteBase {

    private final RoutePlan routePlan;

    private static BgFactory<Route, RouteBase> routeAccessor;
    private static ObjectFactory<Route, RouteBase> routeFactory;

    static {
        // Initialising Route lets its static block register both factories.
        ClassRegistrar.register(Route.class);
    }

    public RouteBase(RoutePlan routePlan) {
        this.routePlan = new RoutePlan(routePlan);
    }

    public GeoCoordinate getStartCoordinate() {
        // The plan needs at least one waypoint. With exactly one, start and destination are the
        // same point.
        return routePlan.getWaypoint(0);
    }

    public GeoCoordinate getDestinationCoordinate() {
        // The last waypoint is at index count - 1.
        return routePlan.getWaypoint(routePlan.getWaypointCount() - 1);
    }

    /**
     * @return the transit sections; none here
     */
    public List<RouteSection> getSections() {
        return Collections.emptyList();
    }

    public static void setFactories(BgFactory<Route, RouteBase> accessor, ObjectFactory<Route, RouteBase> factory) {
        routeAccessor = accessor;
        routeFactory = factory;
    }

    /**
     * Returns null for null input.
     */
    public static Route toRoute(RouteBase impl) {
        return impl != null ? routeFactory.create(impl) : null;
    }

    public static RouteBase fromRoute(Route route) {
        // Needs setFactories to have run first.
        return routeAccessor.get(route);
    }
}
