/*
 * Wraps a PlacesTransitOperatorSupplier and exposes only its title. The static block registers
 * factories with PlacesTransitOperatorSupplier. One returns the wrapper's nativeSupplier, or null
 * for a null wrapper. The other builds a wrapper, or returns null for a null implementation.
 * hashCode and equals both depend only on nativeSupplier, so equal wrappers always have equal hash
 * codes.
 */
package com.here.android.mpa.search;

import com.nokia.maps.PlacesTransitOperatorSupplier;
import com.nokia.maps.ObjectFactory;
import com.nokia.maps.annotation.Online;
import com.nokia.maps.BgFactory;

/**
 * The class that represents the TransitOperatorSupplier object from the search request.
 */
@Online
public class TransitOperatorSupplier {

    protected PlacesTransitOperatorSupplier nativeSupplier;

    static {
        PlacesTransitOperatorSupplier.setFactories(
                new BgFactory<TransitOperatorSupplier, PlacesTransitOperatorSupplier>() {

                    @Override
                    public PlacesTransitOperatorSupplier get(TransitOperatorSupplier key) {
                        return key != null ? key.nativeSupplier : null;
                    }
                },
                new ObjectFactory<TransitOperatorSupplier, PlacesTransitOperatorSupplier>() {

                    @Override
                    public TransitOperatorSupplier create(PlacesTransitOperatorSupplier other) {
                        return other != null ? new TransitOperatorSupplier(other) : null;
                    }
                }
        );
    }

    TransitOperatorSupplier(PlacesTransitOperatorSupplier supplier) {
        nativeSupplier = supplier;
    }

    /**
     * Returns the title of supplier
     *
     * @return the title of this supplier
     */
    public String getTitle() {
        // Dereferences nativeSupplier without a check, so a wrapper built around null throws
        // NullPointerException here.
        return nativeSupplier.getTitle();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Adds the native hash to 31, or adds 0 when nativeSupplier is null, giving 31 in that
        // case.
        result = prime * result
                + ((nativeSupplier == null) ? 0 : nativeSupplier.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Compares exact classes, so a subclass instance never equals a plain
        // TransitOperatorSupplier.
        if (getClass() != obj.getClass()) {
            return false;
        }
        TransitOperatorSupplier other = (TransitOperatorSupplier) obj;
        return nativeSupplier == null ? other.nativeSupplier == null : nativeSupplier.equals(other.nativeSupplier);
    }
}
