package com.nokia.maps;

import com.here.android.mpa.search.ExtendedAttribute;
import com.here.android.mpa.search.TransitDestination;
import com.here.android.mpa.search.TransitLine;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The transit lines attribute of a place: the destinations reached from it and their lines.
 */
public class PlacesAttribute {

    /**
     * create needs setFactories to have run first.
     */
    private static ObjectFactory<ExtendedAttribute, PlacesAttribute> factory;

    static {
        // Initialising ExtendedAttribute lets its static block register the factories before
        // create is called.
        ClassRegistrar.register(ExtendedAttribute.class);
    }

    private final JSONObject place;

    /**
     * @param place the place as the places backend gives it
     */
    public PlacesAttribute(JSONObject place) {
        this.place = place;
    }

    public static void setFactories(BgFactory<ExtendedAttribute, PlacesAttribute> bg,
                                    ObjectFactory<ExtendedAttribute, PlacesAttribute> obj) {
        // Only the wrapping factory is kept; nothing here unwraps an ExtendedAttribute.
        factory = obj;
    }

    static ExtendedAttribute create(PlacesAttribute impl) {
        return factory.create(impl);
    }

    /**
     * Returns the lines of the place's destinations by their ids.
     */
    public Map<String, TransitLine> getTransitLines() {
        return toLines(place.optJSONArray("destinations"));
    }

    public List<TransitDestination> getTransitDestinations() {
        JSONArray all = place.optJSONArray("destinations");
        // Sized to the number of destinations, which become entries in the same order.
        List<TransitDestination> destinations = new ArrayList<TransitDestination>(all.length());
        for (int i = 0; i < all.length(); i++) {
            JSONObject destination = all.optJSONObject(i);
            // optString gives "" for a missing line or title, not null.
            destinations.add(new TransitDestination(destination.optString("line"), destination.optString("title")));
        }
        return destinations;
    }

    /**
     * Builds the lines that the items name by id under "line", each with its category, style and
     * operator.
     */
    static Map<String, TransitLine> toLines(JSONArray items) {
        PlacesApi api = PlacesApi.getInstance();
        // Keeps the items' order. A line id that appears twice keeps its first position and the
        // value built last.
        Map<String, TransitLine> lines = new LinkedHashMap<String, TransitLine>();
        for (int i = 0; i < items.length(); i++) {
            // An item without "line" gives the id "".
            String id = items.optJSONObject(i).optString("line");
            // The line is looked up by id among the backend's "lines", and its operator among
            // "operators" by the line's operator id.
            JSONObject line = api.find("lines", id);
            String operatorId = line.optString("operator");
            lines.put(id, new TransitLine(line.optString("name"),
                    PlacesTransitLineCategory.create(new PlacesTransitLineCategory(line.optJSONObject("category"))),
                    PlacesTransitLineStyle.create(new PlacesTransitLineStyle(line.optJSONObject("style"))),
                    PlacesTransitOperator.create(new PlacesTransitOperator(operatorId, api.find("operators", operatorId)))));
        }
        return lines;
    }
}
