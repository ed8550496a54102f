package com.here.android.mpa.search;

import com.nokia.maps.PlacesTransitOperator;
import com.nokia.maps.ObjectFactory;
import com.nokia.maps.annotation.Online;
import com.nokia.maps.BgFactory;

import java.util.Map;

/**
 * The class that represents the TransitOperator object from the search request.
 */
@Online
public class TransitOperator {
    /**
     * Wrapped platform operator; getters read through it and need it to be non-null.
     */
    protected PlacesTransitOperator nativeOperator;

    static {
        // Registered when the class loads. The platform layer uses these factories to unwrap
        // operators and to build wrappers for the operators it returns.
        PlacesTransitOperator.setFactories(new BgFactory<TransitOperator, PlacesTransitOperator>() {

            @Override
            public PlacesTransitOperator get(TransitOperator key) {
                // A null wrapper maps to null.
                return key != null ? key.nativeOperator : null;
            }

        }, new ObjectFactory<TransitOperator, PlacesTransitOperator>() {

            @Override
            public TransitOperator create(PlacesTransitOperator other) {
                // A null platform operator maps to null, not to an empty wrapper.
                return other != null ? new TransitOperator(other) : null;
            }
        });
    }

    /**
     * Package-private, so instances come from the registered factory or from this package.
     */
    TransitOperator(PlacesTransitOperator operator) {
        nativeOperator = operator;
    }

    /**
     * Returns unique identifier of this operator
     *
     * @return the id of this operator
     */
    public String getId() {
        return nativeOperator.getId();
    }

    /**
     * Returns the title of this operator
     *
     * @return the title of this operator
     */
    public String getTitle() {
        return nativeOperator.getTitle();
    }

    /**
     * Returns the supplier of this operator
     *
     * @return the supplier of this operator
     */
    public TransitOperatorSupplier getSupplier() {
        return nativeOperator.getSupplier();
    }

    /**
     * Returns the links of this operator.
     *
     * @return the mapping of the keys to TransitOperatorLinks
     */
    public Map<String, TransitOperatorLink> getLinks() {
        // The map's values are link wrappers produced on the platform side.
        return nativeOperator.getLinks();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hash comes from the wrapped operator alone; it is 31 when that is null.
        result = prime * result
                + ((nativeOperator == null) ? 0 : nativeOperator.hashCode());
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
        if (getClass() != obj.getClass()) {
            return false;
        }
        TransitOperator other = (TransitOperator) obj;
        return nativeOperator == null ? other.nativeOperator == null : nativeOperator.equals(other.nativeOperator);
    }
}
