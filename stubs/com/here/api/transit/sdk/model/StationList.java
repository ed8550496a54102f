/*
 * Replacement of the transit service's client library (model): the reply to a station search.
 */
package com.here.api.transit.sdk.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The stations found, and the lines that serve them.
 */
public class StationList implements Iterable<Station> {
    private final List<Station> stations = new ArrayList<Station>();
    private final List<Line> lines = new ArrayList<Line>();

    /**
     * Whether no station was found.
     */
    public boolean isEmpty() {
        return stations.isEmpty();
    }

    public List<Line> getLines() {
        return lines;
    }

    @Override
    public Iterator<Station> iterator() {
        return stations.iterator();
    }
}
