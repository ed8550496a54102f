/*
 * Replacement of the transit service's client library (model): a station.
 */
package com.here.api.transit.sdk.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A station, with the lines that serve it and, for a search near a point, how far it is.
 */
public class Station {
    public String name;
    public h<String> id;
    public h<String> info;
    public Address address;
    public h<Boolean> blindguide;
    public h<Boolean> elevator;
    public h<Boolean> escalator;
    public boolean hasBoard;
    public h<Integer> distanceToStation;
    public h<Long> durationToStationSeconds;
    private final List<Line> lines = new ArrayList<Line>();

    /**
     * The lines that serve the station.
     */
    public List<Line> a() {
        return lines;
    }
}
