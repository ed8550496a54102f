/*
 * Replacement of the transit service's client library (model): a station.
 */
package com.here.api.transit.sdk.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * A station, with the lines that serve it and, for a search near a point, how far it is.
 */
public class Station {
    public String name;
    public Optional<String> id;
    public Optional<String> info;
    public Address address;
    public Optional<Boolean> blindguide;
    public Optional<Boolean> elevator;
    public Optional<Boolean> escalator;
    public boolean hasBoard;
    public Optional<Integer> distanceToStation;
    public Optional<Long> durationToStationSeconds;
    private final List<Line> lines = new ArrayList<Line>();

    /**
     * The lines that serve the station.
     */
    public List<Line> getLines() {
        return lines;
    }
}
