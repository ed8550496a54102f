package com.nokia.maps;

import com.here.android.mpa.search.TransitOperatorSupplier;

import org.json.JSONObject;

/**
 * The supplier of a transit operator's data, as the places backend gives it.
 */
public class PlacesTransitOperatorSupplier {

    private static ObjectFactory<TransitOperatorSupplier, PlacesTransitOperatorSupplier> factory;

    static {
        // Initialising TransitOperatorSupplier lets its static block register the factory that
        // create uses.
        ClassRegistrar.register(TransitOperatorSupplier.class);
    }

    private final JSONObject json;

    public PlacesTransitOperatorSupplier(JSONObject json) {
        this.json = json;
    }

    public static void setFactories(BgFactory<TransitOperatorSupplier, PlacesTransitOperatorSupplier> bg,
                                    ObjectFactory<TransitOperatorSupplier, PlacesTransitOperatorSupplier> obj) {
        factory = obj;
    }

    static TransitOperatorSupplier create(PlacesTransitOperatorSupplier impl) {
        return factory.create(impl);
    }

    public String getTitle() {
        // A missing key gives "", not null.
        return json.optString("title");
    }

    /**
     * Equal to a supplier over the same entry of the places backend's data.
     */
    @Override
    public boolean equals(Object o) {
        // Compares by identity of the JSON object.
        return o instanceof PlacesTransitOperatorSupplier && json == ((PlacesTransitOperatorSupplier) o).json;
    }

    @Override
    public int hashCode() {
        // Identity hash, to agree with equals.
        return System.identityHashCode(json);
    }
}
