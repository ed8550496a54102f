package com.here.android.mpa.urbanmobility;

import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.StationSearchTask;

/**
 * A search for stations by name near a point, by point, or by names.
 */
public class StationSearchRequest extends AbstractRequest {
    /**
     * How a station name is matched against the query.
     */
    public enum NameMatchingMethod {
        FUZZY,
        STRICT
    }

    static {
        // Registers the wrapper for station search tasks. Beyond that and the matching enum,
        // behaviour is AbstractRequest's.
        StationSearchTask.setFactory(new ObjectFactory<StationSearchRequest, StationSearchTask>() {
            @Override
            public StationSearchRequest create(StationSearchTask impl) {
                return new StationSearchRequest(impl);
            }
        });
    }

    StationSearchRequest(StationSearchTask impl) {
        super(impl);
    }
}
