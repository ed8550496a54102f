/*
 * Replacement of the transit service's client library (model): the tickets of a route section.
 */
package com.here.api.transit.sdk.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The tickets valid for a ride.
 */
public class TicketCollection {
    private final List<Ticket> tickets = new ArrayList<Ticket>();

    public List<Ticket> getTickets() {
        return tickets;
    }
}
