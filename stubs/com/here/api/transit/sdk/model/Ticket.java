/*
 * Replacement of the transit service's client library (model): a ticket.
 */
package com.here.api.transit.sdk.model;

import java.util.Optional;

/**
 * A ticket for a ride, and its price.
 */
public class Ticket {
    public String name;
    public String currency;
    public double price;
    public Optional<String> area;
}
