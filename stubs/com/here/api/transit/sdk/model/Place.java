/*
 * Replacement of the transit service's client library (model): where a route section starts or ends.
 */
package com.here.api.transit.sdk.model;

import java.util.Date;
import java.util.Optional;

/**
 * A station or an address, with the time the route is there.
 */
public abstract class Place {
    public Optional<Address> address;
    public Optional<Station> station;
    public Optional<String> platform;
    public Optional<AccessPoint> accessPoint;
    public Optional<Date> time;
    public Optional<RealTimeInfo> realTimeInfo;
}
