/*
 * Replacement of the transit service's client library (model): a coordinate.
 */
package com.here.api.transit.sdk.model;

import java.util.Optional;

/**
 * A coordinate: latitude {@code a}, longitude {@code b} and, when known, altitude {@code c}.
 */
public class c {
    public final double a;
    public final double b;
    public final Optional<Double> c;

    public c(double latitude, double longitude) {
        this(latitude, longitude, null);
    }

    public c(double latitude, double longitude, Double altitude) {
        a = latitude;
        b = longitude;
        c = Optional.ofNullable(altitude);
    }
}
