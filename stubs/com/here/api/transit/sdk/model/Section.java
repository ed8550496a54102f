/*
 * Replacement of the transit service's client library (model): a section of a route.
 */
package com.here.api.transit.sdk.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * A walk, or a ride on one line.
 */
public class Section {
    public enum Mode {
        WALK,
        TRANSIT
    }

    public Mode mode;
    public Departure departure;
    public Arrival arrival;
    public Geometry graph;
    /**
     * The line of a ride.
     */
    public Optional<Line> line;
    /**
     * The steps of a walk.
     */
    public final List<Maneuver> maneuvers = new ArrayList<Maneuver>();
    /**
     * The stations a ride passes between its departure and arrival.
     */
    public final List<JourneyStop> stops = new ArrayList<JourneyStop>();
    /**
     * The tickets of a ride.
     */
    public Optional<TicketCollection> tickets;
}
