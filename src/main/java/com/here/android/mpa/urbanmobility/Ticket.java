/*
 * Gives a ticket's name, currency, price and area, read from a TicketData. The static block
 * registers the factory that wraps it.
 */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.TicketData;

/**
 * A ticket and its price.
 */
public class Ticket extends TransitObject<TicketData> {
    static {
        TicketData.setFactory(new ObjectFactory<Ticket, TicketData>() {
            @Override
            public Ticket create(TicketData impl) {
                return new Ticket(impl);
            }
        });
    }

    Ticket(TicketData impl) {
        super(impl);
    }

    public String getName() {
        return impl.getName();
    }

    public String getCurrency() {
        return impl.getCurrency();
    }

    /**
     * A bare double; the amount means something only together with getCurrency.
     */
    public double getPrice() {
        return impl.getPrice();
    }

    public String getArea() {
        return impl.getArea();
    }
}
