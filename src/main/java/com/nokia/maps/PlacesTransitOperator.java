/*
 * Wraps an operator's JSON entry together with the id it was looked up by. The title is read from
 * the JSON directly. The supplier and each link are wrapped in their own implementation classes
 * and converted to public objects anew on every call. Equality goes by the JSON object's identity
 * alone.
 */
package com.nokia.maps;

import com.here.android.mpa.search.TransitOperator;
import com.here.android.mpa.search.TransitOperatorLink;
import com.here.android.mpa.search.TransitOperatorSupplier;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A transit operator, as the places backend gives it: its title, supplier and links.
 */
public class PlacesTransitOperator {

    private static ObjectFactory<TransitOperator, PlacesTransitOperator> factory;

    static {
        ClassRegistrar.register(TransitOperator.class);
    }

    /**
     * The id comes from the caller and is not read from the JSON; toLines passes the line's
     * operator field here.
     */
    private final String id;
    private final JSONObject json;

    public PlacesTransitOperator(String id, JSONObject json) {
        this.id = id;
        this.json = json;
    }

    public static void setFactories(BgFactory<TransitOperator, PlacesTransitOperator> bg,
                                    ObjectFactory<TransitOperator, PlacesTransitOperator> obj) {
        factory = obj;
    }

    static TransitOperator create(PlacesTransitOperator impl) {
        return factory.create(impl);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return json.optString("title");
    }

    /**
     * Each call builds a new supplier wrapper around the same nested "supplier" object.
     */
    public TransitOperatorSupplier getSupplier() {
        return PlacesTransitOperatorSupplier.create(
                new PlacesTransitOperatorSupplier(json.optJSONObject("supplier")));
    }

    /**
     * Returns the links by their keys, in the backend's order.
     */
    public Map<String, TransitOperatorLink> getLinks() {
        // LinkedHashMap keeps the keys in the order the JSONObject iterator yields them; each key
        // maps to a link built from that key's value.
        Map<String, TransitOperatorLink> links = new LinkedHashMap<String, TransitOperatorLink>();
        JSONObject all = json.optJSONObject("links");
        for (Iterator<String> keys = all.keys(); keys.hasNext(); ) {
            String key = keys.next();
            links.put(key, PlacesTransitOperatorLink.create(new PlacesTransitOperatorLink(all.optJSONObject(key))));
        }
        return links;
    }

    /**
     * Equal to an operator over the same entry of the places backend's data.
     */
    @Override
    public boolean equals(Object o) {
        // The id is not compared, so two operators over the same JSON object are equal even if
        // their ids differ.
        return o instanceof PlacesTransitOperator && json == ((PlacesTransitOperator) o).json;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(json);
    }
}
