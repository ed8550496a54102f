/*
 * Replacement of the transit service's client library (model): the reply to a multi-board request.
 */
package com.here.api.transit.sdk.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The boards of the stations near a point, and all their lines.
 */
public class MultiBoardResponse {
    private final List<StationWithDepartures> stations = new ArrayList<StationWithDepartures>();
    private final List<Line> lines = new ArrayList<Line>();

    public List<StationWithDepartures> getStations() {
        return stations;
    }

    public List<Line> getLines() {
        return lines;
    }
}
