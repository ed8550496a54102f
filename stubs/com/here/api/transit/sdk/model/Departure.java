/*
 * Replacement of the transit service's client library (model): a departure.
 */
package com.here.api.transit.sdk.model;

import java.util.Optional;

/**
 * A departure of a board, or where a route section starts.
 */
public class Departure extends Place {
    public Optional<Line> line;
    public Optional<DepFrequency> frequency;
}
