/*
 * Replacement of the transit service's client library (model): the reply to a nearby coverage request.
 */
package com.here.api.transit.sdk.model;

import java.util.Optional;

/**
 * The coverage near a point: its kind, the transit found around the point, and the city it is in.
 */
public class NearbyCoverageResponse {
    public CoverageType type;
    public ExploredCoverage coverage;
    public Optional<City> city;
}
