/*
 * Stand-in for the places backend: it answers from a small data file beside it (places.json: two
 * stops with their transit destinations, references and departures; the lines with their
 * categories, styles and operators; the operators with their suppliers and links), computing each
 * answer from the request.
 */
package com.nokia.maps;

import android.text.TextUtils;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.search.AutoSuggest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;

/**
 * The places backend: its data, and the answers to the place requests.
 */
public class PlacesApi {

    private static PlacesApi instance;

    private final JSONObject data;

    private PlacesApi(JSONObject data) {
        this.data = data;
    }

    public static synchronized PlacesApi getInstance() {
        if (instance == null) {
            instance = new PlacesApi(load());
        }
        return instance;
    }

    public PlacesTilesRequest createTilesRequest() {
        return new PlacesTilesRequest();
    }

    /**
     * Returns the entry of a table ("places", "lines" or "operators") by its id, or null.
     */
    JSONObject find(String table, String id) {
        return data.optJSONObject(table).optJSONObject(id);
    }

    /**
     * Suggests the places whose title holds the text, ignoring case, with the match in bold.
     */
    List<PlacesAutoSuggest> autoSuggest(String text) {
        List<PlacesAutoSuggest> suggestions = new ArrayList<PlacesAutoSuggest>();
        JSONObject places = data.optJSONObject("places");
        for (Iterator<String> ids = places.keys(); ids.hasNext(); ) {
            String title = places.optJSONObject(ids.next()).optString("title");
            int start = title.toLowerCase(Locale.ROOT).indexOf(text.toLowerCase(Locale.ROOT));
            if (start >= 0) {
                int end = start + text.length();
                String highlighted = title.substring(0, start) + "<b>" + title.substring(start, end) + "</b>"
                        + title.substring(end);
                suggestions.add(new PlacesAutoSuggest(title, highlighted, AutoSuggest.Type.PLACE));
            }
        }
        return suggestions;
    }

    /**
     * Answers a schedule page request: the place's departures from the offset on, at most size of
     * them (all with a size of 0); null for a place the data lacks.
     */
    PlacesTransitSchedulePage schedulePage(String placeId, int offset, int size) {
        JSONObject place = find("places", placeId);
        if (place == null) {
            return null;
        }
        JSONArray all = place.optJSONArray("departures");
        int end = size > 0 ? Math.min(all.length(), offset + size) : all.length();
        JSONArray page = new JSONArray();
        for (int i = offset; i < end; i++) {
            page.put(all.optJSONObject(i));
        }
        return new PlacesTransitSchedulePage(placeId, offset, size, page, end < all.length());
    }

    /**
     * Answers a string request: the places in the viewport (all without one), at most size of them
     * (all with a size of 0), as a JSON array of their ids, titles and those of the asked
     * references they have.
     */
    String places(int size, List<String> references, GeoBoundingBox viewport) {
        JSONArray items = new JSONArray();
        JSONObject places = data.optJSONObject("places");
        for (Iterator<String> ids = places.keys(); ids.hasNext() && (size <= 0 || items.length() < size); ) {
            String id = ids.next();
            JSONObject place = places.optJSONObject(id);
            if (viewport == null || inside(viewport, place.optJSONObject("position"))) {
                JSONObject known = place.optJSONObject("references");
                Map<String, String> refs = new LinkedHashMap<String, String>();
                for (String reference : references) {
                    if (known.has(reference)) {
                        refs.put(reference, known.optString(reference));
                    }
                }
                Map<String, Object> item = new LinkedHashMap<String, Object>();
                item.put("id", id);
                item.put("title", place.optString("title"));
                item.put("references", new JSONObject(refs));
                items.put(new JSONObject(item));
            }
        }
        return items.toString();
    }

    /**
     * Answers a tiles request: the link to the tiles, with the request's parameters (the category
     * filter) and its tiles.
     */
    String tilesHref(Map<String, String> parameters, List<String> tiles) {
        StringBuilder href = new StringBuilder("tiles?");
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            href.append(parameter.getKey()).append('=').append(parameter.getValue()).append('&');
        }
        return href.append("tiles=").append(TextUtils.join(",", tiles)).toString();
    }

    private static boolean inside(GeoBoundingBox box, JSONObject position) {
        double latitude = position.optDouble("latitude");
        double longitude = position.optDouble("longitude");
        return latitude <= box.getTopLeft().getLatitude() && latitude >= box.getBottomRight().getLatitude()
                && longitude >= box.getTopLeft().getLongitude() && longitude <= box.getBottomRight().getLongitude();
    }

    private static JSONObject load() {
        Scanner in = new Scanner(PlacesApi.class.getResourceAsStream("places.json"), StandardCharsets.UTF_8);
        try {
            return new JSONObject(in.useDelimiter("\\A").next());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        } finally {
            in.close();
        }
    }
}
