/*
 * Replacement of the transit service's client library: the departure board request.
 */
package com.here.api.transit.sdk;

import com.here.api.transit.sdk.model.c;

import java.util.Date;
import java.util.Map;

/**
 * Asks for a station's next departures.
 */
public class p extends h {

    private final String stationId;
    private final c location;
    private Date time;
    private Boolean realTimeOnly;
    private Boolean barrierFree;
    private Integer index;

    public p(String stationId, String appId, String appCode, c location, String language) {
        super("/board", null, appId, appCode, null);
        this.stationId = stationId;
        this.location = location;
        setLanguage(language);
    }

    public String c() {
        return stationId;
    }

    /**
     * Departures from this time on; none given, from now.
     */
    public void a(Date time) {
        this.time = time;
    }

    public Date n() {
        return time;
    }

    public void b(boolean realTimeOnly) {
        this.realTimeOnly = realTimeOnly;
    }

    /**
     * Whether only lines without barriers depart.
     */
    public void a(boolean barrierFree) {
        this.barrierFree = barrierFree;
    }

    public Boolean j() {
        return barrierFree;
    }

    /**
     * Whether departures come with their line's frequency: none of these requests asks for it.
     */
    public Boolean p() {
        return null;
    }

    /**
     * The page of the board, counted from 0.
     */
    public void a(int index) {
        this.index = index;
    }

    public Integer o() {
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
