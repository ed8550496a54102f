/*
 * Exposes the minimum and maximum departure counts, planned and real-time, read straight from a
 * DepartureFrequencyInfo. The factory set in the static block is how the info class produces these
 * wrappers.
 */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.DepartureFrequencyInfo;

/**
 * How many departures a service makes; -1 for a count that is unknown.
 */
public class DepartureFrequency extends TransitObject<DepartureFrequencyInfo> {
    static {
        DepartureFrequencyInfo.setFactory(new ObjectFactory<DepartureFrequency, DepartureFrequencyInfo>() {
            @Override
            public DepartureFrequency create(DepartureFrequencyInfo impl) {
                return new DepartureFrequency(impl);
            }
        });
    }

    DepartureFrequency(DepartureFrequencyInfo impl) {
        super(impl);
    }

    /**
     * Passed through unchanged, so an unknown -1 reaches callers as is; check for it before
     * arithmetic such as max minus min.
     */
    public int getMaxCount() {
        return impl.getMaxCount();
    }

    public int getMinCount() {
        return impl.getMinCount();
    }

    public int getMaxRealTimeCount() {
        return impl.getMaxRealTimeCount();
    }

    public int getMinRealTimeCount() {
        return impl.getMinRealTimeCount();
    }
}
