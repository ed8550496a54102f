package com.nokia.maps;

import com.here.android.mpa.search.Link;
import com.here.android.mpa.search.TransitOperatorLink;

import org.json.JSONObject;

/**
 * A link of a transit operator: its text and the link it points to.
 */
public class PlacesTransitOperatorLink {

    private static ObjectFactory<TransitOperatorLink, PlacesTransitOperatorLink> factory;

    static {
        // Initialising TransitOperatorLink lets its static block register the factory that create
        // uses.
        ClassRegistrar.register(TransitOperatorLink.class);
    }

    private final JSONObject json;

    public PlacesTransitOperatorLink(JSONObject json) {
        this.json = json;
    }

    public static void setFactories(BgFactory<TransitOperatorLink, PlacesTransitOperatorLink> bg,
                                    ObjectFactory<TransitOperatorLink, PlacesTransitOperatorLink> obj) {
        factory = obj;
    }

    static TransitOperatorLink create(PlacesTransitOperatorLink impl) {
        return factory.create(impl);
    }

    public String getText() {
        // A missing key gives "", not null.
        return json.optString("text");
    }

    public Link getUrl() {
        // Each call wraps a new PlacesLink over the same "url" object, so those implementations
        // compare equal.
        return PlacesLink.create(new PlacesLink(json.optJSONObject("url")));
    }

    /**
     * Equal to a link over the same entry of the places backend's data.
     */
    @Override
    public boolean equals(Object o) {
        // Compares by identity of the JSON object, as the other backend wrappers do.
        return o instanceof PlacesTransitOperatorLink && json == ((PlacesTransitOperatorLink) o).json;
    }

    @Override
    public int hashCode() {
        // Identity hash, to agree with equals.
        return System.identityHashCode(json);
    }
}
