/*
 * Replacement of the transit service's client library (model): a provider of a city's data.
 */
package com.here.api.transit.sdk.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Who provides a city's transit data.
 */
public class Provider {
    public String name;
    public final List<Link> links = new ArrayList<Link>();
}
