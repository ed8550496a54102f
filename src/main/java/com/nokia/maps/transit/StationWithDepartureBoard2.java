package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.DepartureBoard;
import com.here.android.mpa.urbanmobility.StationWithDepartureBoard;
import com.here.api.transit.sdk.model.StationWithDepartures;
import com.nokia.maps.ClassRegistrar;
import com.nokia.maps.ObjectFactory;

public class StationWithDepartureBoard2 extends TransitStation {

    private DepartureBoard departureBoard;

    protected StationWithDepartureBoard2(StationWithDepartures station) {
        super(station);
        // The departure board is built from the same station object passed to the superclass.
        this.departureBoard = DepartureBoardImpl.toDepartureBoard(new DepartureBoardImpl(station.getDepartures()));
    }

    public DepartureBoard getDepartureBoard() { return departureBoard; }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        // The board is compared only after the station fields match; hashCode folds it in the same
        // way.
        if (!super.equals(o))
            return false;
        StationWithDepartureBoard2 that = (StationWithDepartureBoard2) o;
        return departureBoard.equals(that.departureBoard);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + departureBoard.hashCode();
        return result;
    }

    // ****    STATIC FIELDS AND METHODS         ***********************************************

    static {
        ClassRegistrar.register(StationWithDepartureBoard.class);
    }

    private static ObjectFactory<StationWithDepartureBoard , StationWithDepartureBoard2> factory2;

    public static void setFactory2(final ObjectFactory<StationWithDepartureBoard, StationWithDepartureBoard2> factory) {
        StationWithDepartureBoard2.factory2 = factory;
    }

    /**
     * A null input gives null; this uses factory2, which is separate from the factory inherited
     * from TransitStation.
     */
    static StationWithDepartureBoard toBoard(final StationWithDepartureBoard2 impl) {
        StationWithDepartureBoard result = null;
        if ( impl != null) {
            result = factory2.create(impl);
        }
        return result;
    }
}
