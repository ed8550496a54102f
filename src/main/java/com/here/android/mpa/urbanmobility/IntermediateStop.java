package com.here.android.mpa.urbanmobility;

import com.nokia.maps.BgFactory;
import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.IntermediateStop2;

import java.util.Date;

/**
 * A stop that a journey passes between its departure and its arrival.
 */
public class IntermediateStop extends TransitObject<IntermediateStop2> {
    static {
        IntermediateStop2.setFactories(new BgFactory<IntermediateStop, IntermediateStop2>() {
            @Override
            public IntermediateStop2 get(IntermediateStop key) {
                return key != null ? key.impl : null;
            }
        }, new ObjectFactory<IntermediateStop, IntermediateStop2>() {
            @Override
            public IntermediateStop create(IntermediateStop2 impl) {
                return new IntermediateStop(impl);
            }
        });
    }

    IntermediateStop(IntermediateStop2 impl) {
        super(impl);
    }

    public Station getStation() {
        return impl.getStation();
    }

    public Date getDepartureTime() {
        return impl.getDepartureTime();
    }

    public Date getArrivalTime() {
        return impl.getArrivalTime();
    }

    public RealTimeInfo getRealTimeInfo() {
        return impl.getRealTimeInfo();
    }
}
