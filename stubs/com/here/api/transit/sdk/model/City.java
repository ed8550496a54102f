/*
 * Replacement of the transit service's client library (model): a city the service covers.
 */
package com.here.api.transit.sdk.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A city, its transit data and what is missing from it.
 */
public class City {
    public String name;
    public String country;
    public Date created;
    public Date updated;
    public c coordinates;
    public h<String> displayName;
    /**
     * Metres from the centre a coverage request gave.
     */
    public h<Integer> distance;
    public h<Double> relevancy;
    public h<String> state;
    public h<Integer> population;
    public h<Integer> stopsCount;
    public h<Float> quality;
    public h<Integer> linesCount;
    public h<MissingCoverage> missingCoverage;
    private final List<Operator> operators = new ArrayList<Operator>();
    private final List<Provider> providers = new ArrayList<Provider>();

    public List<Operator> a() {
        return operators;
    }

    public List<Provider> b() {
        return providers;
    }
}
