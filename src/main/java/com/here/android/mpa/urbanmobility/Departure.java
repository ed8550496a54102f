package com.here.android.mpa.urbanmobility;

import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.Departure2;

import java.util.List;

/**
 * A departure from a station.
 */
public class Departure extends TransitEventObject<Departure2> {
    static {
        Departure2.setRequestFactory(new ObjectFactory<Departure, Departure2>() {
            @Override
            public Departure create(Departure2 impl) {
                return new Departure(impl);
            }
        });
    }

    Departure(Departure2 impl) {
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
