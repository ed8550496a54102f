/*
 * Replacement of the transit service's client library (model): the transit within a radius of a point.
 */
package com.here.api.transit.sdk.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The stations and lines within a radius.
 */
public class ExploredCoverage {
    /**
     * Metres.
     */
    public int radius;
    public int linesCount;
    public int stopsCount;
    private final List<Station> stations = new ArrayList<Station>();
    private final List<Line> lines = new ArrayList<Line>();

    public List<Station> getStations() {
        return stations;
    }

    public List<Line> getLines() {
        return lines;
    }
}
