/*
 * Replacement of the transit service's client library (model): the reply to a route request.
 */
package com.here.api.transit.sdk.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * The routes found, what they need to show, and where to ask for earlier or later ones.
 */
public class RouteResponse {
    /**
     * Where to send the request for earlier or later routes, with {@link #context}.
     */
    public String serviceUrl;
    public String context;
    /**
     * Whether the request's limit on walking distance, changes, transport types and walking speed
     * could be kept; absent when the request set none.
     */
    public Optional<Boolean> supMaxDist;
    public Optional<Boolean> supChanges;
    public Optional<Boolean> supProd;
    public Optional<Boolean> supSpeed;
    private final List<Route> routes = new ArrayList<Route>();
    private final List<Operator> operators = new ArrayList<Operator>();
    private final List<Alert> alerts = new ArrayList<Alert>();
    private final List<Link> links = new ArrayList<Link>();

    public List<Route> getRoutes() {
        return routes;
    }

    public List<Operator> getOperators() {
        return operators;
    }

    public List<Alert> getAlerts() {
        return alerts;
    }

    public List<Link> getLinks() {
        return links;
    }
}
