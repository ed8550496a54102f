/*
 * Replacement of the transit service's client library (model): how often a line departs.
 */
package com.here.api.transit.sdk.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * The minutes between departures of a line, and its next departures.
 */
public class DepFrequency {
    public Optional<Integer> max;
    public Optional<Integer> min;
    public Optional<Integer> maxRealTime;
    public Optional<Integer> minRealTime;
    private final List<AlternativeDep> alternatives = new ArrayList<AlternativeDep>();

    public List<AlternativeDep> getAlternatives() {
        return alternatives;
    }
}
