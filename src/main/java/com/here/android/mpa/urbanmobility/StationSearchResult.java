/*
 * Carries the stations a station search found and the lines serving them, both read from a
 * StationSearchResultData. The static block registers the factory through which the data object is
 * wrapped in this type.
 */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.StationSearchResultData;

import java.util.Collection;
import java.util.List;

/**
 * The stations a station search found, and their lines.
 */
public class StationSearchResult extends TransitObject<StationSearchResultData> {
    static {
        StationSearchResultData.setFactory(new ObjectFactory<StationSearchResult, StationSearchResultData>() {
            @Override
            public StationSearchResult create(StationSearchResultData impl) {
                return new StationSearchResult(impl);
            }
        });
    }

    StationSearchResult(StationSearchResultData impl) {
        super(impl);
    }

    /**
     * A List, so the order given by the data object is kept; getLines returns only a Collection.
     */
    public List<Station> getStations() {
        return impl.getStations();
    }

    public Collection<Line> getLines() {
        return impl.getLines();
    }
}
