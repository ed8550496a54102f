/*
 * Replacement of the transit service's client library (model): a service alert.
 */
package com.here.api.transit.sdk.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;

/**
 * A notice of an operator about some of its lines.
 */
public class Alert {
    public String id;
    public Operator operator;
    public String info;
    public Optional<Date> validFrom;
    public Optional<Date> validTill;
    public Optional<Link> url;
    public Optional<Link> brandingImage;
    public Optional<String> brandingName;
    private final List<Line> lines = new ArrayList<Line>();

    public List<Line> getLines() {
        return lines;
    }
}
