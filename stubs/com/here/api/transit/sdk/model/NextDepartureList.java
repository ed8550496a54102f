/*
 * Replacement of the transit service's client library (model): a departure board.
 */
package com.here.api.transit.sdk.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A station's next departures, with their lines, operators and the operators' links.
 */
public class NextDepartureList {
    private final List<Operator> operators = new ArrayList<Operator>();
    private final List<Departure> departures = new ArrayList<Departure>();
    private final List<Line> lines = new ArrayList<Line>();
    private final List<Link> links = new ArrayList<Link>();

    public List<Operator> getOperators() {
        return operators;
    }

    public List<Departure> getDepartures() {
        return departures;
    }

    public List<Line> getLines() {
        return lines;
    }

    public List<Link> getLinks() {
        return links;
    }
}
