package com.here.android.mpa.search;

import com.nokia.maps.BgFactory;
import com.nokia.maps.ObjectFactory;
import com.nokia.maps.PlacesLink;

/**
 * A link of a place's data: a {@link UserLink} where it has a name, else a {@link TitledLink}.
 */
public abstract class Link {

    static {
        PlacesLink.setFactories(new BgFactory<Link, PlacesLink>() {
            @Override
            public PlacesLink get(Link key) {
                return key != null ? key.nativeLink : null;
            }
        }, new ObjectFactory<Link, PlacesLink>() {
            @Override
            public Link create(PlacesLink other) {
                if (other == null) {
                    return null;
                }
                // Any non-null name, even an empty one, makes a UserLink; only a null name makes a
                // TitledLink.
                return other.getName() != null ? new UserLink(other) : new TitledLink(other);
            }
        });
    }

    protected PlacesLink nativeLink;

    Link(PlacesLink link) {
        nativeLink = link;
    }

    /**
     * Returns the title of the link.
     *
     * @return the title of this link
     */
    public String getTitle() {
        return nativeLink.getTitle();
    }
}
