/*
 * Replacement of the transit service's client library (model): a list of coordinates.
 */
package com.here.api.transit.sdk.model;

import java.util.List;

/**
 * A geometry: its coordinates in order.
 */
public class Geometry {
    private final List<Coordinate> points;

    public Geometry(List<Coordinate> points) {
        this.points = points;
    }

    public List<Coordinate> getPoints() {
        return points;
    }
}
