/*
 * Replacement of the transit service's client library (model): a station with its departure board.
 */
package com.here.api.transit.sdk.model;

/**
 * A station of a multi-board reply and its departures.
 */
public class StationWithDepartures extends Station {
    private NextDepartureList departures;

    public NextDepartureList getDepartures() {
        return departures;
    }
}
