/*
 * Replacement of the transit service's client library (model): real-time data of a departure or arrival.
 */
package com.here.api.transit.sdk.model;

import java.util.Date;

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

    public h<Date> departure;
    public h<Date> arrival;
    public h<String> platform;
    public h<Status> status;
}
