package com.nokia.maps.transit;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.here.api.transit.sdk.i;
import com.here.api.transit.sdk.model.c;

/**
 * Route callable task: the routes between the plan's two waypoints.
 */
public class RouteTask extends AsyncRouteTask<i> {

    public RouteTask(String appId, String appCode, String token, RoutePlan routePlan,
                     RequestManager.ResponseListener<TransitRouteResult> responseListener) {
        super(new i(appId, appCode, token, toPoint(routePlan.getWaypoint(0)), toPoint(routePlan.getWaypoint(1))),
              routePlan, responseListener);
    }

    private static c toPoint(GeoCoordinate coordinate) {
        return new c(coordinate.getLatitude(), coordinate.getLongitude());
    }

    @Override
    public void setOffset(int offset) {
        request.setOffset(offset);
    }

    @Override
    public int getOffset() {
        return (request.s() != null) ? request.s() : -1;
    }
}
