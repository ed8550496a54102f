/*
 * Public view of one departure. It adds the platform, frequency, alternatives and station to the
 * line, time and real-time getters inherited from TransitEventObject, all read from a
 * DepartureImpl. The static block registers the factory through which DepartureImpl is wrapped in
 * this type.
 */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.DepartureImpl;

import java.util.List;

/**
 * A departure from a station.
 */
public class Departure extends TransitEventObject<DepartureImpl> {
    static {
        DepartureImpl.setFactory(new ObjectFactory<Departure, DepartureImpl>() {
            @Override
            public Departure create(DepartureImpl impl) {
                return new Departure(impl);
            }
        });
    }

    Departure(DepartureImpl impl) {
        super(impl);
    }

    public String getPlatform() {
        return impl.getPlatform();
    }

    public DepartureFrequency getFrequency() {
        return impl.getFrequency();
    }

    public List<AlternativeDeparture> getAlternatives() {
        return impl.getAlternatives();
    }

    public Station getStation() {
        return impl.getStation();
    }
}
