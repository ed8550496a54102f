/*
 * Replacement of the transit service's client library (model): a transit operator.
 */
package com.here.api.transit.sdk.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * A company that runs lines.
 */
public class Operator {
    public String code;
    public String name;
    public Optional<String> shortName;
    public Optional<String> type;
    public final List<Link> links = new ArrayList<Link>();
}
