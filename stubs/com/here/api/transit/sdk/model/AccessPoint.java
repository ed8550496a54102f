/*
 * Replacement of the transit service's client library (model): an entrance of a station.
 */
package com.here.api.transit.sdk.model;

/**
 * An entrance of a station.
 */
public class AccessPoint {
    public c location;
    public h<String> name;
    public h<String> id;
}
