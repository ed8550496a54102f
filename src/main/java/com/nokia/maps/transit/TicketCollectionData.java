/*
 * Converts a transit SDK ticket collection into a list of public Ticket objects, each built
 * through TicketData and its factory, and exposes that list read-only. toTicketCollection wraps
 * the whole data object as a TicketCollection through a separately registered factory.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.Ticket;
import com.here.android.mpa.urbanmobility.TicketCollection;
import com.nokia.maps.ClassRegistrar;
import com.nokia.maps.ObjectFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class TicketCollectionData {

    private List<Ticket> tickets;

    protected TicketCollectionData(com.here.api.transit.sdk.model.TicketCollection ticketCollection) {
        Collection<com.here.api.transit.sdk.model.Ticket> tTickets = ticketCollection.getTickets();
        if (tTickets.isEmpty()) {
            this.tickets = Collections.emptyList();
        } else {
            // The list is sized to the source, so it holds the tickets in the source's iteration
            // order without regrowing.
            this.tickets = new ArrayList<>(tTickets.size());
            for (com.here.api.transit.sdk.model.Ticket ticket : tTickets) {
                this.tickets.add(TicketData.toTicket(new TicketData(ticket)));
            }
        }
    }

    public Collection<Ticket> getTickets() { return Collections.unmodifiableCollection(tickets); }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        TicketCollectionData that = (TicketCollectionData) o;
        // List equality depends on order: the same tickets in a different order make two
        // collections unequal.
        return tickets.equals(that.tickets);
    }

    @Override
    public int hashCode() {
        // Uses the list hash, which matches the list comparison in equals.
        return tickets.hashCode();
    }

    // ****    STATIC FIELDS AND METHODS         ***********************************************

    static {
        ClassRegistrar.register(TicketCollection.class);
    }

    private static ObjectFactory<TicketCollection , TicketCollectionData> factory;

    public static void setFactory(final ObjectFactory<TicketCollection, TicketCollectionData> factory) {
        TicketCollectionData.factory = factory;
    }

    /**
     * Null gives null. A non-null call requires setFactory to have run first.
     */
    static TicketCollection toTicketCollection(final TicketCollectionData impl) {
        TicketCollection result = null;
        if (impl != null) {
            result = factory.create(impl);
        }
        return result;
    }
}
