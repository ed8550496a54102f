/*
 * Replacement of the transit service's client library (model): another departure of a frequent line.
 */
package com.here.api.transit.sdk.model;

import java.util.Date;

/**
 * A later departure of the same line.
 */
public class AlternativeDep {
    public h<Line> line;
    public h<Date> time;
    public h<RealTimeInfo> realTimeInfo;
}
