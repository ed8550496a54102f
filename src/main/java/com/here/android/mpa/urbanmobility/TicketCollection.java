/*
 * Groups the tickets that together pay for a journey, read from a TicketCollectionData. Its static
 * block registers the factory that wraps that data in this type.
 */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.TicketCollectionData;

import java.util.Collection;

/**
 * The tickets that together pay for a journey.
 */
public class TicketCollection extends TransitObject<TicketCollectionData> {
    static {
        TicketCollectionData.setFactory(new ObjectFactory<TicketCollection, TicketCollectionData>() {
            @Override
            public TicketCollection create(TicketCollectionData impl) {
                return new TicketCollection(impl);
            }
        });
    }

    TicketCollection(TicketCollectionData impl) {
        super(impl);
    }

    /**
     * Each call returns what the data object holds, and this wrapper neither copies nor caches it.
     */
    public Collection<Ticket> getTickets() {
        return impl.getTickets();
    }
}
