/*
 * Builds the route request between the first two waypoints of a plan, and exposes that request's
 * offset through the task's setOffset and getOffset.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.here.api.transit.sdk.RouteParams;
import com.here.api.transit.sdk.model.Coordinate;

/**
 * Route callable task: the routes between the plan's two waypoints.
 */
public class RouteTask extends AsyncRouteTask<RouteParams> {

    public RouteTask(String appId, String appCode, String token, RoutePlan routePlan,
                     RequestManager.ResponseListener<TransitRouteResult> responseListener) {
        // Reads waypoints 0 and 1, so the plan needs at least two; any later waypoints are
        // ignored.
        super(new RouteParams(appId, appCode, token, toPoint(routePlan.getWaypoint(0)), toPoint(routePlan.getWaypoint(1))),
              routePlan, responseListener);
    }

    private static Coordinate toPoint(GeoCoordinate coordinate) {
        return new Coordinate(coordinate.getLatitude(), coordinate.getLongitude());
    }

    @Override
    public void setOffset(int offset) {
        request.setOffset(offset);
    }

    @Override
    public int getOffset() {
        // Maps an unset offset to -1; for example, a task whose setOffset was never called reports
        // -1.
        return (request.getOffset() != null) ? request.getOffset() : -1;
    }
}
