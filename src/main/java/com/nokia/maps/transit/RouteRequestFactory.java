package com.nokia.maps.transit;

import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.routing.UMRouter;
import com.here.android.mpa.urbanmobility.RequestManager;

/**
 * Makes the route tasks of the transit router. The requests carry no credentials: the engine that
 * would hand them over holds none in this build.
 */
public class RouteRequestFactory {

    /**
     * @throws IllegalArgumentException when the plan has not exactly two waypoints
     */
    public AsyncRouteTask<?> createRouteTask(RoutePlan routePlan,
            RequestManager.ResponseListener<TransitRouteResult> listener) {
        // RouteTask reads only waypoints 0 and 1, so a plan with a third waypoint would lose it
        // and a plan with one would fail in the task constructor.
        if (routePlan.getWaypointCount() != 2) {
            throw new IllegalArgumentException("A transit route goes between two waypoints.");
        }
        // The three nulls fill appId, appCode and token, as the class comment says this engine
        // holds no credentials.
        return new RouteTask(null, null, null, routePlan, listener);
    }

    /**
     * @throws IllegalArgumentException when the previous result holds no service reply to go on from
     */
    public AsyncRouteTask<?> createSubsequentRouteTask(RoutePlan routePlan, TransitRouteResult prevResult,
            UMRouter.SubsequentRouteType type, int limit, RequestManager.ResponseListener<TransitRouteResult> listener) {
        if (!prevResult.isResponseValid()) {
            throw new IllegalArgumentException("The previous result holds no service reply.");
        }
        return new SubsequentRouteTask(null, null, null, routePlan, prevResult, type, limit, listener);
    }
}
