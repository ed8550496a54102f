/*
 * Registers with TransitRequest, on first initialization, a pair of converters that link each
 * public request to its implementation in both directions.
 */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.BgFactory;
import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.TransitRequest;

/**
 * Base of the public transit requests; holds the request implementation.
 */
public abstract class AbstractRequest {
    final TransitRequest impl;

    static {
        TransitRequest.registerCaches(new BgFactory<AbstractRequest, TransitRequest>() {
            @Override
            public TransitRequest get(AbstractRequest key) {
                return key != null ? key.impl : null;
            }
        }, new ObjectFactory<AbstractRequest, TransitRequest>() {
            @Override
            public AbstractRequest create(TransitRequest impl) {
                // Builds an anonymous subclass because the class is abstract; the result is a
                // plain base request, not an instance of a named subtype such as
                // CitySearchRequest.
                return new AbstractRequest(impl) {
                };
            }
        });
    }

    AbstractRequest(TransitRequest impl) {
        this.impl = impl;
    }
}
