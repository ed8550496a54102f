/*
 * Replacement of the transit service's client library (model): a stop on the way of a ride.
 */
package com.here.api.transit.sdk.model;

import java.util.Date;
import java.util.Optional;

/**
 * A station a ride passes, with its times there.
 */
public class JourneyStop {
    public Station station;
    public Optional<Date> departure;
    public Optional<Date> arrival;
    public Optional<RealTimeInfo> realTimeInfo;
}
