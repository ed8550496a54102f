/*
 * Replacement of the transit service's client library (model): real-time data of a departure or arrival.
 */
package com.here.api.transit.sdk.model;

import java.util.Date;
import java.util.Optional;

/**
 * The times and platform as the vehicle runs today, and a change of the run.
 */
public class RealTimeInfo {
    public enum Status {
        CANCELLED,
        ADDED,
        REPLACED,
        REDIRECTED
    }

    public Optional<Date> departure;
    public Optional<Date> arrival;
    public Optional<String> platform;
    public Optional<Status> status;
}
