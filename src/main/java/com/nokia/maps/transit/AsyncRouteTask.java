package com.nokia.maps.transit;

import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.here.api.transit.sdk.ResponseParser;
import com.here.api.transit.sdk.RouteParams;
import com.here.api.transit.sdk.model.RouteResponse;

/**
 * A route request of the transit router: its reply becomes a {@link TransitRouteResult} over the plan.
 */
public abstract class AsyncRouteTask<R extends RouteParams> extends TransitRequest<TransitRouteResult, RouteResponse, R> {

    /**
     * Kept so that every result built from a reply refers to the plan this task was created with.
     */
    private final RoutePlan routePlan;

    protected AsyncRouteTask(R request, RoutePlan routePlan,
            RequestManager.ResponseListener<TransitRouteResult> listener) {
        super(45, request, listener);
        this.routePlan = routePlan;
    }

    /**
     * Starts the request through the licence check.
     */
    public void start() {
        execute();
    }

    public abstract void setOffset(int offset);

    public abstract int getOffset();

    @Override
    protected ResponseParser<RouteResponse, R> createParser() {
        return ResponseParser.route();
    }

    @Override
    protected TransitRouteResult convertResponse(RouteResponse response) {
        // Each reply gives a new result over that same plan.
        return new TransitRouteResult(routePlan, response);
    }

    @Override
    protected void reset() {
        // A route request keeps no state to reset and reports no usage event.
    }
}
