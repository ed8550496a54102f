/*
 * Replacement of the transit service's client library (model): where a route section ends.
 */
package com.here.api.transit.sdk.model;

/**
 * Where a route section ends.
 */
public class Arrival extends Place {
}
