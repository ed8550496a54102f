/*
 * Opaque holder for a PlacesTilesLink with no accessors. The static block registers factories with
 * PlacesTilesLink so that layer can unwrap a TilesLink to its field or wrap an implementation,
 * with null mapping to null.
 */
package com.here.android.mpa.search;

import com.nokia.maps.PlacesTilesLink;
import com.nokia.maps.ObjectFactory;
import com.nokia.maps.BgFactory;

/**
 * Tiles link object.
 */

public class TilesLink {

    static {
        PlacesTilesLink.setFactories(new BgFactory<TilesLink, PlacesTilesLink>() {
            @Override
            public PlacesTilesLink get(TilesLink from) {
                return from.nativeTilesLink;
            }
        }, new ObjectFactory<TilesLink, PlacesTilesLink>() {
            @Override
            public TilesLink create(PlacesTilesLink other) {
                return other != null ? new TilesLink(other) : null;
            }
        });
    }

    private PlacesTilesLink nativeTilesLink;

    private TilesLink(PlacesTilesLink other) {
        nativeTilesLink = other;
    }

}
