/*
 * Replacement of the transit service's client library (model): a stop on the way of a ride.
 */
package com.here.api.transit.sdk.model;

import java.util.Date;

/**
 * A station a ride passes, with its times there.
 */
public class JourneyStop {
    public Station station;
    public h<Date> departure;
    public h<Date> arrival;
    public h<RealTimeInfo> realTimeInfo;
}
