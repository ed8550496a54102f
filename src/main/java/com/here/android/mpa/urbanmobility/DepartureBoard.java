/*
 * Wraps a DepartureBoardImpl and exposes its departures together with the lines, operators and
 * links they refer to, each read from the implementation on every call. A converter registered in
 * the static block lets the implementation build these wrappers, and the package-private
 * constructor keeps creation inside this package.
 */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.DepartureBoardImpl;

import java.util.Collection;
import java.util.List;

/**
 * The departures from a station, with their lines, operators and links.
 */
public class DepartureBoard extends TransitObject<DepartureBoardImpl> {
    static {
        DepartureBoardImpl.setConverter(new ObjectFactory<DepartureBoard, DepartureBoardImpl>() {
            @Override
            public DepartureBoard create(DepartureBoardImpl impl) {
                return new DepartureBoard(impl);
            }
        });
    }

    DepartureBoard(DepartureBoardImpl impl) {
        super(impl);
    }

    public List<Departure> getDepartures() {
        return impl.getDepartures();
    }

    public Collection<Line> getLines() {
        return impl.getLines();
    }

    public Collection<Operator> getOperators() {
        return impl.getOperators();
    }

    public Collection<Link> getLinks() {
        return impl.getLinks();
    }
}
