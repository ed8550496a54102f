/*
 * Converts a transit SDK StationList into the public station and line objects of a station search
 * result, and wraps itself as a StationSearchResult through a registered factory. The constructor
 * does all conversion once: each SDK station goes through TransitStation and each SDK line through
 * LineImpl, then through their own factory conversions. The getters only hand out read-only views.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.Line;
import com.here.android.mpa.urbanmobility.Station;
import com.here.android.mpa.urbanmobility.StationSearchResult;
import com.here.api.transit.sdk.model.StationList;
import com.nokia.maps.ClassRegistrar;
import com.nokia.maps.ObjectFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class StationSearchResultData {

    private List<Station> stations;
    private Collection<Line> lines;

    public StationSearchResultData(StationList stationList) {
        if (stationList.isEmpty()) {
            this.stations = Collections.emptyList();
        } else {
            // Keeps the stations in the StationList's iteration order.
            stations = new ArrayList<>();
            for (com.here.api.transit.sdk.model.Station station : stationList) {
                stations.add(TransitStation.toStation(new TransitStation(station)));
            }
        }
        if (stationList.getLines().isEmpty()) {
            this.lines = Collections.emptySet();
        } else {
            // A HashSet drops lines that compare equal, so a line listed twice appears once, and
            // their order is not kept.
            this.lines = new HashSet<>();
            for (com.here.api.transit.sdk.model.Line line : stationList.getLines()) {
                lines.add(LineImpl.toLine(new LineImpl(line)));
            }
        }
    }

    public List<Station> getStations() { return Collections.unmodifiableList(stations); }
    public Collection<Line> getLines() { return Collections.unmodifiableCollection(lines); }

    /* ***************************** STATIC METHODS AND DATA ********************************/

    static {
        ClassRegistrar.register(StationSearchResult.class);
    }

    private static ObjectFactory<StationSearchResult, StationSearchResultData> factory;

    public static void setFactory(final ObjectFactory<StationSearchResult, StationSearchResultData> factory) {
        StationSearchResultData.factory = factory;
    }

    /**
     * Returns null for null input. A non-null call needs setFactory to have stored a factory
     * first, because it is read here without a check.
     */
    static StationSearchResult toResult(final StationSearchResultData impl) {
        StationSearchResult result = null;
        if (impl != null) {
            result = factory.create(impl);
        }
        return result;
    }
}
