/*
 * Replacement of the transit service's client library: the search of stations by name or id.
 */
package com.here.api.transit.sdk;

import java.util.Map;
import java.util.Set;

/**
 * Finds the stations of the given names or ids.
 */
public class o extends h {

    private final Set<String> names;

    public o(String apiKey, String appId, String appCode, Set<String> names) {
        super("/stations/names", apiKey, appId, appCode, null);
        this.names = names;
    }

    public Set<String> c() {
        return names;
    }

    @Override
    protected void query(Map<String, Object> values) {
        values.put("names", names);
    }
}
