/*
 * Replacement of the transit service's client library (model): another departure of a frequent line.
 */
package com.here.api.transit.sdk.model;

import java.util.Date;
import java.util.Optional;

/**
 * A later departure of the same line.
 */
public class AlternativeDep {
    public Optional<Line> line;
    public Optional<Date> time;
    public Optional<RealTimeInfo> realTimeInfo;
}
