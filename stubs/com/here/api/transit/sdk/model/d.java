/*
 * Replacement of the transit service's client library (model): a list of coordinates.
 */
package com.here.api.transit.sdk.model;

import java.util.List;

/**
 * A geometry: its coordinates in order.
 */
public class d {
    private final List<c> points;

    public d(List<c> points) {
        this.points = points;
    }

    public List<c> a() {
        return points;
    }
}
