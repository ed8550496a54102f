/*
 * Replacement of the transit service's client library: the nearby coverage request.
 */
package com.here.api.transit.sdk;

import com.here.api.transit.sdk.model.Coordinate;

import java.util.Map;

/**
 * Asks what transit the service knows near a point.
 */
public class NearbyCoverageParams extends RequestParams {

    private final Coordinate location;
    private final boolean china;
    private Boolean includeCountryData;

    public NearbyCoverageParams(String appId, String appCode, String token, Coordinate location, boolean china) {
        super("/coverage/nearby", null, appId, appCode, token);
        this.location = location;
        this.china = china;
    }

    /**
     * Whether the reply names the city, and so the country, the point is in.
     */
    public void setIncludeCountryData(boolean includeCountryData) {
        this.includeCountryData = includeCountryData;
    }

    @Override
    protected void query(Map<String, Object> values) {
        values.put("at", location);
        values.put("cn", china);
        values.put("countryData", includeCountryData);
    }
}
