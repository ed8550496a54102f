package com.here.android.mpa.search;

import com.nokia.maps.PlacesTransitLineCategory;
import com.nokia.maps.ObjectFactory;
import com.nokia.maps.annotation.Online;
import com.nokia.maps.BgFactory;

/**
 * The class that represents the TransitLineCategory object from the search request.
 */
@Online
public class TransitLineCategory {
    /**
     * Wrapped platform object; every getter reads through it, so a wrapper built with null fails
     * on the first getter call.
     */
    protected PlacesTransitLineCategory nativeCategory;

    static {
        // Runs once, on class load, and registers how the platform layer unwraps and wraps
        // categories. Until this class is loaded, the platform side has no way to turn its objects
        // into this type.
        PlacesTransitLineCategory.setFactories(new BgFactory<TransitLineCategory, PlacesTransitLineCategory>() {

            @Override
            public PlacesTransitLineCategory get(TransitLineCategory key) {
                // A null wrapper unwraps to null rather than throwing.
                return key != null ? key.nativeCategory : null;
            }

        }, new ObjectFactory<TransitLineCategory, PlacesTransitLineCategory>() {

            @Override
            public TransitLineCategory create(PlacesTransitLineCategory other) {
                // A null platform object gives a null wrapper, so callers get null rather than an
                // empty category.
                return other != null ? new TransitLineCategory(other) : null;
            }
        });
    }

    /**
     * Package-private, so instances come from the factory registered above or from code in this
     * package.
     */
    TransitLineCategory(PlacesTransitLineCategory category) {
        nativeCategory = category;
    }

    /**
     * Returns unique identifier for this category
     *
     * @return the id of this category
     */
    public String getId() {
        return nativeCategory.getId();
    }

    /**
     * Returns the title of this category
     *
     * @return the title of this category
     */
    public String getTitle() {
        return nativeCategory.getTitle();
    }

    /**
     * Returns the local name of this category
     *
     * @return the local name of this category
     */
    public String getLocalName() {
        return nativeCategory.getLocalName();
    }

    /**
     * Returns the icon of this category
     *
     * @return icon of this category
     */
    public String getIcon() {
        return nativeCategory.getIcon();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses only the wrapped object, so two wrappers around the same platform object hash
        // alike. For example, a null wrapped object gives 31 * 1 + 0 = 31.
        result = prime * result
                + ((nativeCategory == null) ? 0 : nativeCategory.hashCode());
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
        TransitLineCategory other = (TransitLineCategory) obj;
        return nativeCategory == null ? other.nativeCategory == null : nativeCategory.equals(other.nativeCategory);
    }
}
