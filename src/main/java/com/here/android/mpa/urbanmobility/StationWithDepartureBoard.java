package com.here.android.mpa.urbanmobility;

import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.StationWithDepartureBoard2;

/**
 * A station with its departure board.
 */
public class StationWithDepartureBoard extends Station {
    static {
        StationWithDepartureBoard2.setFactory2(new ObjectFactory<StationWithDepartureBoard, StationWithDepartureBoard2>() {
            @Override
            public StationWithDepartureBoard create(StationWithDepartureBoard2 impl) {
                return new StationWithDepartureBoard(impl);
            }
        });
    }

    StationWithDepartureBoard(StationWithDepartureBoard2 impl) {
        super(impl);
    }

    public DepartureBoard getDepartureBoard() {
        return ((StationWithDepartureBoard2) impl).getDepartureBoard();
    }
}
