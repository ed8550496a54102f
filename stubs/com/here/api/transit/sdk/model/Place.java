/*
 * Replacement of the transit service's client library (model): where a route section starts or ends.
 */
package com.here.api.transit.sdk.model;

import java.util.Date;

/**
 * A station or an address, with the time the route is there.
 */
public abstract class Place {
    public h<Address> address;
    public h<Station> station;
    public h<String> platform;
    public h<AccessPoint> accessPoint;
    public h<Date> time;
    public h<RealTimeInfo> realTimeInfo;
}
