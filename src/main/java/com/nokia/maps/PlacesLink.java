package com.nokia.maps;

import com.here.android.mpa.search.Link;

import org.json.JSONObject;

/**
 * A link of the places backend: a url with a title, or with a name where a user gave it.
 */
public class PlacesLink {

    /**
     * create needs setFactories to have run first.
     */
    private static ObjectFactory<Link, PlacesLink> factory;

    static {
        // Initialising Link lets its static block register the factory that create uses.
        ClassRegistrar.register(Link.class);
    }

    private final JSONObject json;

    public PlacesLink(JSONObject json) {
        this.json = json;
    }

    public static void setFactories(BgFactory<Link, PlacesLink> bg, ObjectFactory<Link, PlacesLink> obj) {
        factory = obj;
    }

    static Link create(PlacesLink impl) {
        return factory.create(impl);
    }

    public String getTitle() {
        // The null fallback makes a missing key give null rather than "".
        return json.optString("title", null);
    }

    /**
     * Returns the name a user gave the link, or null.
     */
    public String getName() {
        return json.optString("name", null);
    }

    public String getUrl() {
        return json.optString("url", null);
    }

    /**
     * Equal to a link over the same entry of the places backend's data.
     */
    @Override
    public boolean equals(Object o) {
        // Compares by identity of the JSON object: two links parsed from equal text are not equal.
        return o instanceof PlacesLink && json == ((PlacesLink) o).json;
    }

    @Override
    public int hashCode() {
        // Identity hash, to agree with the identity-based equals.
        return System.identityHashCode(json);
    }
}
