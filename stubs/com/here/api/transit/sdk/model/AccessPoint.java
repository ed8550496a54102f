/*
 * Replacement of the transit service's client library (model): an entrance of a station.
 */
package com.here.api.transit.sdk.model;

import java.util.Optional;

/**
 * An entrance of a station.
 */
public class AccessPoint {
    public Coordinate location;
    public Optional<String> name;
    public Optional<String> id;
}
