/*
 * Wraps a TransitDeparture and adds no members, taking all behaviour from TransitEventObject; the
 * static block registers a factory so TransitDeparture can wrap each implementation in a new
 * AlternativeDeparture.
 */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.TransitDeparture;

/**
 * Another departure of the same service.
 */
public class AlternativeDeparture extends TransitEventObject<TransitDeparture> {
    static {
        TransitDeparture.setDepartureMapper(new ObjectFactory<AlternativeDeparture, TransitDeparture>() {
            @Override
            public AlternativeDeparture create(TransitDeparture impl) {
                return new AlternativeDeparture(impl);
            }
        });
    }

    AlternativeDeparture(TransitDeparture impl) {
        super(impl);
    }
}
