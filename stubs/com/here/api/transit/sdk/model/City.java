/*
 * Replacement of the transit service's client library (model): a city the service covers.
 */
package com.here.api.transit.sdk.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;

/**
 * A city, its transit data and what is missing from it.
 */
public class City {
    public String name;
    public String country;
    public Date created;
    public Date updated;
    public Coordinate coordinates;
    public Optional<String> displayName;
    /**
     * Metres from the centre a coverage request gave.
     */
    public Optional<Integer> distance;
    public Optional<Double> relevancy;
    public Optional<String> state;
    public Optional<Integer> population;
    public Optional<Integer> stopsCount;
    public Optional<Float> quality;
    public Optional<Integer> linesCount;
    public Optional<MissingCoverage> missingCoverage;
    private final List<Operator> operators = new ArrayList<Operator>();
    private final List<Provider> providers = new ArrayList<Provider>();

    public List<Operator> getOperators() {
        return operators;
    }

    public List<Provider> getProviders() {
        return providers;
    }
}
