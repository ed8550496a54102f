/*
 * Reads a transit line category's id, title, local name and icon from the backend's JSON object on
 * each call. It wraps itself as the public TransitLineCategory through the factory that
 * setFactories installs.
 */
package com.nokia.maps;

import com.here.android.mpa.search.TransitLineCategory;

import org.json.JSONObject;

/**
 * The category of a transit line, as the places backend gives it.
 */
public class PlacesTransitLineCategory {

    private static ObjectFactory<TransitLineCategory, PlacesTransitLineCategory> factory;

    static {
        ClassRegistrar.register(TransitLineCategory.class);
    }

    /**
     * The constructor stores this reference without copying it, so the getters reflect any later
     * change to the shared object.
     */
    private final JSONObject json;

    public PlacesTransitLineCategory(JSONObject json) {
        this.json = json;
    }

    public static void setFactories(BgFactory<TransitLineCategory, PlacesTransitLineCategory> bg,
                                    ObjectFactory<TransitLineCategory, PlacesTransitLineCategory> obj) {
        factory = obj;
    }

    static TransitLineCategory create(PlacesTransitLineCategory impl) {
        return factory.create(impl);
    }

    public String getId() {
        // optString without a fallback gives an empty string, not null, when the key is missing.
        return json.optString("id");
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String getLocalName() {
        return json.optString("localName");
    }

    public String getIcon() {
        return json.optString("icon");
    }

    /**
     * Equal to a category over the same entry of the places backend's data.
     */
    @Override
    public boolean equals(Object o) {
        // Compares by reference: two wrappers over equal but separate JSON objects are unequal,
        // and hashCode uses identityHashCode to stay consistent with this.
        return o instanceof PlacesTransitLineCategory && json == ((PlacesTransitLineCategory) o).json;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(json);
    }
}
