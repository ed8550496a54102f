/*
 * Replacement of the transit service's client library: the request for earlier or later routes.
 */
package com.here.api.transit.sdk;

import java.util.Map;

/**
 * Asks the service that answered a route request for the routes before or after those it gave:
 * its {@code serviceUrl}, with its {@code context}.
 */
public class SubsequentRouteParams extends RouteParams {

    private final String serviceUrl;
    private final String context;

    /**
     * The credentials are those of the first request.
     */
    public SubsequentRouteParams(String appId, String appCode, String token, String serviceUrl, String context) {
        super(appId, appCode, token, null, null);
        this.serviceUrl = serviceUrl;
        this.context = context;
    }

    @Override
    protected String baseUrl() {
        return serviceUrl;
    }

    @Override
    protected void query(Map<String, Object> values) {
        super.query(values);
        values.put("context", context);
    }
}
