/*
 * Replacement of the transit service's client library (model): a coordinate.
 */
package com.here.api.transit.sdk.model;

import java.util.Optional;

/**
 * A coordinate: latitude, longitude and, when known, altitude.
 */
public class Coordinate {
    public final double latitude;
    public final double longitude;
    public final Optional<Double> altitude;

    public Coordinate(double latitude, double longitude) {
        this(latitude, longitude, null);
    }

    public Coordinate(double latitude, double longitude, Double altitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = Optional.ofNullable(altitude);
    }
}
