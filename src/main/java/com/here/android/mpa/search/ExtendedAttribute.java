/*
 * Wraps a PlacesAttribute. On first initialization it registers a pair of converters with
 * PlacesAttribute: one reads the wrapped attribute out, and the other builds a
 * TransitLinesAttribute around a given attribute.
 */
package com.here.android.mpa.search;

import com.nokia.maps.BgFactory;
import com.nokia.maps.ObjectFactory;
import com.nokia.maps.PlacesAttribute;

/**
 * An extended attribute of a place.
 */
public class ExtendedAttribute {

    static {
        PlacesAttribute.setFactories(new BgFactory<ExtendedAttribute, PlacesAttribute>() {
            @Override
            public PlacesAttribute get(ExtendedAttribute key) {
                // Null passes through in both directions rather than raising an exception.
                return key != null ? key.nativeAttribute : null;
            }
        }, new ObjectFactory<ExtendedAttribute, PlacesAttribute>() {
            @Override
            public ExtendedAttribute create(PlacesAttribute other) {
                // The platform's attributes are the transit lines of a place.
                return other != null ? new TransitLinesAttribute(other) : null;
            }
        });
    }

    protected PlacesAttribute nativeAttribute;

    ExtendedAttribute(PlacesAttribute attr) {
        nativeAttribute = attr;
    }
}
