/*
 * Replacement of the transit service's client library (model): the reply to a city search.
 */
package com.here.api.transit.sdk.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The cities found, and how many of them have each kind of coverage.
 */
public class CitySearchResponse {
    /**
     * When the service's city data was last updated.
     */
    public Date refTime;
    public int realTimeCount;
    public int simpleRoutingCount;
    public int timeTableCount;
    private final List<City> cities = new ArrayList<City>();

    public List<City> getCities() {
        return cities;
    }
}
