package com.here.android.mpa.search;

import com.nokia.maps.PlacesLink;
import com.nokia.maps.annotation.Online;

/**
 * Represents a link with a name and a URL.
 */
public class UserLink extends Link {

    /**
     * Package-private; the link data lives in nativeLink, held by Link.
     */
    UserLink(PlacesLink link) {
        super(link);
    }

    /**
     * Returns the name of this link.
     *
     * @return the name provided for this link
     */
    @Online
    public String getName() {
        return nativeLink.getName();
    }

    /**
     * Returns URL the link points to
     *
     * @return the URL the link points to
     */
    @Online
    public String getUrl() {
        // Returns a plain String here, unlike TransitOperatorLink.getUrl, which returns a Link.
        return nativeLink.getUrl();
    }

    @Online
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hash depends only on the wrapped link; it is 31 when that is null.
        result = prime * result + ((nativeLink == null) ? 0 : nativeLink.hashCode());
        return result;
    }

    @Online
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
        UserLink other = (UserLink) obj;
        return nativeLink == null ? other.nativeLink == null : nativeLink.equals(other.nativeLink);
    }
}
