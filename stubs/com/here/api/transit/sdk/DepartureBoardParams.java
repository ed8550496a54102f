/*
 * Replacement of the transit service's client library: the departure board request.
 */
package com.here.api.transit.sdk;

import com.here.api.transit.sdk.model.Coordinate;

import java.util.Date;
import java.util.Map;

/**
 * Asks for a station's next departures.
 */
public class DepartureBoardParams extends RequestParams {

    private final String stationId;
    private final Coordinate location;
    private Date time;
    private Boolean realTimeOnly;
    private Boolean barrierFree;
    private Integer index;

    public DepartureBoardParams(String stationId, String appId, String appCode, Coordinate location, String language) {
        super("/board", null, appId, appCode, null);
        this.stationId = stationId;
        this.location = location;
        setLanguage(language);
    }

    public String getStationId() {
        return stationId;
    }

    /**
     * Departures from this time on; none given, from now.
     */
    public void setTime(Date time) {
        this.time = time;
    }

    public Date getTime() {
        return time;
    }

    public void setRealTimeOnly(boolean realTimeOnly) {
        this.realTimeOnly = realTimeOnly;
    }

    /**
     * Whether only lines without barriers depart.
     */
    public void setBarrierFree(boolean barrierFree) {
        this.barrierFree = barrierFree;
    }

    public Boolean getBarrierFree() {
        return barrierFree;
    }

    /**
     * Whether departures come with their line's frequency: none of these requests asks for it.
     */
    public Boolean getWithFrequency() {
        return null;
    }

    /**
     * The page of the board, counted from 0.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public Integer getIndex() {
        return index;
    }

    @Override
    protected void query(Map<String, Object> values) {
        values.put("stationId", stationId);
        values.put("at", location);
        values.put("time", time);
        values.put("realTimeOnly", realTimeOnly);
        values.put("barrierFree", barrierFree);
        values.put("index", index);
    }
}
