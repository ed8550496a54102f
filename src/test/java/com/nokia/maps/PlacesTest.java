/*
 * Checks the places layer: public types wrapped around raw place data, paged transit schedules,
 * tiles and text requests, equality of wrappers, and errors. PlacesApi.getInstance() supplies the
 * data the internal types are built from. A request's execute only queues the work. The listener
 * hears back only once the Robolectric main looper is idled, so run() executes and then idles
 * before tests read the Result.
 */
package com.nokia.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.util.Pair;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.search.AutoSuggest;
import com.here.android.mpa.search.CategoryFilter;
import com.here.android.mpa.search.ErrorCode;
import com.here.android.mpa.search.Request;
import com.here.android.mpa.search.ResultListener;
import com.here.android.mpa.search.StringRequest;
import com.here.android.mpa.search.TilesLink;
import com.here.android.mpa.search.TilesRequest;
import com.here.android.mpa.search.TitledLink;
import com.here.android.mpa.search.TransitDeparture;
import com.here.android.mpa.search.TransitDestination;
import com.here.android.mpa.search.TransitLine;
import com.here.android.mpa.search.TransitLinesAttribute;
import com.here.android.mpa.search.TransitOperator;
import com.here.android.mpa.search.TransitOperatorLink;
import com.here.android.mpa.search.TransitSchedulePage;
import com.here.android.mpa.search.TransitSchedulePageRequest;
import com.here.android.mpa.search.UserLink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PlacesTest {

    /**
     * Keeps the last callback's values. An error of null means the callback has not run yet,
     * because success is reported as ErrorCode.NONE.
     */
    private static class Result<T> implements ResultListener<T> {
        T data;
        ErrorCode error;

        @Override
        public void onCompleted(T data, ErrorCode error) {
            this.data = data;
            this.error = error;
        }
    }

    /**
     * Executes the request; its listener is told only once the main looper runs.
     */
    private static <T> Result<T> run(Request<T> request) {
        Result<T> result = new Result<T>();
        // The return code only says the request was accepted. The null error on the next line
        // shows that delivery is deferred to the looper.
        assertEquals(ErrorCode.NONE, request.execute(result));
        assertNull(result.error);
        // Runs the queued tasks so onCompleted has fired before returning.
        ShadowLooper.idleMainLooper();
        return result;
    }

    private static TransitSchedulePage page(TransitSchedulePageRequest request) {
        Result<TransitSchedulePage> result = run(request);
        assertEquals(ErrorCode.NONE, result.error);
        return result.data;
    }

    private static List<String> lineIds(List<TransitDeparture> departures) {
        List<String> ids = new ArrayList<String>();
        for (TransitDeparture departure : departures) {
            ids.add(departure.getLineId());
        }
        return ids;
    }

    @Test
    public void placeTransitLinesWithOperatorsAndLinks() {
        // create wraps the internal attribute in its public type. It is cast because this data is
        // a transit-lines attribute.
        TransitLinesAttribute attribute = (TransitLinesAttribute) PlacesAttribute.create(
                new PlacesAttribute(PlacesApi.getInstance().find("places", "central-station")));

        TransitDestination destination = attribute.getDestinations().get(1);
        assertEquals("s1", destination.getLineId());
        assertEquals("Old Town", destination.getTitle());
        Map<String, TransitLine> lines = attribute.getLines();
        // The key list's order is asserted, so the lines map keeps a fixed order: bus-12, then s1.
        assertEquals(Arrays.asList("bus-12", "s1"), new ArrayList<String>(lines.keySet()));

        TransitLine bus = lines.get("bus-12");
        assertEquals("12", bus.getName());
        assertEquals("bus", bus.getCategory().getId());
        assertEquals("Autobus", bus.getCategory().getLocalName());
        assertEquals("#D40000", bus.getStyle().getColor());
        assertEquals("rectangle", bus.getStyle().getIconShape());

        TransitOperator operator = bus.getOperator();
        assertEquals("city-transit", operator.getId());
        assertEquals("Open Timetables", operator.getSupplier().getTitle());
        Map<String, TransitOperatorLink> links = operator.getLinks();
        assertEquals("Home page", links.get("website").getText());
        // A link's URL comes back as different subtypes: a TitledLink for the website and a
        // UserLink for tickets.
        assertEquals("City Transit", ((TitledLink) links.get("website").getUrl()).getTitle());
        UserLink shop = (UserLink) links.get("tickets").getUrl();
        assertEquals("Ticket shop", shop.getName());
        assertEquals("https://transit.example/tickets", shop.getUrl());
    }

    @Test
    public void autoSuggestHighlightsTheMatch() {
        AutoSuggest suggestion = PlacesAutoSuggest.create(PlacesApi.getInstance().autoSuggest("STAT").get(0));
        assertEquals("Central Station", suggestion.getTitle());
        // The query "STAT" matches regardless of case, while the highlight keeps the title's own
        // letters, "Stat".
        assertEquals("Central <b>Stat</b>ion", suggestion.getHighlightedTitle());
        assertEquals(AutoSuggest.Type.PLACE, suggestion.getType());
    }

    @Test
    public void schedulePagesForwardAndBack() {
        TransitSchedulePageRequest request = PlacesTransitSchedulePageRequest.create(
                new PlacesTransitSchedulePageRequest("central-station", 0));
        // Two departures per page. With five departures in all, the pages start at offsets 0, 2
        // and 4.
        request.setCollectionSize(2);

        TransitSchedulePage first = page(request);
        assertEquals(Arrays.asList("bus-12", "s1"), lineIds(first.getItems()));
        assertEquals(1717394400000L, first.getItems().get(0).getTime().getTime());
        assertEquals(Arrays.asList("city-transit", "regional-rail"),
                new ArrayList<String>(first.getOperators().keySet()));
        // The first page has no previous page to request.
        assertNull(first.getPreviousPageRequest());

        TransitSchedulePage second = page(first.getNextPageRequest());
        assertEquals(2, second.getOffsetCount());
        assertEquals(Arrays.asList("bus-12", "bus-12"), lineIds(second.getItems()));
        // A page's lines and operators hold only what its own items use. Page two has only bus-12
        // departures, so it lists one line and one operator.
        assertEquals(Arrays.asList("bus-12"), new ArrayList<String>(second.getLines().keySet()));
        assertEquals(Arrays.asList("city-transit"), new ArrayList<String>(second.getOperators().keySet()));

        TransitSchedulePage last = page(second.getNextPageRequest());
        assertEquals(4, last.getOffsetCount());
        assertEquals(Arrays.asList("s1"), lineIds(last.getItems()));
        // The last page holds the one remaining departure, so it has no next request.
        assertNull(last.getNextPageRequest());

        // Going back from the page at offset 4 gives the page at offset 2.
        assertEquals(2, page(last.getPreviousPageRequest()).getOffsetCount());
    }

    @Test
    public void wrappersOfTheSamePlaceDataAreEqual() {
        TransitSchedulePageRequest request = PlacesTransitSchedulePageRequest.create(
                new PlacesTransitSchedulePageRequest("central-station", 0));
        request.setCollectionSize(2);
        Map<String, TransitOperator> operators = page(request).getOperators();
        TransitOperator operator = operators.get("city-transit");
        // The operator taken from the next page equals the one from the first, and so does its
        // hash. So equality follows the operator's data, not which page it came from.
        TransitOperator fromNextPage = page(page(request).getNextPageRequest()).getOperators().get("city-transit");
        assertEquals(operator, fromNextPage);
        assertEquals(operator.hashCode(), fromNextPage.hashCode());
        assertNotEquals(operator, operators.get("regional-rail"));
        assertEquals(operator.getSupplier(), operator.getSupplier());
        assertEquals(operator.getLinks().get("website"), fromNextPage.getLinks().get("website"));
        assertEquals(operator.getLinks().get("tickets").getUrl(), fromNextPage.getLinks().get("tickets").getUrl());

        PlacesTransitSchedulePage page = PlacesApi.getInstance().schedulePage("central-station", 0, 2);
        // Wrapping the same internal page or request twice gives equal public objects.
        assertEquals(PlacesTransitSchedulePage.create(page), PlacesTransitSchedulePage.create(page));
        PlacesTransitSchedulePageRequest next = new PlacesTransitSchedulePageRequest("central-station", 2);
        assertEquals(PlacesTransitSchedulePageRequest.create(next), PlacesTransitSchedulePageRequest.create(next));
    }

    @Test
    public void tilesRequestLinksTheFilteredTiles() {
        TilesRequest request = new TilesRequest()
                .withCategoryFilter(new CategoryFilter().add("bus-stop").add("rail-station"))
                .withTiles(Arrays.asList(Pair.create(8, 5), Pair.create(8, 6)));
        Result<TilesLink> result = run(request);
        assertEquals(ErrorCode.NONE, result.error);
        assertEquals("tiles?cat=bus-stop,rail-station&tiles=8_5,8_6", PlacesTilesLink.get(result.data).getHref());
    }

    @Test
    public void stringRequestGivesThePlacesInTheViewport() {
        StringRequest request = PlacesStringRequest.create(new PlacesStringRequest())
                .withCollectionSize(1).withReference("wiki").withReference("gtfs");
        request.setMapViewport(new GeoBoundingBox(new GeoCoordinate(52.53, 13.36), new GeoCoordinate(52.51, 13.40)));
        assertEquals("[{\"id\":\"central-station\",\"title\":\"Central Station\","
                + "\"references\":{\"wiki\":\"W-118\",\"gtfs\":\"900003201\"}}]", run(request).data);

        // A smaller box without Central Station gives the other place, which has only a gtfs
        // reference.
        request.setMapViewport(new GeoBoundingBox(new GeoCoordinate(52.52, 13.39), new GeoCoordinate(52.51, 13.40)));
        assertEquals("[{\"id\":\"museum-square\",\"title\":\"Museum Square\","
                + "\"references\":{\"gtfs\":\"900100023\"}}]", run(request).data);
    }

    @Test
    public void executeReportsNotFoundAndDropsAReplacedRun() {
        // execute still returns NONE. The failure arrives through the listener as NOT_FOUND with
        // null data.
        Result<TransitSchedulePage> unknown = run(PlacesTransitSchedulePageRequest.create(
                new PlacesTransitSchedulePageRequest("nowhere", 0)));
        assertEquals(ErrorCode.NOT_FOUND, unknown.error);
        assertNull(unknown.data);

        TilesRequest tiles = new TilesRequest().withCategoryFilter(new CategoryFilter().add("bus-stop"));
        Result<TilesLink> replaced = new Result<TilesLink>();
        // This run is never let through the looper. Running the same request again before idling
        // replaces it, so the first listener is never called and its error stays null.
        tiles.execute(replaced);
        Result<TilesLink> latest = run(tiles);
        assertNull(replaced.error);
        assertEquals(ErrorCode.NONE, latest.error);
    }
}
