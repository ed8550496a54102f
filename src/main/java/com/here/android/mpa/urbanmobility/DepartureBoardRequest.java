/*
 * Public handle for a departure board task. It adds no methods and passes the task up to
 * AbstractRequest. The static block registers a factory with DepartureBoardTask so that the task
 * side can create this request type.
 */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.DepartureBoardTask;

/**
 * A request for the departure board of a station.
 */
public class DepartureBoardRequest extends AbstractRequest {
    static {
        DepartureBoardTask.setRequestFactory(new ObjectFactory<DepartureBoardRequest, DepartureBoardTask>() {
            @Override
            public DepartureBoardRequest create(DepartureBoardTask impl) {
                return new DepartureBoardRequest(impl);
            }
        });
    }

    DepartureBoardRequest(DepartureBoardTask impl) {
        super(impl);
    }
}
