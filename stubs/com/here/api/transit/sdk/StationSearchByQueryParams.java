/*
 * Replacement of the transit service's client library: the search of stations by name near a point.
 */
package com.here.api.transit.sdk;

import com.here.api.transit.sdk.model.Coordinate;

import java.util.Map;

/**
 * Finds the stations of a name near a point.
 */
public class StationSearchByQueryParams extends NearbyStationSearchParams {

    /**
     * How a station's name matches the name searched for: STRICT, it holds it; FUZZY (the service's
     * default), it holds its letters in order.
     */
    public enum MatchMethod {
        FUZZY,
        STRICT
    }

    private final String name;
    private MatchMethod method;

    public StationSearchByQueryParams(String apiKey, String appId, String appCode, Coordinate location, String name) {
        super("/stations/search", apiKey, appId, appCode, location);
        this.name = name;
    }

    public void setMethod(MatchMethod method) {
        this.method = method;
    }

    public String getName() {
        return name;
    }

    @Override
    protected void query(Map<String, Object> values) {
        super.query(values);
        values.put("name", name);
        values.put("method", method);
    }
}
