/*
 * Checks the transit requests (station search, departure board, multi-board, city search, city
 * coverage and nearby coverage) against the HTTP service held by the class rule, reading results
 * through the public urban-mobility types. A task's plain execute() ends in OPERATION_NOT_ALLOWED.
 * TransitService.fetch runs the same task past that licence check and waits on its Answer, which
 * then holds a result or an error with a message. The helpers at the bottom build each task with
 * fixed ids around the CENTRAL point and turn results into name lists for order-sensitive
 * comparisons. One test points the base URL property at a server that sends markup and at a closed
 * port, then restores the property in a finally block.
 */
package com.nokia.maps.transit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.TransitType;
import com.here.android.mpa.urbanmobility.City;
import com.here.android.mpa.urbanmobility.CityCoverageRequest;
import com.here.android.mpa.urbanmobility.CityCoverageResult;
import com.here.android.mpa.urbanmobility.CitySearchResult;
import com.here.android.mpa.urbanmobility.CoverageType;
import com.here.android.mpa.urbanmobility.Departure;
import com.here.android.mpa.urbanmobility.DepartureBoard;
import com.here.android.mpa.urbanmobility.ErrorCode;
import com.here.android.mpa.urbanmobility.Line;
import com.here.android.mpa.urbanmobility.Link;
import com.here.android.mpa.urbanmobility.MultiBoardResult;
import com.here.android.mpa.urbanmobility.NearbyCoverageResult;
import com.here.android.mpa.urbanmobility.Station;
import com.here.android.mpa.urbanmobility.StationSearchRequest;
import com.here.android.mpa.urbanmobility.StationSearchResult;
import com.here.android.mpa.urbanmobility.StationWithDepartureBoard;
import com.here.api.transit.sdk.RequestParams;
import com.here.api.transit.sdk.ResponseParser;
import com.here.api.transit.sdk.TimeFormatter;
import com.here.api.transit.sdk.model.NextDepartureList;
import com.nokia.maps.transit.TransitService.Answer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * The station, departure-board, city and coverage requests against the transit service
 * stand-in, fetched behind the licence check and read through the public types.
 */
@RunWith(RobolectricTestRunner.class)
public class TransitRequestsTest {

    /**
     * A class rule is set up once before the first test and torn down after the last, so every
     * test shares one service.
     */
    @ClassRule
    public static final TransitService SERVICE = new TransitService();

    /**
     * Central Station's own position. A station search from here finds it at distance 0, and its
     * coordinate adds an altitude of 34.
     */
    private static final GeoCoordinate CENTRAL = new GeoCoordinate(52.52, 13.405);
    /** 478 m from Market Square and 898 m from Harbour, the only stations within 1000 m. */
    private static final GeoCoordinate NEAR_MARKET = new GeoCoordinate(52.5095, 13.432);
    /**
     * No station or city is near this point, so requests from here fail with NO_STATION_NEARBY or
     * report CoverageType.NONE.
     */
    private static final GeoCoordinate NOWHERE = new GeoCoordinate(48.0, 11.0);

    @Test
    public void everyRequestEndsAtTheLicenceCheck() throws Exception {
        Answer<StationSearchResult> stations = new Answer<StationSearchResult>();
        Answer<DepartureBoard> board = new Answer<DepartureBoard>();
        Answer<MultiBoardResult> boards = new Answer<MultiBoardResult>();
        Answer<CitySearchResult> cities = new Answer<CitySearchResult>();
        Answer<CityCoverageResult> coverage = new Answer<CityCoverageResult>();
        Answer<NearbyCoverageResult> nearby = new Answer<NearbyCoverageResult>();
        // Each task runs with a plain execute(). await() blocks until its Answer is told, and
        // every answer gets the licence error with no result.
        new StationSearchTask(null, "id", "code", CENTRAL, "Central", stations).execute();
        new DepartureBoardTask("rt-central", "id", "code", CENTRAL, "en", board).execute();
        new MultiBoardRequestImpl("id", "code", "token", CENTRAL, boards).execute();
        new CitySearchRequestImpl("river", "token", "id", "ctx", cities).execute();
        new CityCoverageRequestImpl("id", "token", "ctx", coverage).execute();
        new NearbyCoverageRequestImpl("id", "code", "token", CENTRAL, nearby).execute();
        for (Answer<?> answer : Arrays.asList(stations, board, boards, cities, coverage, nearby)) {
            assertEquals(ErrorCode.OPERATION_NOT_ALLOWED, answer.await().error);
            assertNull(answer.result);
        }
    }

    @Test
    public void stationSearchByNameByPointAndByNames() throws Exception {
        Station central = searchByName("central", null).getStations().get(0);
        assertEquals("Central Station", central.getName());
        assertEquals(new GeoCoordinate(52.52, 13.405, 34.0), central.getCoordinate());
        assertEquals("Station Square", central.getAddress().getStreet());
        assertTrue(central.hasElevator() && central.hasBlindGuide());
        // Names are sorted so the check ignores the service's order. Each name appears twice in
        // the collection.
        assertEquals(Arrays.asList("R9", "R9", "T2", "T2", "U1", "U1"), sortedNames(central.getLines()));
        // Fuzzy matching takes the query's letters in order; strict matching wants them together.
        assertEquals(central, searchByName("cntrl", StationSearchRequest.NameMatchingMethod.FUZZY).getStations().get(0));
        assertTrue(searchByName("cntrl", StationSearchRequest.NameMatchingMethod.STRICT).getStations().isEmpty());

        // Within 1000 m of its own position, Central Station is the only hit.
        List<Station> near = searchNear(1000, 0);
        assertEquals(Arrays.asList("Central Station"), names(near));
        assertEquals(central, near.get(0));
        assertEquals(0, near.get(0).getDistanceToStation());
        // Widening to 2000 m and setting offset 1 drops the first hit, leaving Market Square and
        // University.
        assertEquals(Arrays.asList("Market Square", "University"), names(searchNear(2000, 1)));

        Answer<StationSearchResult> named = new Answer<StationSearchResult>();
        // This constructor searches a list of entries. "Harbour" matches by name and "hf-castle"
        // gives Castle Hill, and results keep the order of the list.
        TransitService.fetch(new StationSearchTask(null, "id", "code", new String[] {"Harbour", "hf-castle"}, named),
                named);
        assertEquals(Arrays.asList("Harbour", "Castle Hill"), names(named.result.getStations()));
    }

    @Test
    public void departureBoardFromATimeAndRealTimeOnly() throws Exception {
        // From 07:00 the first departure is the U1 at 07:04, with real time equal to plan. The
        // fifth is planned for 07:14 and really leaves at 07:16.
        List<Departure> departures = board("07:00", false).getDepartures();
        Departure first = departures.get(0);
        assertEquals(at("07:04"), first.getDate());
        assertEquals("U1", first.getLine().getName());
        assertEquals("Market Square", first.getLine().getDirection());
        assertEquals("1", first.getPlatform());
        assertEquals(at("07:04"), first.getRealTimeInfo().getDepartureTime());
        Departure delayed = departures.get(4);
        assertEquals(at("07:14"), delayed.getDate());
        assertEquals(at("07:16"), delayed.getRealTimeInfo().getDepartureTime());

        // From 07:45 the first departure is a T2 with no real-time info. The real-time-only board
        // skips it and starts with the R9, whose real time is 07:55.
        first = board("07:45", false).getDepartures().get(0);
        assertEquals("T2", first.getLine().getName());
        assertFalse(first.hasRealTimeInfo());
        DepartureBoard realTime = board("07:45", true);
        first = realTime.getDepartures().get(0);
        assertEquals("R9", first.getLine().getName());
        assertEquals("7", first.getPlatform());
        assertEquals(at("07:55"), first.getRealTimeInfo().getDepartureTime());
        assertEquals("Hill Rail", first.getOperator().getName());
        for (Departure departure : realTime.getDepartures()) {
            assertTrue(departure.hasRealTimeInfo());
        }
    }

    @Test
    public void departuresAreCancelledAndDelayedByTheirRealTimeInfo() throws Exception {
        // From 07:30 the first T2 is delayed. The third, at 07:34, is cancelled and not counted as
        // delayed, so a cancellation does not also report a delay.
        List<Departure> departures = board("07:30", false).getDepartures();
        Departure delayedWithBikes = departures.get(0);
        assertEquals("T2", delayedWithBikes.getLine().getName());
        assertTrue(delayedWithBikes.isDelayed());
        assertFalse(delayedWithBikes.isCancelled());
        Departure cancelled = departures.get(2);
        assertEquals(at("07:34"), cancelled.getDate());
        assertTrue(cancelled.isCancelled());
        assertFalse(cancelled.isDelayed());

        // 07:10 has no real-time info and 07:04 runs as planned.
        departures = board("07:00", false).getDepartures();
        // The third departure from 07:00 is a T2 with real-time info that keeps to plan, so it is
        // neither delayed nor cancelled.
        Departure onTimeWithBikes = departures.get(2);
        assertEquals("T2", onTimeWithBikes.getLine().getName());
        assertFalse(onTimeWithBikes.isCancelled() || onTimeWithBikes.isDelayed());
        assertFalse(departures.get(0).isDelayed() || departures.get(0).isCancelled());
    }

    @Test
    public void multiBoardOfTheStationsNearAPoint() throws Exception {
        // Market Square (478 m) and Harbour (898 m) are the stations within the board's 1000 m
        // radius, nearest first, with one departure each.
        List<StationWithDepartureBoard> stations = multiBoard(0, Collections.<String>emptySet());
        assertEquals(Arrays.asList("Market Square", "Harbour"), names(stations));
        Departure market = stations.get(0).getDepartureBoard().getDepartures().get(0);
        assertEquals(at("07:00"), market.getDate());
        assertEquals("University", market.getLine().getDirection());
        List<Departure> harbour = stations.get(1).getDepartureBoard().getDepartures();
        assertEquals(1, harbour.size());
        assertEquals(at("07:05"), harbour.get(0).getDate());
        assertEquals("4", harbour.get(0).getPlatform());

        // Offset 1 changes the first board's first departure to one whose real time is 07:12.
        market = multiBoard(1, Collections.<String>emptySet()).get(0).getDepartureBoard().getDepartures().get(0);
        assertEquals(at("07:12"), market.getRealTimeInfo().getDepartureTime());
        // Filtering to line T2 keeps the station but leaves its board with no departures.
        assertTrue(multiBoard(0, Collections.singleton("T2")).get(0).getDepartureBoard().getDepartures().isEmpty());

        Answer<MultiBoardResult> answer = new Answer<MultiBoardResult>();
        MultiBoardRequestImpl paged = new MultiBoardRequestImpl("id", "code", "token", NEAR_MARKET, answer);
        // With offset 2 and index 1 no station is left, so the result's station list is empty.
        paged.setOffset(2);
        paged.setIndex(1);
        assertEquals(1, paged.getIndex());
        assertTrue(TransitService.fetch(paged, answer).result.getStations().isEmpty());
    }

    @Test
    public void citySearchCountsAndPages() throws Exception {
        CitySearchResult result = cities(false, 0);
        assertEquals(Arrays.asList("Rivertown", "Hillford"), cityNames(result.getCities()));
        // Cities are counted by coverage type. Without includeAll, one city has real-time data,
        // one timetable data and none simple routing.
        assertEquals(1, result.getRealTimeCount());
        assertEquals(1, result.getTimeTableCount());
        assertEquals(0, result.getSimpleRoutingCount());
        assertEquals(TimeFormatter.parse("2024-05-01T00:00:00Z"), result.getRefTime());
        City rivertown = result.getCities().get(0);
        assertEquals(350000, rivertown.getPopulation());
        assertEquals(5, rivertown.getStopsCount());
        assertEquals(3, rivertown.getLinesCount());
        Link data = rivertown.getProviders().iterator().next().getLinks().iterator().next();
        assertEquals(Link.LinkType.ATTRIBUTION, data.getLinkType());
        assertTrue(data.isRequired());
        City hillford = result.getCities().get(1);
        // Hillford's missing coverage is real-time, and the operator it names is Hill Rail.
        assertEquals(CoverageType.REAL_TIME, hillford.getMissingCoverage().getType());
        assertEquals("Hill Rail", hillford.getMissingCoverage().getOperators().iterator().next().getName());

        result = cities(true, 0);
        assertEquals(Arrays.asList("Rivertown", "Hillford", "Oakby"), cityNames(result.getCities()));
        assertEquals(1, result.getSimpleRoutingCount());
        // Index 1 gives an empty page, yet the simple-routing count is still 1. So the counts
        // cover the whole match, not the page.
        result = cities(true, 1);
        assertTrue(result.getCities().isEmpty());
        assertEquals(1, result.getSimpleRoutingCount());
    }

    @Test
    public void cityCoverageByCentrePageAndUpdate() throws Exception {
        Answer<CityCoverageResult> answer = new Answer<CityCoverageResult>();
        CityCoverageRequestImpl byCentre = new CityCoverageRequestImpl("id", "token", "ctx", answer);
        // This centre lies at Hillford (distance 0), so getCities lists Hillford, then Rivertown.
        byCentre.setCenter(new GeoCoordinate(52.395, 13.08));
        byCentre.setPageSize(1);
        byCentre.setPageIndex(1);
        CityCoverageResult result = TransitService.fetch(byCentre, answer).result;
        assertEquals(Arrays.asList("Hillford", "Rivertown"), cityNames(result.getCities()));
        assertEquals(0, result.getCities().get(0).getDistance());
        // A page size of 1 with page index 1 gives the second city, which is why getCities2 holds
        // only Rivertown.
        assertEquals(Arrays.asList("Rivertown"), cityNames(result.getCities2()));

        CityCoverageRequestImpl updated = new CityCoverageRequestImpl("id", "token", "ctx", answer);
        // Among cities changed since the given time, UPDATED picks Rivertown. NEW, with includeAll
        // set, picks Oakby.
        updated.setUpdatedSince(TimeFormatter.parse("2024-01-01T00:00:00Z"));
        updated.setUpdateType(CityCoverageRequest.UpdateType.UPDATED);
        assertEquals(Arrays.asList("Rivertown"), cityNames(TransitService.fetch(updated, answer).result.getCities()));
        CityCoverageRequestImpl added = new CityCoverageRequestImpl("id", "token", "ctx", answer);
        added.setIncludeAll(true);
        added.setUpdatedSince(TimeFormatter.parse("2024-01-01T00:00:00Z"));
        added.setUpdateType(CityCoverageRequest.UpdateType.NEW);
        assertEquals(Arrays.asList("Oakby"), cityNames(TransitService.fetch(added, answer).result.getCities()));
    }

    @Test
    public void nearbyCoverageWithAndWithoutCountryData() throws Exception {
        NearbyCoverageResult result = nearby(NEAR_MARKET, false);
        assertEquals(CoverageType.REAL_TIME, result.getType());
        // The explored area is 1000 m around the point, holding two stops: Market Square and
        // Harbour.
        assertEquals(1000, result.getExploredCoverage().getRadius());
        assertEquals(2, result.getExploredCoverage().getStopsCount());
        assertEquals(Arrays.asList("Market Square", "Harbour"), names(result.getExploredCoverage().getStations()));
        assertEquals(Arrays.asList("T2", "T2", "U1", "U1"), sortedNames(result.getExploredCoverage().getLines()));
        // The city is only filled in when country data is requested.
        assertNull(result.getCity());
        assertEquals("Rivertown", nearby(NEAR_MARKET, true).getCity().getName());

        // Even with country data, a point with no coverage gives no stations and no city.
        result = nearby(NOWHERE, true);
        assertEquals(CoverageType.NONE, result.getType());
        assertTrue(result.getExploredCoverage().getStations().isEmpty());
        assertNull(result.getCity());
    }

    @Test
    public void errorMessagesBadBodiesAndRefusedConnections() throws Exception {
        Answer<DepartureBoard> unknown = new Answer<DepartureBoard>();
        TransitService.fetch(new DepartureBoardTask("nowhere", "id", "code", CENTRAL, "en", unknown), unknown);
        assertEquals(ErrorCode.NOT_FOUND, unknown.error);
        // The service's message for an unknown station id is passed through on the Answer.
        assertEquals("No station nowhere", unknown.message);
        Answer<MultiBoardResult> far = new Answer<MultiBoardResult>();
        TransitService.fetch(new MultiBoardRequestImpl("id", "code", "token", NOWHERE, far), far);
        assertEquals(ErrorCode.NO_STATION_NEARBY, far.error);

        // The current base URL is kept so the finally block can put it back for the tests that
        // follow.
        String served = System.getProperty(RequestParams.BASE_URL_PROPERTY);
        // Port 0 lets the system pick a free loopback port. The handler replies 200 with markup,
        // which the response parser cannot read, giving INVALID_RESPONSE.
        HttpServer garbage = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        garbage.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, 0);
                exchange.getResponseBody().write("<html>".getBytes(StandardCharsets.UTF_8));
                exchange.close();
            }
        });
        garbage.start();
        // Binding and then closing frees a port that nothing listens on, so connecting to it fails
        // with NETWORK_COMMUNICATION.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        try {
            System.setProperty(RequestParams.BASE_URL_PROPERTY, "http://127.0.0.1:" + garbage.getAddress().getPort());
            assertEquals(ErrorCode.INVALID_RESPONSE, searchError());
            System.setProperty(RequestParams.BASE_URL_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort());
            assertEquals(ErrorCode.NETWORK_COMMUNICATION, searchError());
        } finally {
            // Stopping with delay 0 shuts the server at once. Restoring the property sends later
            // requests back to the shared service.
            garbage.stop(0);
            System.setProperty(RequestParams.BASE_URL_PROPERTY, served);
        }
    }

    @Test
    public void transitTypesRoundTripLossilyAndNarrowTheSearch() throws Exception {
        Answer<StationSearchResult> answer = new Answer<StationSearchResult>();
        StationSearchTask task = new StationSearchTask(null, "id", "code", CENTRAL, null, answer);
        // BUS_INTERCITY is read back as BUS_EXPRESS while RAIL_METRO survives, so the round trip
        // loses which bus type was set.
        task.setTransitTypes(Arrays.asList(TransitType.BUS_INTERCITY, TransitType.RAIL_METRO));
        assertEquals(Arrays.asList(TransitType.BUS_EXPRESS, TransitType.RAIL_METRO), task.getTransportTypes());
        // The language the request is tagged with is not its destination.
        assertNull(task.getEndId());
        // No line is a rapid bus: only the metro's stations are found.
        assertEquals(Arrays.asList("Central Station", "Market Square", "University"),
                names(TransitService.fetch(task, answer).result.getStations()));
    }

    @Test
    public void stopsAtOtherTimesAreEqualWithEqualHashes() throws Exception {
        // Two departures that differ only in the %s time are parsed into a real NextDepartureList.
        String place = "{\"address\": {\"location\": {\"lat\": 52.5, \"lon\": 13.4}}, \"time\": \"2024-06-03T%s:00Z\"}";
        NextDepartureList list = ResponseParser.<Object>departureBoard().parse("{\"departures\": [" + String.format(place, "07:00") + ", "
                + String.format(place, "08:00") + "]}", null).payload.get();
        TransitStop early = new TransitStop(list.getDepartures().get(0));
        TransitStop late = new TransitStop(list.getDepartures().get(1));
        // Two TransitStops built from departures at 07:00 and 08:00 are equal with equal hashes,
        // so the time takes no part in equality.
        assertEquals(early, late);
        assertEquals(early.hashCode(), late.hashCode());
    }

    private static StationSearchResult searchByName(String query, StationSearchRequest.NameMatchingMethod method)
            throws Exception {
        Answer<StationSearchResult> answer = new Answer<StationSearchResult>();
        StationSearchTask task = new StationSearchTask(null, "id", "code", CENTRAL, query, answer);
        // A null method leaves the task's own default matching.
        task.setNameMatchingMethod(method);
        return TransitService.fetch(task, answer).result;
    }

    private static List<Station> searchNear(int radius, int offset) throws Exception {
        Answer<StationSearchResult> answer = new Answer<StationSearchResult>();
        StationSearchTask task = new StationSearchTask(null, "id", "code", CENTRAL, null, answer);
        // The radius is in metres, matching the 478 m and 898 m distances given above.
        task.setRadius(radius);
        task.setOffset(offset);
        return TransitService.fetch(task, answer).result.getStations();
    }

    private static DepartureBoard board(String time, boolean realTimeOnly) throws Exception {
        Answer<DepartureBoard> answer = new Answer<DepartureBoard>();
        // Every board is read at the same station id near CENTRAL, in English. Only the time and
        // the real-time-only flag change.
        DepartureBoardTask task = new DepartureBoardTask("rt-central", "id", "code", CENTRAL, "en", answer);
        task.setDepartureTime(at(time));
        task.setRealTimeOnly(realTimeOnly);
        return TransitService.fetch(task, answer).result;
    }

    /**
     * The boards near Market Square from 07:00, one departure each.
     */
    private static List<StationWithDepartureBoard> multiBoard(int offset, Set<String> lines) throws Exception {
        Answer<MultiBoardResult> answer = new Answer<MultiBoardResult>();
        MultiBoardRequestImpl task = new MultiBoardRequestImpl("id", "code", "token", NEAR_MARKET, answer);
        task.setTime(at("07:00"));
        // Limit 1 keeps one departure per station. The filter names the lines to keep.
        task.setLimit(1);
        task.setOffset(offset);
        task.setFilter(lines);
        TransitService.fetch(task, answer);
        // The result's stations are copied into a list so tests can index them.
        return new ArrayList<StationWithDepartureBoard>(answer.result.getStations());
    }

    private static CitySearchResult cities(boolean includeAll, int index) throws Exception {
        Answer<CitySearchResult> answer = new Answer<CitySearchResult>();
        CitySearchRequestImpl task = new CitySearchRequestImpl("river", "token", "id", "ctx", answer);
        task.setIncludeAll(includeAll);
        // The index selects the page of matched cities.
        task.setIndex(index);
        return TransitService.fetch(task, answer).result;
    }

    private static NearbyCoverageResult nearby(GeoCoordinate point, boolean countryData) throws Exception {
        Answer<NearbyCoverageResult> answer = new Answer<NearbyCoverageResult>();
        NearbyCoverageRequestImpl task = new NearbyCoverageRequestImpl("id", "code", "token", point, answer);
        task.setIncludeCountryData(countryData);
        return TransitService.fetch(task, answer).result;
    }

    private static ErrorCode searchError() throws Exception {
        Answer<StationSearchResult> answer = new Answer<StationSearchResult>();
        // Any query goes through the same network and parsing path, so the error code shows how
        // that path failed.
        return TransitService.fetch(new StationSearchTask(null, "id", "code", CENTRAL, "x", answer), answer).error;
    }

    private static Date at(String time) throws Exception {
        // Turns an HH:mm time into a full UTC timestamp on the single day the service's departures
        // use.
        return TimeFormatter.parse("2024-06-03T" + time + ":00Z");
    }

    private static List<String> names(Collection<? extends Station> stations) {
        List<String> names = new ArrayList<String>();
        for (Station station : stations) {
            names.add(station.getName());
        }
        return names;
    }

    private static List<String> sortedNames(Collection<Line> lines) {
        List<String> names = new ArrayList<String>();
        for (Line line : lines) {
            names.add(line.getName());
        }
        // Sorting lets tests compare line names without depending on the service's order.
        Collections.sort(names);
        return names;
    }

    private static List<String> cityNames(List<City> cities) {
        List<String> names = new ArrayList<String>();
        for (City city : cities) {
            names.add(city.getName());
        }
        return names;
    }
}
