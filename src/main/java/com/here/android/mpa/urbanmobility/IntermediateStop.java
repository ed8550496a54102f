/*
 * Wraps an IntermediateStopImpl to give the station a journey passes and its planned and real-time
 * times there. Unlike most wrappers here, it registers two factories. One turns a wrapper back
 * into its implementation, and the other builds a wrapper from an implementation, so the
 * implementation side can convert in both directions.
 */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.BgFactory;
import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.IntermediateStopImpl;

import java.util.Date;

/**
 * A stop that a journey passes between its departure and its arrival.
 */
public class IntermediateStop extends TransitObject<IntermediateStopImpl> {
    static {
        IntermediateStopImpl.setFactories(new BgFactory<IntermediateStop, IntermediateStopImpl>() {
            @Override
            public IntermediateStopImpl get(IntermediateStop key) {
                // Reads the package-private field directly, and a null wrapper maps to a null
                // implementation rather than throwing.
                return key != null ? key.impl : null;
            }
        }, new ObjectFactory<IntermediateStop, IntermediateStopImpl>() {
            @Override
            public IntermediateStop create(IntermediateStopImpl impl) {
                return new IntermediateStop(impl);
            }
        });
    }

    IntermediateStop(IntermediateStopImpl impl) {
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
