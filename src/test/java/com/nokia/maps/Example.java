/*
 * Drives the library end to end the way an app would: transit requests and routing, place data and
 * search requests, image decoding and info bubbles, then location relay and map settings. The
 * single test method starts the maps engine and a local transit server, and points requests at the
 * server through a system property. It then runs the four parts in order and stops the server even
 * when a part throws. Results arrive through listeners that print them, and each asynchronous part
 * idles the main looper at its end so queued callbacks print before the next part starts.
 */
package com.nokia.maps;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Looper;
import android.util.Pair;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.Image;
import com.here.android.mpa.common.LocationDataSource;
import com.here.android.mpa.common.PositioningManager;
import com.here.android.mpa.mapping.MapMarker;
import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.routing.Router;
import com.here.android.mpa.routing.UMCalculateResult;
import com.here.android.mpa.search.CategoryFilter;
import com.here.android.mpa.search.ErrorCode;
import com.here.android.mpa.search.ResultListener;
import com.here.android.mpa.search.StringRequest;
import com.here.android.mpa.search.TilesLink;
import com.here.android.mpa.search.TilesRequest;
import com.here.android.mpa.search.TransitLine;
import com.here.android.mpa.search.TransitLinesAttribute;
import com.here.android.mpa.search.TransitSchedulePage;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.here.api.transit.sdk.RequestParams;
import com.here.api.transit.sdk.standin.TransitServer;
import com.nokia.maps.transit.CityCoverageRequestImpl;
import com.nokia.maps.transit.CitySearchRequestImpl;
import com.nokia.maps.transit.DepartureBoardTask;
import com.nokia.maps.transit.MultiBoardRequestImpl;
import com.nokia.maps.transit.NearbyCoverageRequestImpl;
import com.nokia.maps.transit.StationSearchTask;
import com.nokia.maps.transit.TransitRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * The library's example, left out of the test run: an app's calls to each job, on input it makes,
 * printing what comes back. The transit service stand-in runs on loopback; the licence check
 * refuses the transit requests and routing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Example {

    /**
     * A point shared by the transit requests, the route plan and the marker.
     */
    private static final GeoCoordinate CENTRAL = new GeoCoordinate(52.52, 13.405);

    /** Prints a transit request's answer. */
    private static class Printer<T> implements RequestManager.ResponseListener<T> {
        private final String job;

        Printer(String job) {
            this.job = job;
        }

        @Override
        public void onSuccess(T result) {
            System.out.println(job + ": " + result);
        }

        @Override
        public void onError(com.here.android.mpa.urbanmobility.ErrorCode error, String message) {
            // Only the error code is printed; the message text is dropped.
            System.out.println(job + ": " + error);
        }
    }

    /** Prints a search request's answer, read by the job's own reader. */
    private abstract static class SearchPrinter<T> implements ResultListener<T> {
        private final String job;

        SearchPrinter(String job) {
            this.job = job;
        }

        @Override
        public void onCompleted(T data, ErrorCode error) {
            // Always prints the error, and prints the data only when it is non-null, as read by
            // the subclass's read.
            System.out.println(job + ": " + error + (data != null ? ", " + read(data) : ""));
        }

        abstract String read(T data);
    }

    /** A location source of the app's own. */
    private static class AppLocationSource extends LocationDataSource {
        /**
         * Reports the location first and then the status, both as GPS, so a listener sees them in
         * that order.
         */
        void report(Location location, int status) {
            onLocationUpdated(PositioningManager.LocationMethod.GPS, location);
            onStatusUpdated(PositioningManager.LocationMethod.GPS, status);
        }
    }

    @Test
    public void run() throws Exception {
        MapsEngine.init(RuntimeEnvironment.getApplication());
        TransitServer server = TransitServer.start(0);
        // The server's base URL is stored under the RequestParams base-URL property before any
        // request is made.
        System.setProperty(RequestParams.BASE_URL_PROPERTY, server.getBaseUrl());
        // The finally block stops the server even when one of the parts throws.
        try {
            transit();
            places();
            imagesAndBubbles();
            locationAndSettings();
        } finally {
            server.stop();
        }
    }

    private void transit() {
        // Each task is built with its own Printer and started at once; answers come back through
        // that Printer.
        new StationSearchTask(null, "app", "code", CENTRAL, "Central", new Printer<>("station search")).execute();
        new DepartureBoardTask("rt-central", "app", "code", CENTRAL, "en", new Printer<>("departure board"))
                .execute();
        new MultiBoardRequestImpl("app", "code", "token", CENTRAL, new Printer<>("departure boards nearby"))
                .execute();
        new CitySearchRequestImpl("river", "token", "app", "ctx", new Printer<>("city search")).execute();
        new CityCoverageRequestImpl("app", "token", "ctx", new Printer<>("city coverage")).execute();
        new NearbyCoverageRequestImpl("app", "code", "token", CENTRAL, new Printer<>("coverage nearby"))
                .execute();
        // A plan of exactly two waypoints, the two that the route request reads.
        RoutePlan plan = new RoutePlan().addWaypoint(CENTRAL).addWaypoint(new GeoCoordinate(52.511, 13.426));
        new TransitRouter().calculateRoute(plan,
                new Router.Listener<UMCalculateResult, com.here.android.mpa.urbanmobility.ErrorCode>() {
                    @Override
                    public void onProgress(int percent) {
                    }

                    @Override
                    public void onCalculateRouteFinished(UMCalculateResult result,
                                                         com.here.android.mpa.urbanmobility.ErrorCode error) {
                        System.out.println("transit routing: " + error);
                        System.out.println("drawing a transit route: no route to draw, routing was refused");
                    }
                });
        // Runs the callbacks queued on the main looper, so the transit answers print before
        // places() starts; without this they could still be pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void places() {
        PlacesApi api = PlacesApi.getInstance();
        // Wraps the found place in a PlacesAttribute and casts the created attribute to the
        // transit-lines kind; the cast fails if the place yields another kind.
        TransitLinesAttribute attribute = (TransitLinesAttribute) PlacesAttribute.create(
                new PlacesAttribute(api.find("places", "central-station")));
        StringBuilder lines = new StringBuilder("place transit data:");
        // One entry per line, written as "name (category, operator)" after the heading.
        for (TransitLine line : attribute.getLines().values()) {
            lines.append(' ').append(line.getName()).append(" (").append(line.getCategory().getTitle())
                    .append(", ").append(line.getOperator().getTitle()).append(')');
        }
        System.out.println(lines);

        // Asks for the place's schedule with a collection size of 2; the reader prints the item
        // count and whether a next page request exists.
        PlacesTransitSchedulePageRequest.create(new PlacesTransitSchedulePageRequest("central-station", 0))
                .setCollectionSize(2).execute(new SearchPrinter<TransitSchedulePage>("schedule page") {
                    @Override
                    String read(TransitSchedulePage page) {
                        return page.getItems().size() + " departures, next page "
                                + (page.getNextPageRequest() != null);
                    }
                });
        // Requests the bus-stop category for the pairs (8,5) and (8,6), and the reader prints the
        // returned link's href.
        new TilesRequest().withCategoryFilter(new CategoryFilter().add("bus-stop"))
                .withTiles(Arrays.asList(Pair.create(8, 5), Pair.create(8, 6)))
                .execute(new SearchPrinter<TilesLink>("tiles") {
                    @Override
                    String read(TilesLink link) {
                        return PlacesTilesLink.get(link).getHref();
                    }
                });
        // The request is built in two steps: collection size and reference first, then the
        // viewport and execution.
        StringRequest request = PlacesStringRequest.create(new PlacesStringRequest())
                .withCollectionSize(1).withReference("wiki");
        request.withMapViewport(new GeoBoundingBox(new GeoCoordinate(52.53, 13.36), new GeoCoordinate(52.51, 13.40)))
                .execute(new SearchPrinter<String>("string request") {
                    @Override
                    String read(String data) {
                        return data;
                    }
                });
        // Idles the main looper again so the three search answers print before the images part.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void imagesAndBubbles() {
        Bitmap bitmap = Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // A 12x8 solid blue PNG, decoded against a white background.
        Image image = BitmapUtils.decodeImage(png.toByteArray(), Color.WHITE);
        // An SVG of 20 by 30 with no XML header or namespace; its decoded size is printed, not
        // checked.
        Image svg = BitmapUtils.decodeImage("<svg width=\"20\" height=\"30\"/>".getBytes(), Color.WHITE);
        System.out.println("images: PNG " + image.getWidth() + "x" + image.getHeight() + ", SVG "
                + svg.getWidth() + "x" + svg.getHeight() + ", marker colour of 'icons/03' "
                + Integer.toHexString(BitmapUtils.getMarkerColor("icons/03")));

        MapImpl map = new MapImpl();
        MapMarker marker = new MapMarker(CENTRAL, image);
        marker.setTitle("Central Station");
        marker.setDescription("U1, T2, R9");
        map.addMarker(marker);
        marker.showInfoBubble();
        // Index 1 is read as the bubble, after the original marker at index 0; with fewer than two
        // markers, get(1) throws IndexOutOfBoundsException.
        Image bubble = map.getMarkers().get(1).getIcon();
        System.out.println("info bubble: " + bubble.getWidth() + "x" + bubble.getHeight() + " over the marker, "
                + map.getMarkers().size() + " markers on the map");
        // Hiding is followed by a second count so the two printouts can be compared.
        marker.hideInfoBubble();
        System.out.println("info bubble hidden: " + map.getMarkers().size() + " marker on the map");
    }

    private void locationAndSettings() {
        AppLocationSource source = new AppLocationSource();
        // The listener is attached before the source reports, so the report below already reaches
        // it.
        LocationRelay.forSource(source).setListener(new LocationListener() {
            @Override
            public void onLocationChanged(PositioningManager.LocationMethod method, Location location) {
                System.out.println("location relay: " + method + " " + location.getLatitude() + ","
                        + location.getLongitude());
            }

            @Override
            public void onStatusChanged(PositioningManager.LocationMethod method, int status) {
                System.out.println("location relay: " + method + " status " + status);
            }
        });
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(52.52);
        location.setLongitude(13.405);
        // Delivers the location and then the AVAILABLE status, printing the method with the
        // coordinates and then the method with the status number.
        source.report(location, LocationProvider.AVAILABLE);

        // Enables the settings and sets mode 3, then reads both back and prints them.
        MapSettingsFacade.setEnabled(true);
        MapSettingsFacade.setMode(3);
        System.out.println("map settings: enabled " + MapSettingsFacade.isEnabled() + ", mode "
                + MapSettingsFacade.getMode());
    }
}
