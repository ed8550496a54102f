/*
 * Carries the href the backend returned for a tiles request and converts it both ways with the
 * public TilesLink. create wraps through the object factory and get unwraps through the bg
 * factory; setFactories installs both.
 */
package com.nokia.maps;

import com.here.android.mpa.search.TilesLink;

/**
 * The link to the place tiles a tiles request asked for.
 */
public class PlacesTilesLink {

    private static BgFactory<TilesLink, PlacesTilesLink> unwrapper;
    private static ObjectFactory<TilesLink, PlacesTilesLink> factory;

    static {
        ClassRegistrar.register(TilesLink.class);
    }

    private final String href;

    public PlacesTilesLink(String href) {
        this.href = href;
    }

    public static void setFactories(BgFactory<TilesLink, PlacesTilesLink> bg,
                                    ObjectFactory<TilesLink, PlacesTilesLink> obj) {
        // Unlike most wrappers here, this one keeps the bg factory, because get needs it to
        // unwrap.
        unwrapper = bg;
        factory = obj;
    }

    static TilesLink create(PlacesTilesLink impl) {
        return factory.create(impl);
    }

    static PlacesTilesLink get(TilesLink link) {
        return unwrapper.get(link);
    }

    public String getHref() {
        return href;
    }
}
