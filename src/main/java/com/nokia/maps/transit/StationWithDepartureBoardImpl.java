/*
 * Extends the transit station data with a departure board built from the SDK station's departures,
 * and wraps itself as a public StationWithDepartureBoard through its own board factory. The board
 * is converted once, in the constructor, through DepartureBoardImpl and its factory.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.DepartureBoard;
import com.here.android.mpa.urbanmobility.StationWithDepartureBoard;
import com.here.api.transit.sdk.model.StationWithDepartures;
import com.nokia.maps.ClassRegistrar;
import com.nokia.maps.ObjectFactory;

public class StationWithDepartureBoardImpl extends TransitStation {

    private DepartureBoard departureBoard;

    protected StationWithDepartureBoardImpl(StationWithDepartures station) {
        super(station);
        // The superclass constructor has already converted the station fields, so only the
        // departures are added here.
        this.departureBoard = DepartureBoardImpl.toDepartureBoard(new DepartureBoardImpl(station.getDepartures()));
    }

    public DepartureBoard getDepartureBoard() { return departureBoard; }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        // Station fields are compared first through TransitStation.equals, then the boards. The
        // getClass test keeps an instance of this class from equalling a plain station that has
        // the same fields.
        if (!super.equals(o))
            return false;
        StationWithDepartureBoardImpl that = (StationWithDepartureBoardImpl) o;
        return departureBoard.equals(that.departureBoard);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Adds the board's hash to the station hash with the same 31-multiplier pattern, so the
        // result stays consistent with equals.
        result = 31 * result + departureBoard.hashCode();
        return result;
    }

    // ****    STATIC FIELDS AND METHODS         ***********************************************

    static {
        ClassRegistrar.register(StationWithDepartureBoard.class);
    }

    private static ObjectFactory<StationWithDepartureBoard , StationWithDepartureBoardImpl> boardFactory;

    public static void setBoardFactory(final ObjectFactory<StationWithDepartureBoard, StationWithDepartureBoardImpl> factory) {
        StationWithDepartureBoardImpl.boardFactory = factory;
    }

    /**
     * A null input gives null; this uses boardFactory, which is separate from the factory inherited
     * from TransitStation.
     */
    static StationWithDepartureBoard toBoard(final StationWithDepartureBoardImpl impl) {
        StationWithDepartureBoard result = null;
        if ( impl != null) {
            result = boardFactory.create(impl);
        }
        return result;
    }
}
