/*
 * Public view of a transit station: its name, id, accessibility flags, info, address, coordinate,
 * lines and line categories, and the distance and time to reach it, each read from a
 * TransitStation. The static block registers the factory that wraps a TransitStation.
 * StationWithDepartureBoard extends this class, so a Station may also carry a board.
 */
package com.here.android.mpa.urbanmobility;

import com.here.android.mpa.common.GeoCoordinate;
import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.TransitStation;

import java.util.Collection;
import java.util.Set;

/**
 * A transit station.
 */
public class Station extends TransitObject<TransitStation> {
    static {
        TransitStation.setFactory(new ObjectFactory<Station, TransitStation>() {
            @Override
            public Station create(TransitStation impl) {
                return new Station(impl);
            }
        });
    }

    Station(TransitStation impl) {
        super(impl);
    }

    public String getName() {
        return impl.getName();
    }

    public String getId() {
        return impl.getId();
    }

    public boolean hasBlindGuide() {
        return impl.hasBlindGuide();
    }

    public boolean hasElevator() {
        return impl.hasElevator();
    }

    public boolean hasEscalator() {
        return impl.hasEscalator();
    }

    public boolean hasBoard() {
        return impl.hasBoard();
    }

    public String getInfo() {
        return impl.getInfo();
    }

    public Address getAddress() {
        return impl.getAddress();
    }

    /**
     * Reads getLocation on the implementation; the name there differs from this getter's.
     */
    public GeoCoordinate getCoordinate() {
        return impl.getLocation();
    }

    public Collection<Line> getLines() {
        return impl.getLines();
    }

    /**
     * Returned as a Set, unlike the Collection of lines above.
     */
    public Set<LineCategory> getLineCategories() {
        return impl.getLineCategories();
    }

    /**
     * @return the distance to the station, or -1 when unknown
     */
    public int getDistanceToStation() {
        // Passed through unchanged, so the -1 for unknown must be checked before the value is used
        // as a distance, for example in a sort or a sum.
        return impl.getDistanceToStation();
    }

    /**
     * @return the duration to the station in seconds, or -1 when unknown
     */
    public long getDurationToStationSeconds() {
        // The same -1 rule applies. The value is in seconds and returned as a long.
        return impl.getDurationToStationSeconds();
    }
}
