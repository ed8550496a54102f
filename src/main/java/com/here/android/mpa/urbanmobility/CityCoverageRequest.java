package com.here.android.mpa.urbanmobility;

import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.CityCoverageRequestImpl;

/**
 * A request for the transit coverage of cities.
 */
public class CityCoverageRequest extends AbstractRequest {
    /**
     * Which cities a coverage request reports: all, new or updated ones.
     */
    public enum UpdateType {
        ALL,
        NEW,
        UPDATED
    }

    static {
        // Set when the class loads, so the platform can wrap its coverage requests.
        CityCoverageRequestImpl.setConverter(new ObjectFactory<CityCoverageRequest, CityCoverageRequestImpl>() {
            @Override
            public CityCoverageRequest create(CityCoverageRequestImpl impl) {
                return new CityCoverageRequest(impl);
            }
        });
    }

    /**
     * Hands impl to AbstractRequest, whose get side then maps this request back to it.
     */
    CityCoverageRequest(CityCoverageRequestImpl impl) {
        super(impl);
    }
}
