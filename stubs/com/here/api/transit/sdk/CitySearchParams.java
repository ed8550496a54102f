/*
 * Replacement of the transit service's client library: the city search request.
 */
package com.here.api.transit.sdk;

import java.util.Map;

/**
 * Searches the covered cities by name.
 */
public class CitySearchParams extends RequestParams {

    private final String name;
    private final String context;
    private final boolean china;
    private Boolean includeAll;
    private Integer index;

    public CitySearchParams(String name, String token, String appId, String context, boolean china) {
        super("/cities/search", null, appId, null, token);
        this.name = name;
        this.context = context;
        this.china = china;
    }

    /**
     * Whether cities with simple routing only are included too.
     */
    public void setIncludeAll(boolean includeAll) {
        this.includeAll = includeAll;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Integer getIndex() {
        return index;
    }

    @Override
    protected void query(Map<String, Object> values) {
        values.put("name", name);
        values.put("context", context);
        values.put("cn", china);
        values.put("includeAll", includeAll);
        values.put("index", index);
    }
}
