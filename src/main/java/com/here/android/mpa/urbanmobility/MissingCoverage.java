/*
 * Tells which kind of coverage a city lacks and which operators and lines are concerned, all read
 * from a CoverageGap. The static block gives CoverageGap the factory through which it is wrapped
 * in this type.
 */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.CoverageGap;

import java.util.Collection;

/**
 * What a city's transit coverage lacks.
 */
public class MissingCoverage extends TransitObject<CoverageGap> {
    static {
        CoverageGap.setCoverageFactory(new ObjectFactory<MissingCoverage, CoverageGap>() {
            @Override
            public MissingCoverage create(CoverageGap impl) {
                return new MissingCoverage(impl);
            }
        });
    }

    MissingCoverage(CoverageGap impl) {
        super(impl);
    }

    /**
     * A CoverageType, which includes UNKNOWN, so callers must handle that value too.
     */
    public CoverageType getType() {
        return impl.getType();
    }

    public Collection<Operator> getOperators() {
        return impl.getOperators();
    }

    public Collection<Line> getLines() {
        return impl.getLines();
    }
}
