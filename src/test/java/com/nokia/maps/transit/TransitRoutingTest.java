/*
 * Tests transit routing on Robolectric against a transit service that a class rule starts once for
 * the whole class. Calls to TransitRouter end at the licence check, so their listeners only ever
 * see error codes, and the main looper must be idled before those codes are asserted. To get real
 * routes, tasks are built directly with RouteRequestFactory and run through TransitService.fetch.
 * They are then converted to UMCalculateResult and drawn with MapRoute. answer() stores the
 * listener in a field that fetch() later reads, so each task must be created with answer() just
 * before it is fetched.
 */
package com.nokia.maps.transit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.mapping.MapPolyline;
import com.here.android.mpa.mapping.MapRoute;
import com.here.android.mpa.routing.Route;
import com.here.android.mpa.routing.RouteManager;
import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.routing.RouteResult;
import com.here.android.mpa.routing.Router;
import com.here.android.mpa.routing.UMCalculateResult;
import com.here.android.mpa.routing.UMRouteResult;
import com.here.android.mpa.routing.UMRouter;
import com.here.android.mpa.urbanmobility.ErrorCode;
import com.here.android.mpa.urbanmobility.Maneuver;
import com.here.android.mpa.urbanmobility.RouteSection;
import com.here.android.mpa.urbanmobility.TransportType;
import com.nokia.maps.RouteManagerImpl;
import com.nokia.maps.transit.TransitService.Answer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;

/**
 * Transit routing through TransitRouter, and behind the licence check against the transit
 * service stand-in; drawing its routes through MapRoute and RouteSectionRenderer.
 */
@RunWith(RobolectricTestRunner.class)
public class TransitRoutingTest {

    /**
     * As a class rule the server is started once before the first test and stopped after the last,
     * with the client's base URL property pointing at it for the whole class.
     */
    @ClassRule
    public static final TransitService SERVICE = new TransitService();

    /** 111 m north and 68 m east of University, the only station within 1000 m. */
    private static final GeoCoordinate NEAR_UNIVERSITY = new GeoCoordinate(52.536, 13.391);
    /** 78 m north and 68 m west of Central Station's north entrance. */
    private static final GeoCoordinate NEAR_CENTRAL = new GeoCoordinate(52.5215, 13.404);
    /** 111 m north and 68 m east of Market Square. */
    private static final GeoCoordinate NEAR_MARKET = new GeoCoordinate(52.511, 13.426);

    /**
     * Builds route and subsequent-route tasks that bypass TransitRouter, so their listeners
     * receive the service's actual answer rather than the licence error.
     */
    private final RouteRequestFactory factory = new RouteRequestFactory();

    @Test
    public void calculateRouteEndsAtTheLicenceCheckAndCancelReportsOnce() {
        // The router reports started straight after calculateRoute, before any looper work has
        // run.
        TransitRouter router = new TransitRouter();
        Calls calls = new Calls();
        router.calculateRoute(plan(NEAR_UNIVERSITY, NEAR_MARKET), calls);
        assertTrue(router.isStarted());
        // The listener's answer only arrives once the main looper's posted work has run.
        idle();
        assertEquals(Arrays.asList(ErrorCode.OPERATION_NOT_ALLOWED), calls.errors);
        // On the licence failure the listener gets a result with an empty route list rather than
        // null, so getRoutes() is safe to call.
        assertTrue(calls.result.getRoutes().isEmpty());

        Calls cancelled = new Calls();
        router.calculateRoute(plan(NEAR_UNIVERSITY, NEAR_MARKET), cancelled);
        // Cancelling before idling yields exactly one CANCELLED entry: the errors list would hold
        // two codes if the licence error were reported as well.
        router.cancel();
        idle();
        assertEquals(Arrays.asList(ErrorCode.CANCELLED), cancelled.errors);
        assertFalse(router.isStarted());
    }

    @Test
    public void busyRouterThreeWaypointsAndSubsequentRoutesWithoutAPairOfWaypoints() {
        // A call made while a route runs is rejected on its own; the running route answers its
        // own listener.
        TransitRouter router = new TransitRouter();
        Calls running = new Calls();
        router.calculateRoute(plan(NEAR_UNIVERSITY, NEAR_MARKET), running);
        Calls second = new Calls();
        router.calculateRoute(plan(NEAR_UNIVERSITY, NEAR_MARKET), second);
        Calls subsequentWhileBusy = new Calls();
        // This passes running.result as it stands when the call is made; the busy router rejects
        // the call whatever that value is.
        router.calculateSubsequentRoute(running.result, UMRouter.SubsequentRouteType.LATER, 2, subsequentWhileBusy);
        assertTrue(router.isStarted());
        idle();
        assertEquals(Arrays.asList(ErrorCode.OPERATION_NOT_ALLOWED), running.errors);
        assertEquals(Arrays.asList(ErrorCode.INVALID_OPERATION), second.errors);
        assertEquals(Arrays.asList(ErrorCode.INVALID_OPERATION), subsequentWhileBusy.errors);

        // The transit request takes two waypoints only (its factory refuses others with
        // INVALID_PARAMETERS): three go to the route manager, behind its own licence check.
        Calls three = new Calls();
        // A fresh router is used so the first router's running route cannot make this call count
        // as busy.
        new TransitRouter().calculateRoute(plan(NEAR_UNIVERSITY, NEAR_CENTRAL, NEAR_MARKET), three);
        idle();
        assertEquals(Arrays.asList(ErrorCode.OPERATION_NOT_ALLOWED), three.errors);

        Calls subsequent = new Calls();
        // three.result comes from the three-waypoint plan, which is not a pair, so the subsequent
        // request is refused with INVALID_PARAMETERS.
        new TransitRouter().calculateSubsequentRoute(three.result, UMRouter.SubsequentRouteType.LATER, 2, subsequent);
        idle();
        assertEquals(Arrays.asList(ErrorCode.INVALID_PARAMETERS), subsequent.errors);
    }

    @Test
    public void routeTaskGivesTheRoutesBetweenThePoints() throws Exception {
        // answer() has to run inside the same expression as the task it is passed to, because
        // fetch() reads the answer field it sets.
        UMCalculateResult result = toResult(fetch(factory.createRouteTask(plan(NEAR_UNIVERSITY, NEAR_MARKET), answer())));
        assertEquals(ErrorCode.NONE, result.getError());
        assertEquals(3, result.getRoutes().size());
        assertTrue(result.getViolatedOptions().isEmpty());
        assertEquals("Rivertown Metro", result.getOperators().iterator().next().getName());
        assertEquals(1, result.getAlerts().size());

        Route route = result.getRoutes().get(0).getRoute();
        assertEquals(NEAR_UNIVERSITY, route.getStart());
        assertEquals(NEAR_MARKET, route.getDestination());
        List<RouteSection> sections = route.getSections();
        assertEquals(3, sections.size());
        RouteSection walk = sections.get(0);
        assertEquals(NEAR_UNIVERSITY, walk.getDepartureLocation().getCoordinate());
        assertEquals("University", walk.getArrivalLocation().getStation().getName());
        assertEquals(null, walk.getLine());
        List<Maneuver> steps = walk.getManeuvers();
        assertEquals(Arrays.asList(Maneuver.Action.DEPART, Maneuver.Action.TURN, Maneuver.Action.ARRIVE),
                Arrays.asList(steps.get(0).getAction(), steps.get(1).getAction(), steps.get(2).getAction()));
        assertEquals(Maneuver.Direction.RIGHT, steps.get(1).getDirection());
        // The first manoeuvre's 111 m matches the 111 m offset north of University that is noted
        // on NEAR_UNIVERSITY.
        assertEquals(111, steps.get(0).getDistance());
        RouteSection ride = sections.get(1);
        assertEquals("U1", ride.getLine().getName());
        assertEquals("University", ride.getDepartureLocation().getStation().getName());
        assertEquals("Market Square", ride.getArrivalLocation().getStation().getName());
        assertEquals("Central Station", ride.getIntermediateStops().get(0).getStation().getName());
        assertEquals(1, ride.getIntermediateStops().size());
        // A delta of 0 requires the ticket price to equal 2.9 exactly.
        assertEquals(2.9, ride.getTickets().getTickets().iterator().next().getPrice(), 0);
        assertEquals(NEAR_MARKET, sections.get(2).getArrivalLocation().getCoordinate());

        // No bus joins the points: the service answers with the U1 all the same, and says so.
        AsyncRouteTask<?> buses = factory.createRouteTask(plan(NEAR_UNIVERSITY, NEAR_MARKET), answer());
        // Restricting the task to buses still returns the U1 routes, but the result then flags
        // RESTRICT_TRANSIT_TYPES among its violated options.
        buses.setTransportTypes(Arrays.asList(TransportType.BUS));
        assertEquals(EnumSet.of(UMCalculateResult.ViolatedOption.RESTRICT_TRANSIT_TYPES),
                toResult(fetch(buses)).getViolatedOptions());
    }

    @Test
    public void subsequentTasksGiveEarlierAndLaterDepartures() throws Exception {
        RoutePlan plan = plan(NEAR_UNIVERSITY, NEAR_MARKET);
        TransitRouteResult first = fetch(factory.createRouteTask(plan, answer()));
        // departures() takes the departure time of each route's first section, so the lists below
        // compare routes by when they leave.
        List<Date> departures = departures(first);
        List<Date> earlier = departures(fetch(factory.createSubsequentRouteTask(plan, first,
                UMRouter.SubsequentRouteType.EARLIER, 2, answer())));
        List<Date> later = departures(fetch(factory.createSubsequentRouteTask(plan, first,
                UMRouter.SubsequentRouteType.LATER, 2, answer())));
        assertEquals(2, earlier.size());
        // The second of the two earlier routes must leave before the first original route, so the
        // whole earlier batch precedes the original ones.
        assertTrue(earlier.get(1).before(departures.get(0)));
        assertEquals(2, later.size());
        assertTrue(later.get(0).after(departures.get(departures.size() - 1)));

        // An offset skips the nearest of them, and the limit stays.
        AsyncRouteTask<?> skipping = factory.createSubsequentRouteTask(plan, first,
                UMRouter.SubsequentRouteType.LATER, 2, answer());
        // With offset 1 and limit 2 the first later departure is skipped: skipped[0] equals
        // later[1], and two routes still come back.
        skipping.setOffset(1);
        assertEquals(1, skipping.getOffset());
        List<Date> skipped = departures(fetch(skipping));
        assertEquals(2, skipped.size());
        assertEquals(later.get(1), skipped.get(0));
    }

    @Test
    public void routeManagerResultsConvertAsTheRouterConvertsThem() {
        RouteManager manager = new RouteManager();
        final List<RouteResult> results = new ArrayList<RouteResult>();
        // The route manager is called directly with three waypoints; it returns NONE synchronously
        // and delivers its results to the listener only after idling.
        RouteManager.Error error = RouteManagerImpl.get(manager).calculateRoute(manager,
                plan(NEAR_UNIVERSITY, NEAR_CENTRAL, NEAR_MARKET), new RouteManager.Listener() {
                    @Override
                    public void onProgress(int percentage) {
                    }

                    @Override
                    public void onCalculateRouteFinished(RouteManager.Error error, List<RouteResult> list) {
                        results.addAll(list);
                    }
                });
        assertEquals(RouteManager.Error.NONE, error);
        idle();
        // The first RouteResult is wrapped in RouteImpl and converted through the same path the
        // router uses, so start and destination must survive that conversion.
        Route route = RouteImpl.toRouteResult(new RouteImpl(results.get(0))).getRoute();
        assertEquals(NEAR_UNIVERSITY, route.getStart());
        assertEquals(NEAR_MARKET, route.getDestination());
    }

    @Test
    public void rendererDrawsSectionsInLineColoursWithAccessPointConnectors() throws Exception {
        // The route starts near Central Station, so its first walk leads to the north entrance and
        // then through the connector.
        UMCalculateResult result = toResult(fetch(factory.createRouteTask(plan(NEAR_CENTRAL, NEAR_MARKET), answer())));
        Route route = result.getRoutes().get(0).getRoute();
        MapRoute mapRoute = new MapRoute(route);
        assertEquals(route.getSections(), mapRoute.getRoute().getSections());
        // getAllMapObjects returns a copy in the order the polylines were added, so each index
        // maps to one drawn piece in drawing order.
        List<MapPolyline> drawn = mapRoute.getMapContainer().getAllMapObjects();
        // The walk to the north entrance, the entrance's connector to the station, the station
        // (34 m up) to the line's geometry (with no altitude), the U1 ride, the walk on.
        int own = mapRoute.getColor();
        int u1 = 0xFF0055A4;
        // The five colours follow the pieces listed above: the route's own colour for walks and
        // for the station-to-line join, DARK_COLOR for the entrance connector, and the U1 colour
        // for the ride.
        assertEquals(Arrays.asList(own, RouteSectionRenderer.DARK_COLOR, own, u1, own), colours(drawn));
        // The connector runs from the entrance to the station point, and that point keeps the
        // station's 34 m altitude.
        assertEquals(Arrays.asList(new GeoCoordinate(52.5208, 13.405), new GeoCoordinate(52.52, 13.405, 34.0)),
                drawn.get(1).getPolyline().getAllPoints());
        assertEquals(route.getSections().get(1).getGeometry(), drawn.get(3).getPolyline().getAllPoints());
        assertEquals(NEAR_CENTRAL, drawn.get(0).getPolyline().getAllPoints().get(0));

        // Changing the render type redraws the container: the route's own colour stays the same,
        // while the connector and the U1 line both change colour.
        mapRoute.setRenderType(MapRoute.RenderType.SECONDARY);
        assertEquals(Arrays.asList(own, RouteSectionRenderer.LIGHT_COLOR, own, 0x880055A4, own),
                colours(mapRoute.getMapContainer().getAllMapObjects()));
    }

    /**
     * Records what a router's listener is told.
     */
    private static class Calls implements Router.Listener<UMCalculateResult, ErrorCode> {
        /**
         * A list is used rather than one field, so a code reported twice shows up as two entries
         * and the one-element assertions catch it.
         */
        final List<ErrorCode> errors = new ArrayList<ErrorCode>();
        UMCalculateResult result;

        @Override
        public void onProgress(int percentage) {
        }

        @Override
        public void onCalculateRouteFinished(UMCalculateResult result, ErrorCode error) {
            this.result = result;
            errors.add(error);
        }
    }

    /**
     * This holds the listener most recently made by answer(), which fetch() then waits on.
     */
    private Answer<TransitRouteResult> answer;

    private Answer<TransitRouteResult> answer() {
        answer = new Answer<TransitRouteResult>();
        return answer;
    }

    private TransitRouteResult fetch(AsyncRouteTask<?> task) throws InterruptedException {
        // fetch() clears the answered flag, runs the task on the thread pool and idles the main
        // looper for up to 10 s. The result is null when the service answered with an error.
        return TransitService.fetch(task, answer).result;
    }

    private static UMCalculateResult toResult(TransitRouteResult result) {
        // The conversion is done by TransitRouteResult's static method, the same one the
        // assertions rely on for routes, operators and alerts.
        return TransitRouteResult.toCalculateResult(result);
    }

    private static RoutePlan plan(GeoCoordinate... waypoints) {
        // Waypoints are added in argument order, so the first coordinate is the start and the last
        // is the destination.
        RoutePlan plan = new RoutePlan();
        for (GeoCoordinate waypoint : waypoints) {
            plan.addWaypoint(waypoint);
        }
        return plan;
    }

    private static List<Date> departures(TransitRouteResult result) {
        List<Date> departures = new ArrayList<Date>();
        for (UMRouteResult route : result.getRouteResults()) {
            // Taking the first section's departure time assumes every route has at least one
            // section.
            departures.add(route.getRoute().getSections().get(0).getDepartureLocation().getTime());
        }
        return departures;
    }

    private static List<Integer> colours(List<MapPolyline> polylines) {
        List<Integer> colours = new ArrayList<Integer>();
        for (MapPolyline polyline : polylines) {
            // Line colours are collected in container order, so the lists asserted above match the
            // drawing order.
            colours.add(polyline.getLineColor());
        }
        return colours;
    }

    private static void idle() {
        // This runs everything posted to the main looper so far, which is where router and
        // route-manager listeners are called.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
