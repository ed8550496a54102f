/*
 * Ties a CitySearchRequestImpl to the public request type: the constructor hands it to
 * AbstractRequest, which keeps it as impl, and the static block registers a converter that creates
 * a new wrapper for each implementation.
 */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.CitySearchRequestImpl;

/**
 * A search for the cities the transit service covers.
 */
public class CitySearchRequest extends AbstractRequest {
    static {
        CitySearchRequestImpl.setConverter(new ObjectFactory<CitySearchRequest, CitySearchRequestImpl>() {
            @Override
            public CitySearchRequest create(CitySearchRequestImpl impl) {
                return new CitySearchRequest(impl);
            }
        });
    }

    CitySearchRequest(CitySearchRequestImpl impl) {
        super(impl);
    }
}
