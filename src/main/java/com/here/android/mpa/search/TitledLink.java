/*
 * Link subtype that adds a title, read from the inherited nativeLink. Equality and hashing depend
 * only on that native link and the exact runtime class, so a TitledLink never equals a UserLink
 * over the same PlacesLink.
 */
package com.here.android.mpa.search;

import com.nokia.maps.PlacesLink;
import com.nokia.maps.annotation.Internal;

/**
 * Represents a link along with its title.
 */
public class TitledLink extends Link {
    TitledLink(PlacesLink link) {
        super(link);
    }

    /**
     * Returns the title of the link.
     *
     * @return the title of this link
     */
    @Internal
    @Override
    public String getTitle() {
        return nativeLink.getTitle();
    }

    @Internal
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null nativeLink yields 31 * 1 + 0 = 31.
        result = prime * result + ((nativeLink == null) ? 0 : nativeLink.hashCode());
        return result;
    }

    @Internal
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
        TitledLink other = (TitledLink) obj;
        // Both null counts as equal; otherwise the native links decide.
        return nativeLink == null ? other.nativeLink == null : nativeLink.equals(other.nativeLink);
    }
}
