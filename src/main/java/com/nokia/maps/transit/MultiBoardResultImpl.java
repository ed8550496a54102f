/*
 * Converts a multi-board response into a list of public StationWithDepartureBoard objects and a
 * collection of public Line objects. Both are built once in the constructor and never changed
 * afterwards. Getters give read-only views. equals and hashCode use both fields.
 * toMultiBoardResult hands an instance to the factory set by setResultFactory.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.Line;
import com.here.android.mpa.urbanmobility.MultiBoardResult;
import com.here.android.mpa.urbanmobility.StationWithDepartureBoard;
import com.here.api.transit.sdk.model.MultiBoardResponse;
import com.here.api.transit.sdk.model.StationWithDepartures;
import com.nokia.maps.ClassRegistrar;
import com.nokia.maps.ObjectFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Implementation backing {@link MultiBoardResult}.
 */
public class MultiBoardResultImpl {

    /**
     * Keeps the response's station order, and is the immutable empty list when the response has no
     * stations.
     */
    private List<StationWithDepartureBoard> stations;

    private Collection<Line> lines;

    /**
     * Static and shared. toMultiBoardResult needs it set by setResultFactory before any non-null
     * conversion.
     */
    private static ObjectFactory<MultiBoardResult, MultiBoardResultImpl> resultFactory;

    static {
        ClassRegistrar.register(MultiBoardResult.class);
    }

    public Collection<StationWithDepartureBoard> getStations() {
        // A read-only view, not a copy. MultiBoardRequestImpl.toResult walks it to look for
        // real-time departures.
        return Collections.unmodifiableList(stations);
    }

    public Collection<Line> getLines() {
        return Collections.unmodifiableCollection(lines);
    }

    protected MultiBoardResultImpl(MultiBoardResponse response) {
        List<StationWithDepartures> sdkStations = response.getStations();
        // With no stations the field is the empty list, and the view from getStations is simply
        // empty rather than null.
        if (sdkStations.isEmpty()) {
            this.stations = Collections.emptyList();
        } else {
            this.stations = new ArrayList<StationWithDepartureBoard>(sdkStations.size());
            for (StationWithDepartures station : sdkStations) {
                // Each SDK station is wrapped in StationWithDepartureBoardImpl and converted to
                // the public type in the same step.
                this.stations.add(StationWithDepartureBoardImpl.toBoard(new StationWithDepartureBoardImpl(station)));
            }
        }

        Collection<com.here.api.transit.sdk.model.Line> sdkLines = response.getLines();
        if (sdkLines.isEmpty()) {
            // Lines follow the same pattern as stations: empty list when none, otherwise one
            // public Line per SDK line.
            this.lines = Collections.emptyList();
        } else {
            this.lines = new ArrayList<Line>(sdkLines.size());
            for (com.here.api.transit.sdk.model.Line line : sdkLines) {
                this.lines.add(LineImpl.toLine(new LineImpl(line)));
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        MultiBoardResultImpl multiBoardResult = (MultiBoardResultImpl) obj;

        // The lists are compared element by element, so the same stations in a different order are
        // not equal.
        return stations.equals(multiBoardResult.stations) && lines.equals(multiBoardResult.lines);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, with 31 as the multiplier.
        int result = stations.hashCode();
        result = 31 * result + lines.hashCode();
        return result;
    }

    public static void setResultFactory(ObjectFactory<MultiBoardResult, MultiBoardResultImpl> factory) {
        MultiBoardResultImpl.resultFactory = factory;
    }

    static MultiBoardResult toMultiBoardResult(MultiBoardResultImpl multiBoardResult) {
        MultiBoardResult ret = null;
        // A null result gives null back without using the factory.
        if (multiBoardResult != null) {
            ret = resultFactory.create(multiBoardResult);
        }
        return ret;
    }
}
