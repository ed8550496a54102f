/*
 * Replacement of the transit service's client library (model): a service alert.
 */
package com.here.api.transit.sdk.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A notice of an operator about some of its lines.
 */
public class Alert {
    public String id;
    public Operator operator;
    public String info;
    public h<Date> validFrom;
    public h<Date> validTill;
    public h<Link> url;
    public h<Link> brandingImage;
    public h<String> brandingName;
    private final List<Line> lines = new ArrayList<Line>();

    public List<Line> a() {
        return lines;
    }
}
