/*
 * Converts one SDK next-departure list into the public departure board: departures, lines,
 * operators and links are each mapped element by element through their own Impl class and static
 * converter. Empty source collections become the shared immutable empty list, getters hand out
 * read-only views, and fields are only written in the constructor. toDepartureBoard then maps the
 * finished object through the factory stored by setConverter.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.Departure;
import com.here.android.mpa.urbanmobility.DepartureBoard;
import com.here.android.mpa.urbanmobility.Line;
import com.here.android.mpa.urbanmobility.Link;
import com.here.android.mpa.urbanmobility.Operator;
import com.here.api.transit.sdk.model.NextDepartureList;
import com.nokia.maps.ClassRegistrar;
import com.nokia.maps.ObjectFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class DepartureBoardImpl {
    /**
     * A list of Departure.
     */
    private List<Departure> departures;

    private Collection<Line> lines;

    private Collection<Operator> operators;

     private Collection<Link> links;

    private static ObjectFactory<DepartureBoard, DepartureBoardImpl> converter;
    static {
        ClassRegistrar.register(DepartureBoard.class);
    }

    /**
     * departureList and its four collections must be non-null, since each is dereferenced
     * directly.
     */
    protected DepartureBoardImpl( NextDepartureList departureList ) {
        List<com.here.api.transit.sdk.model.Departure> sdkDepartures = departureList.getDepartures();
        if( sdkDepartures.isEmpty()) {
            departures = Collections.emptyList();
        } else {
            departures = new ArrayList<Departure>(sdkDepartures.size());
            for( com.here.api.transit.sdk.model.Departure departure : sdkDepartures){
                // Each SDK departure is wrapped in DepartureImpl and converted to the public
                // Departure, keeping the source order.
                departures.add(DepartureImpl.toDeparture(new DepartureImpl(departure)));
            }
        }
        Collection<com.here.api.transit.sdk.model.Line> sdkLines = departureList.getLines();
        if( sdkLines.isEmpty() ) {
            lines = Collections.emptyList();
        } else {
            // Although the field is typed Collection, the stored object is always a List
            // (ArrayList or the empty list).
            lines = new ArrayList<Line>(sdkLines.size());
            for( com.here.api.transit.sdk.model.Line line : sdkLines ) {
                lines.add( LineImpl.toLine( new LineImpl(line) ) );
            }

        }
        Collection<com.here.api.transit.sdk.model.Operator> sdkOperators = departureList.getOperators();
        if( sdkOperators.isEmpty() ) {
            operators = Collections.emptyList();
        } else {
            operators = new ArrayList<Operator>(sdkOperators.size());
            for( com.here.api.transit.sdk.model.Operator operator : sdkOperators ) {
                operators.add( OperatorImpl.toOperator(new OperatorImpl(operator)) );
            }

        }
        Collection<com.here.api.transit.sdk.model.Link> sdkLinks = departureList.getLinks();
        if( sdkLinks.isEmpty() ) {
            links = Collections.emptyList();
        } else {
            links = new ArrayList<Link>(sdkLinks.size());
            for( com.here.api.transit.sdk.model.Link link : sdkLinks ) {
                links.add( LinkImpl.toLink( new LinkImpl(link) ) );
            }

        }


    }




    /**
     * Get the List of Departure.
     *
     * @return List of Departure
     */

    public final List<Departure> getDepartures() {
        return Collections.unmodifiableList(departures);
    }

    /**
     * Read-only view; changes through it throw UnsupportedOperationException.
     */
    public Collection<Line> getLines() { return Collections.unmodifiableCollection(lines); }

    public Collection<Operator> getOperators() { return Collections.unmodifiableCollection(operators); }

    public Collection<Link> getLinks() { return Collections.unmodifiableCollection(links); }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DepartureBoardImpl that = (DepartureBoardImpl) o;

        // Because each field holds a List, comparison is order-sensitive: the same departures in a
        // different order make two boards unequal.
        if (!departures.equals(that.departures)) return false;
        if (!lines.equals(that.lines)) return false;
        if (!operators.equals(that.operators)) return false;
        return links.equals(that.links);

    }

    @Override
    public int hashCode() {
        // Combines the four hashes with the multiplier 31, over the same fields compared in
        // equals.
        int result = departures.hashCode();
        result = 31 * result + lines.hashCode();
        result = 31 * result + operators.hashCode();
        result = 31 * result + links.hashCode();
        return result;
    }



    public static void setConverter(ObjectFactory<DepartureBoard, DepartureBoardImpl> factory) {
        converter = factory;
    }

    static DepartureBoard toDepartureBoard( DepartureBoardImpl impl ) {
        DepartureBoard re = null;
        if ( impl != null ) {
            // converter is null until setConverter is called, so that must happen before any
            // non-null board is converted; null input gives null.
            re = converter.create(impl);
        }
        return re;
    }
}
