package com.here.android.mpa.routing;

import com.nokia.maps.BgFactory;
import com.nokia.maps.transit.TransitRouter;

/**
 * The transit router; routes are calculated with {@link TransitRouter}.
 */
public class UMRouter {

    /**
     * Which routes a subsequent calculation gives: those leaving before or after the earlier ones.
     */
    public enum SubsequentRouteType {
        EARLIER,
        LATER
    }

    static {
        // Only maps a router to its TransitRouter, with null giving null; nothing here creates
        // routers.
        TransitRouter.setRouterFactory(new BgFactory<UMRouter, TransitRouter>() {
            @Override
            public TransitRouter get(UMRouter key) {
                return key != null ? key.impl : null;
            }
        });
    }

    final TransitRouter impl;

    UMRouter(TransitRouter impl) {
        this.impl = impl;
    }
}
