/*
 * Wraps a PlacesTransitOperatorLink and exposes its text, and its URL as a Link. The static block
 * registers factories so the implementation layer can unwrap a wrapper to nativeLink, giving null
 * for a null wrapper. It can also wrap an implementation, giving null for null. The getters read
 * straight from nativeLink.
 */
package com.here.android.mpa.search;

import com.nokia.maps.PlacesTransitOperatorLink;
import com.nokia.maps.ObjectFactory;
import com.nokia.maps.annotation.Online;
import com.nokia.maps.BgFactory;

/**
 * The class that represents the TransitOperatorLink object from the search request.
 */
@Online
public class TransitOperatorLink {
    protected PlacesTransitOperatorLink nativeLink;

    static {
        PlacesTransitOperatorLink.setFactories(new BgFactory<TransitOperatorLink, PlacesTransitOperatorLink>() {

            @Override
            public PlacesTransitOperatorLink get(TransitOperatorLink key) {
                // Tolerates a null key, unlike the getters below, which dereference nativeLink
                // directly.
                return key != null ? key.nativeLink : null;
            }

        }, new ObjectFactory<TransitOperatorLink, PlacesTransitOperatorLink>() {

            @Override
            public TransitOperatorLink create(PlacesTransitOperatorLink other) {
                return other != null ? new TransitOperatorLink(other) : null;
            }
        });
    }

    TransitOperatorLink(PlacesTransitOperatorLink link) {
        nativeLink = link;
    }

    /**
     * Returns text of this link
     *
     * @return the text of this link
     */
    public String getText() {
        return nativeLink.getText();
    }

    /**
     * Returns url of this link
     *
     * @return the url of this link
     */
    public Link getUrl() {
        return nativeLink.getUrl();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // For example, a native link hashing to 5 gives 31 * 1 + 5 = 36, and a null one gives 31.
        result = prime * result
                + ((nativeLink == null) ? 0 : nativeLink.hashCode());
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
        TransitOperatorLink other = (TransitOperatorLink) obj;
        // Two wrappers are equal when both hold null or their native links are equal, so separate
        // wrappers around one implementation match.
        return nativeLink == null ? other.nativeLink == null : nativeLink.equals(other.nativeLink);
    }
}
