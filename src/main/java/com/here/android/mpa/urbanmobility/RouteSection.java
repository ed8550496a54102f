package com.here.android.mpa.urbanmobility;

import com.here.android.mpa.common.GeoCoordinate;
import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.RouteSectionImpl;

import java.util.List;

/**
 * A section of a transit route: a walk, or a ride on one line.
 */
public class RouteSection extends TransitObject<RouteSectionImpl> {
    static {
        // Registers the wrapper factory for route sections.
        RouteSectionImpl.setFactory(new ObjectFactory<RouteSection, RouteSectionImpl>() {
            @Override
            public RouteSection create(RouteSectionImpl impl) {
                return new RouteSection(impl);
            }
        });
    }

    RouteSection(RouteSectionImpl impl) {
        super(impl);
    }

    /**
     * The departure and arrival locations bound the section, and getGeometry() traces the path
     * between them.
     */
    public Location getDepartureLocation() {
        return impl.getDepartureLocation();
    }

    public Location getArrivalLocation() {
        return impl.getArrivalLocation();
    }

    public List<GeoCoordinate> getGeometry() {
        return impl.getGeometry();
    }

    /**
     * @return the line of a ride, or null for a walk
     */
    public Line getLine() {
        return impl.getLine();
    }

    /**
     * Maneuvers are the steps of a walk. A ride lists its passed stops in getIntermediateStops().
     */
    public List<Maneuver> getManeuvers() {
        return impl.getManeuvers();
    }

    public List<IntermediateStop> getIntermediateStops() {
        return impl.getIntermediateStops();
    }

    /**
     * @return the tickets of a ride, or null when the service gave none
     */
    public TicketCollection getTickets() {
        return impl.getTickets();
    }
}
