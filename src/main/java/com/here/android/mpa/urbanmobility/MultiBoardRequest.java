package com.here.android.mpa.urbanmobility;

import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.MultiBoardRequestImpl;

/**
 * A request for the departure boards of the stations near a point.
 */
public class MultiBoardRequest extends AbstractRequest {
    static {
        // This class adds nothing beyond wrapping a MultiBoardRequestImpl. Its behaviour is
        // AbstractRequest's.
        MultiBoardRequestImpl.setRequestFactory(new ObjectFactory<MultiBoardRequest, MultiBoardRequestImpl>() {
            @Override
            public MultiBoardRequest create(MultiBoardRequestImpl impl) {
                return new MultiBoardRequest(impl);
            }
        });
    }

    MultiBoardRequest(MultiBoardRequestImpl impl) {
        super(impl);
    }
}
