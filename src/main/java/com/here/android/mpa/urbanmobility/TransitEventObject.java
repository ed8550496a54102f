/*
 * Shared base for departure types. It holds a TransitEvent implementation and reads the line,
 * label, operator, date and real-time state from it, so subclasses such as Departure add only
 * their own getters. The type bound lets these getters call TransitEvent methods on impl without a
 * cast.
 */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.transit.TransitEvent;

import java.util.Date;

/**
 * Base of the public departures: the line, time and real-time state of a departure.
 */
abstract class TransitEventObject<I extends TransitEvent> extends TransitObject<I> {

    /**
     * Package-private in an abstract class, so only subclasses in this package can pass an
     * implementation up.
     */
    TransitEventObject(I impl) {
        super(impl);
    }

    public Line getLine() {
        return impl.getLine();
    }

    public String getLabel() {
        return impl.getLabel();
    }

    public Operator getOperator() {
        return impl.getOperator();
    }

    public Date getDate() {
        return impl.getDate();
    }

    public boolean hasRealTimeInfo() {
        return impl.hasRealTimeInfo();
    }

    public RealTimeInfo getRealTimeInfo() {
        return impl.getRealTimeInfo();
    }

    public boolean isCancelled() {
        return impl.isCancelled();
    }

    public boolean isDelayed() {
        return impl.isDelayed();
    }
}
