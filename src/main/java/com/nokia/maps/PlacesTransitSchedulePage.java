package com.nokia.maps;

import com.here.android.mpa.search.TransitDeparture;
import com.here.android.mpa.search.TransitLine;
import com.here.android.mpa.search.TransitOperator;
import com.here.android.mpa.search.TransitSchedulePage;
import com.here.android.mpa.search.TransitSchedulePageRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A page of a place's transit schedule: the departures from an offset on, at most the page size
 * of them (all with a size of 0).
 */
public class PlacesTransitSchedulePage {

    private static ObjectFactory<TransitSchedulePage, PlacesTransitSchedulePage> factory;

    static {
        // Initialising TransitSchedulePage lets its static block register the factory that create
        // uses.
        ClassRegistrar.register(TransitSchedulePage.class);
    }

    private final String placeId;
    private final int offset;
    private final int size;
    private final JSONArray departures;
    private final boolean hasNext;

    /**
     * @param departures the page's departures as the places backend gives them
     * @param hasNext    whether departures follow this page
     */
    public PlacesTransitSchedulePage(String placeId, int offset, int size, JSONArray departures, boolean hasNext) {
        this.placeId = placeId;
        this.offset = offset;
        this.size = size;
        this.departures = departures;
        this.hasNext = hasNext;
    }

    public static void setFactories(BgFactory<TransitSchedulePage, PlacesTransitSchedulePage> bg,
                                    ObjectFactory<TransitSchedulePage, PlacesTransitSchedulePage> obj) {
        factory = obj;
    }

    static TransitSchedulePage create(PlacesTransitSchedulePage impl) {
        return factory.create(impl);
    }

    public int getOffsetCount() {
        return offset;
    }

    /**
     * Returns the request for the departures after this page, or null on the last page.
     */
    public TransitSchedulePageRequest getNextPageRequest() {
        // Counts the departures actually on this page. For example, offset 20 with 10 departures
        // gives 30, so a short page still continues right after its last departure.
        return hasNext ? pageRequest(offset + departures.length()) : null;
    }

    /**
     * Returns the request for the page before this one, or null on the first page.
     */
    public TransitSchedulePageRequest getPreviousPageRequest() {
        // Offset 30 with size 10 gives 20. Offset 5 with size 10 clamps to 0. A size of 0 means
        // the page held everything, so the previous page starts at 0.
        return offset > 0 ? pageRequest(size > 0 ? Math.max(0, offset - size) : 0) : null;
    }

    public List<TransitDeparture> getItems() {
        // SimpleDateFormat is not thread-safe, hence one per call. XXX accepts offsets such as
        // "+01:00" or "Z", and Locale.US keeps digits and parsing independent of the device
        // locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
        List<TransitDeparture> items = new ArrayList<TransitDeparture>(departures.length());
        for (int i = 0; i < departures.length(); i++) {
            JSONObject departure = departures.optJSONObject(i);
            items.add(new TransitDeparture(departure.optString("line"),
                    format.parse(departure.optString("time"), new ParsePosition(0))));
        }
        return items;
    }

    public Map<String, TransitLine> getLines() {
        // The lines named by the departures' "line" ids, in departure order.
        return PlacesAttribute.toLines(departures);
    }

    public Map<String, TransitOperator> getOperators() {
        Map<String, TransitOperator> operators = new LinkedHashMap<String, TransitOperator>();
        for (TransitLine line : getLines().values()) {
            // Keyed by operator id: lines that share an operator give one entry, holding the
            // operator of the last such line.
            operators.put(line.getOperator().getId(), line.getOperator());
        }
        return operators;
    }

    /**
     * A request for the page at the given offset, of this page's size.
     */
    private TransitSchedulePageRequest pageRequest(int at) {
        TransitSchedulePageRequest request =
                PlacesTransitSchedulePageRequest.create(new PlacesTransitSchedulePageRequest(placeId, at));
        // The next and previous pages keep this page's size.
        request.setCollectionSize(size);
        return request;
    }
}
