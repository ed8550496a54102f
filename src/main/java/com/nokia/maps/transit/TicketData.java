/*
 * Holds one ticket's name, currency, price and area, copied from the transit SDK, and wraps itself
 * as a public Ticket through the factory stored by setFactory. Equality and hashing cover all four
 * fields.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.Ticket;
import com.nokia.maps.ClassRegistrar;
import com.nokia.maps.ObjectFactory;

public class TicketData {

    private String name;
    private String currency;
    private double price;
    private String area;

    protected TicketData(com.here.api.transit.sdk.model.Ticket ticket) {
        this.name = ticket.name;
        this.currency = ticket.currency;
        this.price = ticket.price;
        // A missing area becomes the empty string, so equals and hashCode can call area methods
        // directly.
        this.area = ticket.area.orElse("");
    }

    public String getName() { return name; }
    public String getCurrency() { return currency; }
    public double getPrice() { return price; }
    public String getArea() { return area; }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        TicketData that = (TicketData) o;
        // Unlike ==, Double.compare treats two NaN prices as equal and treats 0.0 and -0.0 as
        // different.
        return Double.compare(that.price, price) == 0 &&
                name.equals(that.name) &&
                currency.equals(that.currency) &&
                area.equals(that.area);
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = name.hashCode();
        result = 31 * result + currency.hashCode();
        // Folds the 64 bits of the price into an int the same way Double.hashCode does, which
        // matches the Double.compare test in equals.
        temp = Double.doubleToLongBits(price);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + area.hashCode();
        return result;
    }

    // ****    STATIC FIELDS AND METHODS         ***********************************************

    static {
        ClassRegistrar.register(Ticket.class);
    }

    private static ObjectFactory<Ticket , TicketData> factory;

    public static void setFactory(final ObjectFactory<Ticket, TicketData> factory) {
        TicketData.factory = factory;
    }

    /**
     * Null gives null. setFactory must have stored a factory before any non-null call.
     */
    static Ticket toTicket(final TicketData impl) {
        Ticket result = null;
        if ( impl != null) {
            result = factory.create(impl);
        }
        return result;
    }

}
