/*
 * Replacement of the transit service's client library (model): how often a line departs.
 */
package com.here.api.transit.sdk.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The minutes between departures of a line, and its next departures.
 */
public class DepFrequency {
    public h<Integer> max;
    public h<Integer> min;
    public h<Integer> maxRealTime;
    public h<Integer> minRealTime;
    private final List<AlternativeDep> alternatives = new ArrayList<AlternativeDep>();

    public List<AlternativeDep> a() {
        return alternatives;
    }
}
