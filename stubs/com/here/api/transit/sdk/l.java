/*
 * Replacement of the transit service's client library: the search of the stations near a point.
 */
package com.here.api.transit.sdk;

import com.here.api.transit.sdk.model.c;

/**
 * Finds the stations near a point.
 */
public class l extends n {

    public l(String apiKey, String appId, String appCode, c location) {
        super("/stations/near", apiKey, appId, appCode, location);
    }
}
