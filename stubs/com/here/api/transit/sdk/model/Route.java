/*
 * Replacement of the transit service's client library (model): a route.
 */
package com.here.api.transit.sdk.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A way from one point to another: its times and its sections.
 */
public class Route {
    public String id;
    public Date departureTime;
    public Date arrivalTime;
    /**
     * Seconds.
     */
    public long duration;
    public int changes;
    public final List<Section> sections = new ArrayList<Section>();
}
