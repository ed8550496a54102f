/*
 * Reports what the transit service found around a point: the radius searched, the counts of stops
 * and lines, and the stations and lines themselves, each read from an ExploredCoverageInfo. The
 * static block gives the info class the factory that wraps it in this type.
 */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.ExploredCoverageInfo;

import java.util.Collection;

/**
 * The transit coverage found around a point: its radius, stations and lines.
 */
public class ExploredCoverage extends TransitObject<ExploredCoverageInfo> {
    static {
        ExploredCoverageInfo.setFactory(new ObjectFactory<ExploredCoverage, ExploredCoverageInfo>() {
            @Override
            public ExploredCoverage create(ExploredCoverageInfo impl) {
                return new ExploredCoverage(impl);
            }
        });
    }

    ExploredCoverage(ExploredCoverageInfo impl) {
        super(impl);
    }

    public int getLinesCount() {
        return impl.getLinesCount();
    }

    public int getRadius() {
        return impl.getRadius();
    }

    public int getStopsCount() {
        return impl.getStopsCount();
    }

    /**
     * Each call asks the info object again, and this wrapper keeps no copy of its own.
     */
    public Collection<Station> getStations() {
        return impl.getStations();
    }

    public Collection<Line> getLines() {
        return impl.getLines();
    }
}
