/*
 * Requests earlier or later transit routes relative to an earlier result, as an AsyncRouteTask. It
 * builds its parameters from the earlier result's service URL and context, and takes the direction
 * and route count from the caller.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.routing.UMRouter;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.here.api.transit.sdk.RouteParams;
import com.here.api.transit.sdk.SubsequentRouteParams;

/**
 * Route subsequent callable task
 *
 */
public class SubsequentRouteTask extends AsyncRouteTask<SubsequentRouteParams> {

    public SubsequentRouteTask(String appId, String appCode, String token, RoutePlan routePlan,
                               TransitRouteResult prevResult, UMRouter.SubsequentRouteType type, int limit,
                               RequestManager.ResponseListener<TransitRouteResult> responseListener) {
        super(new SubsequentRouteParams(appId, appCode, token,
                    prevResult.getServiceUrl(), prevResult.getContext()),
              routePlan, responseListener);
        // EARLIER asks backward in time. Any other type, null included, asks forward.
        request.setDirection((type == UMRouter.SubsequentRouteType.EARLIER)?RouteParams.Direction.BACKWARD:RouteParams.Direction.FORWARD);
        request.setCount(limit);
    }

    @Override
    public void setOffset(int offset) {
        request.setOffset(offset);
    }

    @Override
    public int getOffset() {
        // -1 stands for an offset that was never set on the request.
        return (request.getOffset() != null) ? request.getOffset() : -1;
    }
}
