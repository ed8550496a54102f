package com.here.android.mpa.routing;

import com.here.android.mpa.common.GeoCoordinate;

import java.util.ArrayList;
import java.util.List;

/**
 * The waypoints a route is calculated through, in order, and the options of the calculation.
 */
public class RoutePlan {

    private final List<GeoCoordinate> waypoints = new ArrayList<GeoCoordinate>();

    /**
     * Shared by reference: changing the object from getRouteOptions changes this plan.
     */
    private RouteOptions routeOptions = new RouteOptions();

    public RoutePlan() {
    }

    /**
     * A copy of the plan: its waypoints and a copy of its options.
     */
    public RoutePlan(RoutePlan other) {
        // The new list holds the same coordinate objects; the options, though, are copied.
        waypoints.addAll(other.waypoints);
        routeOptions = new RouteOptions(other.routeOptions);
    }

    public RoutePlan addWaypoint(GeoCoordinate waypoint) {
        waypoints.add(waypoint);
        return this;
    }

    public int getWaypointCount() {
        return waypoints.size();
    }

    public GeoCoordinate getWaypoint(int index) {
        // Waypoints keep the order they were added in; an index out of range throws
        // IndexOutOfBoundsException.
        return waypoints.get(index);
    }

    public RouteOptions getRouteOptions() {
        return routeOptions;
    }

    public RoutePlan setRouteOptions(RouteOptions routeOptions) {
        this.routeOptions = routeOptions;
        return this;
    }
}
