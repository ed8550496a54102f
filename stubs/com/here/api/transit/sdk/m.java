/*
 * Replacement of the transit service's client library: the search of stations by name near a point.
 */
package com.here.api.transit.sdk;

import com.here.api.transit.sdk.model.c;

import java.util.Map;

/**
 * Finds the stations of a name near a point.
 */
public class m extends n {

    /**
     * How a station's name matches the name searched for: STRICT, it holds it; FUZZY (the service's
     * default), it holds its letters in order.
     */
    public enum a {
        FUZZY,
        STRICT
    }

    private final String name;
    private a method;

    public m(String apiKey, String appId, String appCode, c location, String name) {
        super("/stations/search", apiKey, appId, appCode, location);
        this.name = name;
    }

    public void a(a method) {
        this.method = method;
    }

    public String c() {
        return name;
    }

    @Override
    protected void query(Map<String, Object> values) {
        super.query(values);
        values.put("name", name);
        values.put("method", method);
    }
}
