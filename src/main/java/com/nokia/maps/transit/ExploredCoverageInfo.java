/*
 * Copies an SDK ExploredCoverage into a value object: line count, radius and stop count as ints,
 * plus its stations and lines. The stations are converted to public Station objects through
 * TransitStation, and the lines to public Line objects through LineImpl. Callers get read-only
 * views of both collections, and equality covers all five fields. toExploredCoverage wraps the
 * object as a public ExploredCoverage through the factory set with setFactory.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.ExploredCoverage;
import com.here.android.mpa.urbanmobility.Line;
import com.here.android.mpa.urbanmobility.Station;
import com.nokia.maps.ClassRegistrar;
import com.nokia.maps.ObjectFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ExploredCoverageInfo {
    private static ObjectFactory<ExploredCoverage, ExploredCoverageInfo> factory;

    private int linesCount;
    private int radius;
    private int stopsCount;
    private List<Station> stations;
    private List<Line> lines;

    static {
        ClassRegistrar.register(ExploredCoverage.class);
    }
    /**
     * The counts are taken from the SDK fields, not from the sizes of the converted collections.
     */
    public ExploredCoverageInfo(com.here.api.transit.sdk.model.ExploredCoverage coverage) {
        linesCount = coverage.linesCount;
        radius = coverage.radius;
        stopsCount = coverage.stopsCount;

        Collection<com.here.api.transit.sdk.model.Station> sdkStations = coverage.getStations();
        // An empty SDK collection maps to the immutable empty list. A non-empty one is converted
        // element by element in iteration order, so three SDK stations give a three-element list.
        if (!sdkStations.isEmpty()) {
            stations = new ArrayList<Station>(sdkStations.size());

            for (com.here.api.transit.sdk.model.Station station : sdkStations) {
                stations.add(TransitStation.toStation(new TransitStation(station)));
            }
        } else {
            stations = Collections.emptyList();
        }

        Collection<com.here.api.transit.sdk.model.Line> sdkLines = coverage.getLines();
        // Lines follow the same empty and non-empty rule as stations.
        if (!sdkLines.isEmpty()) {
            lines = new ArrayList<Line>(sdkLines.size());

            for (com.here.api.transit.sdk.model.Line line : sdkLines) {
                lines.add(LineImpl.toLine(new LineImpl(line)));
            }
        } else {
            lines = Collections.emptyList();
        }
    }

    public int getLinesCount() {
        return linesCount;
    }

    public int getRadius() {
        return radius;
    }

    public int getStopsCount() {
        return stopsCount;
    }

    public Collection<Station> getStations() {
        // The view reflects the internal list and rejects modification.
        return Collections.unmodifiableCollection(stations);
    }

    public Collection<Line> getLines() {
        return Collections.unmodifiableCollection(lines);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ExploredCoverageInfo exploredCoverage = (ExploredCoverageInfo) o;
        // List equality depends on order, so the same stations in a different order make two
        // coverages unequal.
        return linesCount == exploredCoverage.linesCount &&
                radius == exploredCoverage.radius &&
                stopsCount == exploredCoverage.stopsCount &&
                stations.equals(exploredCoverage.stations) &&
                lines.equals(exploredCoverage.lines);
    }

    @Override
    public int hashCode() {
        int result = linesCount;
        result = 31 * result + radius;
        result = 31 * result + stopsCount;
        result = 31 * result + stations.hashCode();
        result = 31 * result + lines.hashCode();
        return result;
    }


    public static void setFactory(final ObjectFactory<ExploredCoverage, ExploredCoverageInfo> factory) {
        ExploredCoverageInfo.factory = factory;
    }

    static ExploredCoverage toExploredCoverage(ExploredCoverageInfo exploredCoverage) {
        ExploredCoverage ret = null;

        // A null coverage yields null without using the factory.
        if (exploredCoverage != null) {
            ret = factory.create(exploredCoverage);
        }

        return ret;
    }
}
