package com.here.android.mpa.urbanmobility;

import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.RealTimeInfoWrapper;

import java.util.Date;

/**
 * The times and platform as the vehicle runs today.
 */
public class RealTimeInfo extends TransitObject<RealTimeInfoWrapper> {
    /**
     * A change of the run; declared in the transit model's order.
     */
    public enum Status {
        /**
         * This order must keep tracking the transit model's order. Reordering shifts the ordinals.
         */
        CANCELLED,
        ADDED,
        REPLACED,
        REDIRECTED
    }

    static {
        // Registers the wrapper factory for real-time data.
        RealTimeInfoWrapper.setFactory(new ObjectFactory<RealTimeInfo, RealTimeInfoWrapper>() {
            @Override
            public RealTimeInfo create(RealTimeInfoWrapper impl) {
                return new RealTimeInfo(impl);
            }
        });
    }

    RealTimeInfo(RealTimeInfoWrapper impl) {
        super(impl);
    }

    /**
     * @return the real departure time, or null when the service gave none
     */
    public Date getDepartureTime() {
        return impl.getDepartureTime();
    }

    /**
     * @return the real arrival time, or null when the service gave none
     */
    public Date getArrivalTime() {
        return impl.getArrivalTime();
    }

    /**
     * The platform as the vehicle runs today. Compare it with the scheduled platform on Departure
     * or Location to spot a change.
     */
    public String getPlatform() {
        return impl.getPlatform();
    }

    /**
     * @return the change of the run, or null when it runs as planned
     */
    public Status getStatus() {
        return impl.getStatus();
    }
}
