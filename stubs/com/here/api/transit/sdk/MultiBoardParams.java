/*
 * Replacement of the transit service's client library: the multi-board request.
 */
package com.here.api.transit.sdk;

import com.here.api.transit.sdk.model.Coordinate;

import java.util.Date;
import java.util.Map;
import java.util.Set;

/**
 * Asks for the departure boards of the stations near a point.
 */
public class MultiBoardParams extends RequestParams {

    private final Coordinate location;
    private Date time;
    private Boolean realTimeOnly;
    private Set<String> filter;
    private Integer offset;
    private Integer limit;
    private Integer index;

    public MultiBoardParams(String appId, String appCode, String token, Coordinate location) {
        super("/multiboard", null, appId, appCode, token);
        this.location = location;
    }

    /**
     * Departures from this time on; none given, from now.
     */
    public void setTime(Date time) {
        this.time = time;
    }

    public void setRealTimeOnly(boolean realTimeOnly) {
        this.realTimeOnly = realTimeOnly;
    }

    /**
     * Only lines of these names depart.
     */
    public void setFilter(Set<String> filter) {
        this.filter = filter;
    }

    /**
     * How many of each station's first departures to skip.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public Integer getOffset() {
        return offset;
    }

    /**
     * How many departures each board holds at most.
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * The page of stations, counted from 0.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public Integer getIndex() {
        return index;
    }

    @Override
    protected void query(Map<String, Object> values) {
        values.put("at", location);
        values.put("time", time);
        values.put("realTimeOnly", realTimeOnly);
        values.put("filter", filter);
        values.put("offset", offset);
        values.put("limit", limit);
        values.put("index", index);
    }
}
