/*
 * Replacement of the transit service's client library (model): kinds of transit coverage.
 */
package com.here.api.transit.sdk.model;

/**
 * What the service knows of a place's transit, from nothing to real-time data.
 */
public enum CoverageType {
    NONE,
    SIMPLE_ROUTING,
    TIMETABLE,
    REAL_TIME
}
