/*
 * Adds a departure board to a Station. The implementation is a StationWithDepartureBoardImpl,
 * passed up as the Station's TransitStation.
 */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.StationWithDepartureBoardImpl;

/**
 * A station with its departure board.
 */
public class StationWithDepartureBoard extends Station {
    static {
        StationWithDepartureBoardImpl.setBoardFactory(new ObjectFactory<StationWithDepartureBoard, StationWithDepartureBoardImpl>() {
            @Override
            public StationWithDepartureBoard create(StationWithDepartureBoardImpl impl) {
                return new StationWithDepartureBoard(impl);
            }
        });
    }

    StationWithDepartureBoard(StationWithDepartureBoardImpl impl) {
        super(impl);
    }

    public DepartureBoard getDepartureBoard() {
        // The cast holds because the only constructor takes a StationWithDepartureBoardImpl, so
        // impl is always of that type.
        return ((StationWithDepartureBoardImpl) impl).getDepartureBoard();
    }
}
