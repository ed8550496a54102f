/*
 * Converts one transit-service missing-coverage record into a value holding a coverage type and
 * lists of public Operator and Line objects. The constructor does all the work, so every instance
 * is complete once built and its fields are not reassigned. Getters hand out read-only views.
 * equals and hashCode both use the same three fields. toMissingCoverage wraps an instance in the
 * public MissingCoverage type through the factory stored by setCoverageFactory, so that setter has
 * to run before any non-null conversion.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.CoverageType;
import com.here.android.mpa.urbanmobility.Line;
import com.here.android.mpa.urbanmobility.MissingCoverage;
import com.here.android.mpa.urbanmobility.Operator;
import com.nokia.maps.ClassRegistrar;
import com.nokia.maps.ObjectFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Missing transit coverage.
 * See also {@link com.here.android.mpa.urbanmobility.MissingCoverage}.
 */
public class CoverageGap {

    private CoverageType type;
    private List<Operator> operators;
    private List<Line> lines;

    /**
     * Shared by every instance and set only through setCoverageFactory; toMissingCoverage reads it
     * without a null check.
     */
    private static ObjectFactory<MissingCoverage, CoverageGap> coverageFactory;
    static {
        ClassRegistrar.register(MissingCoverage.class);
    }

    public CoverageGap(com.here.api.transit.sdk.model.MissingCoverage coverage) {

        // A record with no type gets CoverageType.UNKNOWN rather than null, so getType, equals and
        // hashCode can rely on a non-null type.
        type = coverage.type.isPresent() ?
                CoverageTypeConverter.convert(coverage.type.get()) :
                CoverageType.UNKNOWN;

        Collection<com.here.api.transit.sdk.model.Operator> sdkOperators = coverage.getOperators();
        if(!sdkOperators.isEmpty()) {
            operators = new ArrayList<Operator>(sdkOperators.size());
            for (com.here.api.transit.sdk.model.Operator operator : sdkOperators) {
                // Each record is wrapped in an OperatorImpl and turned into the public Operator
                // through that class's own conversion, keeping the record order.
                operators.add(OperatorImpl.toOperator(new OperatorImpl(operator)));
            }
        } else {
            // With no operators the field gets the immutable empty list instead of a new
            // ArrayList.
            operators = Collections.emptyList();
        }

        Collection<com.here.api.transit.sdk.model.Line> sdkLines = coverage.getLines();
        if(!sdkLines.isEmpty()) {
            lines = new ArrayList<Line>(sdkLines.size());
            for(com.here.api.transit.sdk.model.Line line : sdkLines) {
                lines.add(LineImpl.toLine(new LineImpl(line)));
            }
        } else {
            lines = Collections.emptyList();
        }
    }

    public CoverageType getType() { return type; }

    /**
     * Returns a read-only view of the stored list rather than a copy, so callers cannot add or
     * remove entries.
     */
    public Collection<Operator> getOperators() { return Collections.unmodifiableCollection(operators); }

    public Collection<Line> getLines() { return Collections.unmodifiableCollection(lines); }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        if(obj == null || getClass() != obj.getClass()) return false;

        CoverageGap c = (CoverageGap)obj;

        // The type is an enum, so == is enough. The lists are compared element by element in
        // order.
        return type == c.type &&
               operators.equals(c.operators) &&
               lines.equals(c.lines);
    }

    @Override
    public int hashCode() {
        // Combines the same fields equals uses with the usual multiplier of 31, so equal gaps give
        // equal hashes.
        int res = type.hashCode();
        res = 31 * res + operators.hashCode();
        res = 31 * res + lines.hashCode();
        return res;
    }

    public static void setCoverageFactory(ObjectFactory<MissingCoverage, CoverageGap> factory) {
        CoverageGap.coverageFactory = factory;
    }

    static MissingCoverage toMissingCoverage(CoverageGap coverage) {
        // A null argument gives null back without touching the factory.
        MissingCoverage ret = null;
        if (coverage != null) {
            ret = coverageFactory.create(coverage);
        }
        return ret;
    }
}
