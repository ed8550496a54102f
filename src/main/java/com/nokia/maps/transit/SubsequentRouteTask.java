package com.nokia.maps.transit;

import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.routing.UMRouter;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.here.api.transit.sdk.i;
import com.here.api.transit.sdk.q;

/**
 * Route subsequent callable task
 *
 */
public class SubsequentRouteTask extends AsyncRouteTask<q> {

    public SubsequentRouteTask(String katalogId, String catalogVersion, String usercontext, RoutePlan routePlan,
                               TransitRouteResult prevResult, UMRouter.SubsequentRouteType type, int limit,
                               RequestManager.ResponseListener<TransitRouteResult> responseListener) {
        // The follow-up request reuses the service URL and context of the previous result; EARLIER
        // means backward in time and anything else means forward.
        super(new q(katalogId, catalogVersion, usercontext,
                    prevResult.getServiceUrl(), prevResult.getContext()),
              routePlan, responseListener);
        ((q)request).a((type == UMRouter.SubsequentRouteType.EARLIER)?i.a.BACKWARD:i.a.FORWARD);
        ((q)request).e(limit);
    }

    @Override
    public void setOffset(int offset) {
        ((q)request).setOffset(offset);
    }

    @Override
    public int getOffset() {
        // This returns -1 when the request has no value set.
        return (((q)request).s() != null) ? ((q)request).s() : -1;
    }
}
