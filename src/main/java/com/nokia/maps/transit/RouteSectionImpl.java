/*
 * Converts one section of a service route into the public RouteSection, building all its parts
 * once in the constructor. Departure and arrival go through TransitStop, the line through
 * LineImpl, maneuvers through RouteManeuver, stops through IntermediateStopImpl and tickets
 * through TicketCollectionData, so each of those factories must be installed before a section is
 * built. The finished object reaches callers through toRouteSection.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.urbanmobility.IntermediateStop;
import com.here.android.mpa.urbanmobility.Line;
import com.here.android.mpa.urbanmobility.Location;
import com.here.android.mpa.urbanmobility.Maneuver;
import com.here.android.mpa.urbanmobility.RouteSection;
import com.here.android.mpa.urbanmobility.TicketCollection;
import com.here.api.transit.sdk.model.JourneyStop;
import com.here.api.transit.sdk.model.Section;
import com.nokia.maps.ClassRegistrar;
import com.nokia.maps.ObjectFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A section of a transit route: where it departs and arrives, its geometry, and the line, stops
 * and tickets of a ride or the maneuvers of a walk.
 */
public class RouteSectionImpl {

    private final Location departureLocation;
    private final Location arrivalLocation;
    private final List<GeoCoordinate> geometry;
    /**
     * Null when the model section carries no line.
     */
    private final Line line;
    private final List<Maneuver> maneuvers;
    private final List<IntermediateStop> intermediateStops;
    /**
     * Null when the model section carries no tickets.
     */
    private final TicketCollection tickets;

    private static ObjectFactory<RouteSection, RouteSectionImpl> factory;

    static {
        ClassRegistrar.register(RouteSection.class);
    }

    RouteSectionImpl(Section section) {
        departureLocation = TransitStop.toLocation(new TransitStop(section.departure));
        arrivalLocation = TransitStop.toLocation(new TransitStop(section.arrival));
        // The model's graph becomes the section's geometry through CoordinateUtils.
        geometry = CoordinateUtils.toGeoCoordinateList(section.graph);
        line = section.line.isPresent() ? LineImpl.toLine(new LineImpl(section.line.get())) : null;
        // Maneuvers and intermediate stops keep the model's order; an empty model list gives an
        // empty list, so after construction these two lists are not null.
        maneuvers = new ArrayList<Maneuver>(section.maneuvers.size());
        for (com.here.api.transit.sdk.model.Maneuver maneuver : section.maneuvers) {
            maneuvers.add(RouteManeuver.toManeuver(new RouteManeuver(maneuver)));
        }
        intermediateStops = new ArrayList<IntermediateStop>(section.stops.size());
        for (JourneyStop stop : section.stops) {
            intermediateStops.add(IntermediateStopImpl.toIntermediateStop(new IntermediateStopImpl(stop)));
        }
        tickets = section.tickets.isPresent() ?
                TicketCollectionData.toTicketCollection(new TicketCollectionData(section.tickets.get())) : null;
    }

    public Location getDepartureLocation() {
        return departureLocation;
    }

    public Location getArrivalLocation() {
        return arrivalLocation;
    }

    public List<GeoCoordinate> getGeometry() {
        // The list getters return read-only views of the stored lists, while callers of getLine
        // and getTickets must handle null.
        return Collections.unmodifiableList(geometry);
    }

    public Line getLine() {
        return line;
    }

    public List<Maneuver> getManeuvers() {
        return Collections.unmodifiableList(maneuvers);
    }

    public List<IntermediateStop> getIntermediateStops() {
        return Collections.unmodifiableList(intermediateStops);
    }

    public TicketCollection getTickets() {
        return tickets;
    }

    public static void setFactory(ObjectFactory<RouteSection, RouteSectionImpl> factory) {
        RouteSectionImpl.factory = factory;
    }

    /**
     * Returns null for null input. Otherwise setFactory must have been called first.
     */
    static RouteSection toRouteSection(RouteSectionImpl impl) {
        // Stays null unless impl is non-null, in which case the factory set by setFactory builds
        // the section.
        RouteSection section = null;
        if (impl != null) {
            section = factory.create(impl);
        }
        return section;
    }
}
