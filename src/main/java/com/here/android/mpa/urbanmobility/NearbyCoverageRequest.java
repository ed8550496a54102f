/*
 * Public handle for a nearby coverage request. It adds nothing to AbstractRequest and only passes
 * the implementation up. The static block registers the factory through which
 * NearbyCoverageRequestImpl creates this handle.
 */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.NearbyCoverageRequestImpl;

/**
 * A request for the transit coverage near a point.
 */
public class NearbyCoverageRequest extends AbstractRequest {
    static {
        NearbyCoverageRequestImpl.setRequestFactory(new ObjectFactory<NearbyCoverageRequest, NearbyCoverageRequestImpl>() {
            @Override
            public NearbyCoverageRequest create(NearbyCoverageRequestImpl impl) {
                return new NearbyCoverageRequest(impl);
            }
        });
    }

    NearbyCoverageRequest(NearbyCoverageRequestImpl impl) {
        super(impl);
    }
}
