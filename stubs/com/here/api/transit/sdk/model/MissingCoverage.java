/*
 * Replacement of the transit service's client library (model): what a city's data lacks.
 */
package com.here.api.transit.sdk.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * The kind of coverage a city lacks, and for which operators and lines.
 */
public class MissingCoverage {
    public Optional<CoverageType> type;
    private final List<Operator> operators = new ArrayList<Operator>();
    private final List<Line> lines = new ArrayList<Line>();

    public List<Operator> getOperators() {
        return operators;
    }

    public List<Line> getLines() {
        return lines;
    }
}
