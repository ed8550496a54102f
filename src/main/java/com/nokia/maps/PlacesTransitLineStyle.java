package com.nokia.maps;

import com.here.android.mpa.search.TransitLineStyle;

import org.json.JSONObject;

/**
 * The colours and icon shape of a transit line, as the places backend gives them.
 */
public class PlacesTransitLineStyle {

    private static ObjectFactory<TransitLineStyle, PlacesTransitLineStyle> factory;

    static {
        // Initialising TransitLineStyle lets its static block register the factory that create
        // uses.
        ClassRegistrar.register(TransitLineStyle.class);
    }

    private final JSONObject json;

    public PlacesTransitLineStyle(JSONObject json) {
        this.json = json;
    }

    public static void setFactories(BgFactory<TransitLineStyle, PlacesTransitLineStyle> bg,
                                    ObjectFactory<TransitLineStyle, PlacesTransitLineStyle> obj) {
        factory = obj;
    }

    static TransitLineStyle create(PlacesTransitLineStyle impl) {
        return factory.create(impl);
    }

    public String getColor() {
        // Colours are returned as the backend's strings, not parsed. A missing key gives "".
        return json.optString("color");
    }

    public String getTextColor() {
        return json.optString("textColor");
    }

    public String getOutlineColor() {
        return json.optString("outlineColor");
    }

    public String getIconShape() {
        return json.optString("iconShape");
    }

    /**
     * Equal to a style over the same entry of the places backend's data.
     */
    @Override
    public boolean equals(Object o) {
        // Compares by identity of the JSON object, so equal text parsed twice gives unequal
        // styles.
        return o instanceof PlacesTransitLineStyle && json == ((PlacesTransitLineStyle) o).json;
    }

    @Override
    public int hashCode() {
        // Identity hash, to agree with equals.
        return System.identityHashCode(json);
    }
}
