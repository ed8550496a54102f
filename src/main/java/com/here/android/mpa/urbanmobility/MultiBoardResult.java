/*
 * Holds the stations found near a point, each with its own departure board, plus the lines they
 * serve, read from a MultiBoardResultImpl. The static block registers the factory that turns the
 * implementation into this public type.
 */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.MultiBoardResultImpl;

import java.util.Collection;

/**
 * The stations near a point with their departure boards, and their lines.
 */
public class MultiBoardResult extends TransitObject<MultiBoardResultImpl> {
    static {
        MultiBoardResultImpl.setResultFactory(new ObjectFactory<MultiBoardResult, MultiBoardResultImpl>() {
            @Override
            public MultiBoardResult create(MultiBoardResultImpl impl) {
                return new MultiBoardResult(impl);
            }
        });
    }

    MultiBoardResult(MultiBoardResultImpl impl) {
        super(impl);
    }

    /**
     * Elements are StationWithDepartureBoard, so each station's board is reached through
     * getDepartureBoard().
     */
    public Collection<StationWithDepartureBoard> getStations() {
        return impl.getStations();
    }

    public Collection<Line> getLines() {
        return impl.getLines();
    }
}
