/*
 * Replacement of the transit service's client library: the search of the stations near a point.
 */
package com.here.api.transit.sdk;

import com.here.api.transit.sdk.model.Coordinate;

/**
 * Finds the stations near a point.
 */
public class StationSearchByLocationParams extends NearbyStationSearchParams {

    public StationSearchByLocationParams(String apiKey, String appId, String appCode, Coordinate location) {
        super("/stations/near", apiKey, appId, appCode, location);
    }
}
