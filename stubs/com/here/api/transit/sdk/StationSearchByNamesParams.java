/*
 * Replacement of the transit service's client library: the search of stations by name or id.
 */
package com.here.api.transit.sdk;

import java.util.Map;
import java.util.Set;

/**
 * Finds the stations of the given names or ids.
 */
public class StationSearchByNamesParams extends RequestParams {

    private final Set<String> names;

    public StationSearchByNamesParams(String apiKey, String appId, String appCode, Set<String> names) {
        super("/stations/names", apiKey, appId, appCode, null);
        this.names = names;
    }

    public Set<String> getNames() {
        return names;
    }

    @Override
    protected void query(Map<String, Object> values) {
        values.put("names", names);
    }
}
