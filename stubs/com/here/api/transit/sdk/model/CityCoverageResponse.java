/*
 * Replacement of the transit service's client library (model): the reply to a city coverage request.
 */
package com.here.api.transit.sdk.model;

import java.util.ArrayList;
import java.util.List;

/**
 * All the cities the request selects ({@link #getCities()}), and the page of them it asked for.
 */
public class CityCoverageResponse extends CitySearchResponse {
    private final List<City> page = new ArrayList<City>();

    public List<City> getPage() {
        return page;
    }
}
