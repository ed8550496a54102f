/*
 * Replacement of the transit service's client library: the base of the station searches near a point.
 */
package com.here.api.transit.sdk;

import com.here.api.transit.sdk.model.Coordinate;

import java.util.Map;

/**
 * A station search near a point: the nearest stations first.
 */
public abstract class NearbyStationSearchParams extends RequestParams {

    private final Coordinate location;
    private Integer radius;
    private Integer offset;
    private Integer index;
    private Boolean exactMatch;

    protected NearbyStationSearchParams(String path, String apiKey, String appId, String appCode, Coordinate location) {
        super(path, apiKey, appId, appCode, null);
        this.location = location;
    }

    /**
     * Metres from the point; none given, any distance.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * How many of the nearest stations to skip.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public Integer getOffset() {
        return offset;
    }

    /**
     * The page of the answer, counted from 0.
     */
    public void setIndex(Integer index) {
        this.index = index;
    }

    public Integer getIndex() {
        return index;
    }

    /**
     * Whether a station's name must equal the name searched for.
     */
    public void setExactMatch(Boolean exactMatch) {
        this.exactMatch = exactMatch;
    }

    public Boolean getExactMatch() {
        return exactMatch;
    }

    @Override
    protected void query(Map<String, Object> values) {
        values.put("at", location);
        values.put("radius", radius);
        values.put("offset", offset);
        values.put("index", index);
        values.put("exact", exactMatch);
    }
}
