package com.here.android.mpa.search;

import com.nokia.maps.PlacesAttribute;
import com.nokia.maps.annotation.Online;

import java.util.List;
import java.util.Map;

/**
 * An extended attribute containing {@link TransitLine} and {@link TransitDestination} items.
 */
@Online
public class TransitLinesAttribute extends ExtendedAttribute {

    /**
     * Package-private; the attribute data is read from the wrapped attribute kept by the
     * superclass.
     */
    TransitLinesAttribute(PlacesAttribute attr) {
        super(attr);
    }

    /**
     * Returns a mapping of identifiers to {@link TransitLine} instances.
     *
     * @return the  mapping of identifiers to TransitLine objects
     */
    public Map<String, TransitLine> getLines() {
        // The map's keys are line identifiers, the same kind of keys used by schedule pages.
        return nativeAttribute.getTransitLines();
    }

    /**
     * Returns a list of {@link TransitDestination} instances.
     *
     * @return the list of TransitDestinations
     */
    public List<TransitDestination> getDestinations() {
        // Returned as it comes from the wrapped attribute; no copy is made here.
        return nativeAttribute.getTransitDestinations();
    }

}
