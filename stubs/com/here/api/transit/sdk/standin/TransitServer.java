/*
 * Stand-in for the transit service: an HTTP server on loopback that answers the client library's
 * requests from the small timetable beside it (timetable.json), computing each answer from the
 * request. Start it, then point the library at it:
 * System.setProperty(com.here.api.transit.sdk.RequestParams.BASE_URL_PROPERTY, server.getBaseUrl()).
 */
package com.here.api.transit.sdk.standin;

import android.text.format.DateUtils;

import com.here.api.transit.sdk.TimeFormatter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The transit service, from its timetable: lines run both ways, every day at the trips' times
 * (UTC); a trip with a delay or a status has real-time data. Errors are a message in a reply of
 * status 200, as the service sends them.
 */
public class TransitServer {

    /** Items on a page of an answer. */
    private static final int PAGE = 10;
    /** Metres a walk to a station may take, and the radius of boards and coverage near a point. */
    private static final int NEAR = 1000;
    /** Metres under which two points are too close to route between. */
    private static final int TOO_CLOSE = 200;
    /** Metres a city reaches from its centre. */
    private static final int CITY_RADIUS = 20000;
    /** Metres per second. */
    private static final double WALK_SPEED = 1.25;
    private static final long SECOND = DateUtils.SECOND_IN_MILLIS;
    private static final long MINUTE = DateUtils.MINUTE_IN_MILLIS;
    private static final long DAY = DateUtils.DAY_IN_MILLIS;
    private static final String[] STATION_KEYS = {"id", "name", "info", "address", "blindguide", "elevator",
            "escalator"};
    private static final String[] LINE_KEYS = {"name", "category", "transportType", "barrierFree", "bikeAllowed",
            "color", "textColor", "outlineColor", "iconShape", "icons"};
    private static final String[] CITY_KEYS = {"name", "displayName", "country", "state", "population", "created",
            "updated", "coordinates", "providers"};
    private static final String[] ALERT_KEYS = {"id", "info", "validFrom", "validTill", "url", "brandingImage",
            "brandingName"};

    private final HttpServer server;
    private final Map<String, JSONObject> operators = new HashMap<String, JSONObject>();
    private final Map<String, JSONObject> stations = new LinkedHashMap<String, JSONObject>();
    private final List<Run> runs = new ArrayList<Run>();
    private final List<JSONObject> cities = new ArrayList<JSONObject>();
    private final JSONArray alerts;
    /** When the city data was last updated. */
    private String refTime = "";

    /**
     * Starts a server on the loopback address at the given port, 0 for any free one.
     */
    public static TransitServer start(int port) throws IOException {
        try {
            return new TransitServer(port);
        } catch (JSONException e) {
            throw new IOException("Unreadable timetable: " + e.getMessage(), e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /**
     * The address to set as the library's base URL.
     */
    public String getBaseUrl() {
        String host = server.getAddress().getAddress().getHostAddress();
        return "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private TransitServer(int port) throws IOException, JSONException {
        JSONObject data;
        try (InputStream in = TransitServer.class.getResourceAsStream("timetable.json")) {
            data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        for (JSONObject operator : objects(data.getJSONArray("operators"))) {
            operators.put(operator.getString("code"), operator);
        }
        for (JSONObject station : objects(data.getJSONArray("stations"))) {
            stations.put(station.getString("id"), station);
        }
        for (JSONObject line : objects(data.getJSONArray("lines"))) {
            runs.add(new Run(line, false));
            runs.add(new Run(line, true));
        }
        for (JSONObject city : objects(data.getJSONArray("cities"))) {
            cities.add(city);
            refTime = city.getString("updated").compareTo(refTime) > 0 ? city.getString("updated") : refTime;
        }
        alerts = data.getJSONArray("alerts");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                reply(exchange);
            }
        });
        server.start();
    }

    private void reply(HttpExchange exchange) throws IOException {
        int status = HttpURLConnection.HTTP_OK;
        byte[] body = new byte[0];
        try {
            JSONObject reply;
            try {
                reply = answer(exchange.getRequestURI().getPath(), new Params(exchange.getRequestURI().getRawQuery()));
            } catch (Refusal refusal) {
                reply = refusal.reply();
            } catch (ParseException | IllegalArgumentException e) {
                reply = new Refusal("INVALID_PARAMETERS", null, "Unreadable parameter: " + e.getMessage()).reply();
            }
            if (reply == null) {
                status = HttpURLConnection.HTTP_NOT_FOUND;
            } else {
                body = reply.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (JSONException e) {
            status = HttpURLConnection.HTTP_INTERNAL_ERROR;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length > 0 ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The reply to a request, or null for an unknown path.
     */
    private JSONObject answer(String path, Params p) throws Refusal, ParseException, JSONException {
        switch (path) {
            case "/stations/near":
                return stationList(p, null);
            case "/stations/search":
                return stationList(p, p.required("name"));
            case "/stations/names":
                return stationsByName(p);
            case "/board":
                return board(p);
            case "/multiboard":
                return multiBoard(p);
            case "/cities/search":
                return citySearch(p);
            case "/cities/coverage":
                return cityCoverage(p);
            case "/coverage/nearby":
                return nearbyCoverage(p);
            case "/route":
                return routes(p);
            default:
                return null;
        }
    }

    // ---- Stations

    /**
     * The stations near a point (within the radius, if given), nearest first; with a name, those
     * whose name matches it.
     */
    private JSONObject stationList(Params p, String name) throws Refusal, JSONException {
        double[] at = p.point("at");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject station : near(at, p.number("radius", Integer.MAX_VALUE))) {
            JSONObject json = station(station, at, p);
            if ((name == null || matches(station.getString("name"), name, p))
                    && (p.all("modes").isEmpty() || json.getJSONArray("lines").length() > 0)) {
                found.add(json);
            }
        }
        return stationReply(slice(found, p.number("offset", 0) + p.number("index", 0) * PAGE, PAGE));
    }

    /**
     * Exact: the same name; STRICT: the name holds the query; FUZZY: the name holds the query's
     * letters in order. Case is ignored.
     */
    private static boolean matches(String name, String query, Params p) {
        String n = name.toLowerCase();
        String q = query.toLowerCase();
        if (p.flag("exact")) {
            return n.equals(q);
        }
        if ("STRICT".equals(p.get("method"))) {
            return n.contains(q);
        }
        int matched = 0;
        for (int i = 0; i < n.length() && matched < q.length(); i++) {
            matched += n.charAt(i) == q.charAt(matched) ? 1 : 0;
        }
        return matched == q.length();
    }

    private JSONObject stationsByName(Params p) throws Refusal, JSONException {
        List<String> names = new ArrayList<String>();
        for (String name : p.all("names")) {
            names.add(name.toLowerCase());
        }
        if (names.isEmpty()) {
            throw new Refusal("INVALID_PARAMETERS", null, "Missing parameter: names");
        }
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject station : stations.values()) {
            if (names.contains(station.getString("id").toLowerCase())
                    || names.contains(station.getString("name").toLowerCase())) {
                found.add(station(station, null, p));
            }
        }
        return stationReply(found);
    }

    private static JSONObject stationReply(List<JSONObject> found) throws JSONException {
        Set<Object> lines = new LinkedHashSet<Object>();
        for (JSONObject station : found) {
            lines.addAll(objects(station.getJSONArray("lines")));
        }
        return new JSONObject().put("stations", new JSONArray(found)).put("lines", new JSONArray(lines));
    }

    /**
     * A station as the service writes it: with the lines (of the request's kinds) that serve it,
     * and its distance from the point, if given.
     */
    private JSONObject station(JSONObject station, double[] at, Params p) throws JSONException {
        JSONArray lines = new JSONArray();
        for (Run run : allowed(p)) {
            if (run.stops.contains(station)) {
                lines.put(run.line);
            }
        }
        JSONObject json = new JSONObject(station, STATION_KEYS).put("hasBoard", lines.length() > 0)
                .put("lines", lines);
        if (at != null) {
            long metres = Math.round(distance(at, point(station)));
            json.put("distanceToStation", metres).put("durationToStationSeconds", Math.round(metres / WALK_SPEED));
        }
        return json;
    }

    /**
     * The stations within the radius of a point, nearest first.
     */
    private List<JSONObject> near(double[] at, double radius) throws JSONException {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject station : stations.values()) {
            if (distance(at, point(station)) <= radius) {
                found.add(station);
            }
        }
        return byDistance(found, at);
    }

    /**
     * Sorts stations or cities, nearest the point first.
     */
    private static List<JSONObject> byDistance(List<JSONObject> places, final double[] at) {
        Collections.sort(places, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject first, JSONObject second) {
                try {
                    return Double.compare(distance(at, point(first)), distance(at, point(second)));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        return places;
    }

    // ---- Departure boards

    /**
     * A station's departures from the time on, a page at a time.
     */
    private JSONObject board(Params p) throws Refusal, ParseException, JSONException {
        JSONObject station = stations.get(p.required("stationId"));
        if (station == null) {
            throw new Refusal("NOT_FOUND", null, "No station " + p.get("stationId"));
        }
        return board(slice(departures(station, p.time("time"), p), p.number("index", 0) * PAGE, PAGE));
    }

    /**
     * The boards of the stations near a point: offset and limit cut each board, index pages the
     * stations.
     */
    private JSONObject multiBoard(Params p) throws Refusal, ParseException, JSONException {
        double[] at = p.point("at");
        List<JSONObject> near = near(at, NEAR);
        if (near.isEmpty()) {
            throw new Refusal("ROUTING_NOT_POSSIBLE", "NO_STATION_NEARBY", "No station near the point");
        }
        Date time = p.time("time");
        JSONArray boards = new JSONArray();
        Set<JSONObject> lines = new LinkedHashSet<JSONObject>();
        for (JSONObject station : slice(near, p.number("index", 0) * PAGE, PAGE)) {
            List<Call> calls = slice(departures(station, time, p), p.number("offset", 0), p.number("limit", PAGE));
            for (Call call : calls) {
                lines.add(call.run.line);
            }
            boards.put(station(station, at, p).put("departures", board(calls)));
        }
        return new JSONObject().put("stations", boards).put("lines", new JSONArray(lines));
    }

    /**
     * The departures from a station from the time on, of the lines the request allows (and only
     * those with real-time data, if asked), in time order.
     */
    private List<Call> departures(JSONObject station, Date time, Params p) throws JSONException {
        List<Call> found = new ArrayList<Call>();
        for (Run run : allowed(p)) {
            int stop = run.stops.indexOf(station);
            if (stop < 0 || stop == run.stops.size() - 1) {
                continue;
            }
            for (Call call : run.calls(stop, time)) {
                if (!call.time.before(time) && (!p.flag("realTimeOnly") || call.realTimeInfo() != null)) {
                    found.add(call);
                }
            }
        }
        Collections.sort(found, new Comparator<Call>() {
            @Override
            public int compare(Call first, Call second) {
                return first.time.compareTo(second.time);
            }
        });
        return found;
    }

    private static JSONObject board(List<Call> calls) throws JSONException {
        JSONArray departures = new JSONArray();
        Set<JSONObject> lines = new LinkedHashSet<JSONObject>();
        Set<JSONObject> operators = new LinkedHashSet<JSONObject>();
        for (Call call : calls) {
            departures.put(call.place().put("line", call.run.line));
            lines.add(call.run.line);
            operators.add(call.run.line.getJSONObject("operator"));
        }
        return new JSONObject().put("departures", departures).put("lines", new JSONArray(lines))
                .put("operators", new JSONArray(operators)).put("links", links(operators));
    }

    /**
     * The runs of the lines of the request's kinds, names and barrier freedom.
     */
    private List<Run> allowed(Params p) throws JSONException {
        List<Run> allowed = new ArrayList<Run>();
        for (Run run : runs) {
            if ((p.all("modes").isEmpty() || p.all("modes").contains(run.data.getString("transportType")))
                    && (p.all("filter").isEmpty() || p.all("filter").contains(run.data.getString("name")))
                    && (!p.flag("barrierFree") || run.data.optBoolean("barrierFree"))) {
                allowed.add(run);
            }
        }
        return allowed;
    }

    // ---- Cities and coverage

    /**
     * The cities whose name holds the query; counts of all found, a page of them listed.
     */
    private JSONObject citySearch(Params p) throws Refusal, JSONException {
        String query = p.required("name").toLowerCase();
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject city : cities) {
            if (covered(city, p) && (city.getString("name").toLowerCase().contains(query)
                    || city.optString("displayName").toLowerCase().contains(query))) {
                found.add(city);
            }
        }
        return cityReply(found, cityList(slice(found, p.number("index", 0) * PAGE, PAGE), null));
    }

    /**
     * The cities new or updated since a time (all, without one), nearest the centre first if
     * given; all of them listed, and the page asked for.
     */
    private JSONObject cityCoverage(Params p) throws Refusal, ParseException, JSONException {
        double[] center = p.get("center") != null ? p.point("center") : null;
        Date since = p.get("updatedSince") != null ? p.time("updatedSince") : null;
        String type = p.get("updateType");
        List<JSONObject> selected = new ArrayList<JSONObject>();
        for (JSONObject city : cities) {
            boolean isNew = since == null || !TimeFormatter.parse(city.getString("created")).before(since);
            boolean isUpdated = since == null || !TimeFormatter.parse(city.getString("updated")).before(since);
            if (covered(city, p) && ("NEW".equals(type) ? isNew
                    : "UPDATED".equals(type) ? isUpdated && !isNew : isUpdated)) {
                selected.add(city);
            }
        }
        if (center != null) {
            byDistance(selected, center);
        }
        int size = p.number("pageSize", selected.size());
        return cityReply(selected, cityList(selected, center))
                .put("page", cityList(slice(selected, p.number("pageIndex", 0) * size, size), center));
    }

    /**
     * Cities with timetables; with includeAll, those with simple routing only too.
     */
    private static boolean covered(JSONObject city, Params p) throws JSONException {
        return p.flag("includeAll") || !"SIMPLE_ROUTING".equals(city.getString("coverage"));
    }

    /**
     * Counts the found cities' kinds of coverage, with the list given.
     */
    private JSONObject cityReply(List<JSONObject> found, JSONArray listed) throws JSONException {
        int realTime = 0;
        int timeTable = 0;
        int simpleRouting = 0;
        for (JSONObject city : found) {
            String coverage = city.getString("coverage");
            realTime += "REAL_TIME".equals(coverage) ? 1 : 0;
            timeTable += "TIMETABLE".equals(coverage) ? 1 : 0;
            simpleRouting += "SIMPLE_ROUTING".equals(coverage) ? 1 : 0;
        }
        return new JSONObject().put("refTime", refTime).put("realTimeCount", realTime)
                .put("timeTableCount", timeTable).put("simpleRoutingCount", simpleRouting).put("cities", listed);
    }

    private JSONArray cityList(List<JSONObject> cities, double[] center) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject city : cities) {
            list.put(city(city, center));
        }
        return list;
    }

    /**
     * A city as the service writes it: with its stations' and lines' counts, its operators, what it
     * lacks, and its distance from the centre, if given.
     */
    private JSONObject city(JSONObject city, double[] center) throws JSONException {
        int stops = 0;
        Set<JSONObject> lines = new LinkedHashSet<JSONObject>();
        Set<JSONObject> cityOperators = new LinkedHashSet<JSONObject>();
        for (JSONObject station : stations.values()) {
            if (city.getString("name").equals(station.getJSONObject("address").optString("city"))) {
                stops++;
                for (Run run : runs) {
                    if (run.stops.contains(station)) {
                        lines.add(run.data);
                        cityOperators.add(run.line.getJSONObject("operator"));
                    }
                }
            }
        }
        JSONObject json = new JSONObject(city, CITY_KEYS).put("stopsCount", stops).put("linesCount", lines.size())
                .put("operators", new JSONArray(cityOperators));
        JSONObject missing = city.optJSONObject("missingCoverage");
        if (missing != null) {
            JSONArray missingOperators = new JSONArray();
            for (int i = 0; i < missing.getJSONArray("operators").length(); i++) {
                missingOperators.put(operators.get(missing.getJSONArray("operators").getString(i)));
            }
            json.put("missingCoverage", new JSONObject().put("type", missing.getString("type"))
                    .put("operators", missingOperators).put("lines", lines(missing.getJSONArray("lines"))));
        }
        if (center != null) {
            json.put("distance", Math.round(distance(center, point(city))));
        }
        return json;
    }

    /**
     * The stations and lines near a point, the kind of coverage of the city it is in (NONE outside
     * every city), and that city when country data is asked for.
     */
    private JSONObject nearbyCoverage(Params p) throws Refusal, JSONException {
        double[] at = p.point("at");
        List<JSONObject> near = new ArrayList<JSONObject>();
        for (JSONObject station : near(at, NEAR)) {
            near.add(station(station, at, p));
        }
        JSONObject explored = stationReply(near).put("radius", NEAR).put("stopsCount", near.size());
        explored.put("linesCount", explored.getJSONArray("lines").length());
        JSONObject city = null;
        for (JSONObject candidate : cities) {
            double metres = distance(at, point(candidate));
            if (metres <= CITY_RADIUS && (city == null || metres < distance(at, point(city)))) {
                city = candidate;
            }
        }
        JSONObject reply = new JSONObject().put("coverage", explored)
                .put("type", city != null ? city.getString("coverage") : "NONE");
        return city != null && p.flag("countryData") ? reply.put("city", city(city, null)) : reply;
    }

    // ---- Routes

    /**
     * Routes between two points: walk to a station near the start, ride one line to a station near
     * the destination, walk. With a context (of an earlier reply), the routes before or after those
     * that reply gave. An offset skips as many of the routes nearest the time.
     */
    private JSONObject routes(Params p) throws Refusal, ParseException, JSONException {
        boolean forward = !"BACKWARD".equals(p.get("direction"));
        if (p.get("context") != null) {
            Params context = new Params(p.get("context"));
            context.put("count", p.all("count"));
            context.put("offset", p.all("offset"));
            String time = forward ? TimeFormatter.format(new Date(TimeFormatter.parse(context.required("last"))
                    .getTime() + SECOND)) : context.required("first");
            context.put("time", Collections.singletonList(time));
            p = context;
        }
        double[] from = p.point("from");
        double[] to = p.point("to");
        if (distance(from, to) < TOO_CLOSE) {
            throw new Refusal("ROUTING_NOT_POSSIBLE", "DEP_ARR_TOO_CLOSE", "The points are too close");
        }
        List<JSONObject> starts = ends(from, p.get("originId"));
        List<JSONObject> ends = ends(to, p.get("destinationId"));
        Date time = p.time("time");
        List<Journey> journeys = journeys(starts, ends, from, to, time, allowed(p));
        boolean modesKept = !journeys.isEmpty() || p.all("modes").isEmpty();
        if (!modesKept) {
            journeys = journeys(starts, ends, from, to, time, runs);
        }
        if (journeys.isEmpty()) {
            throw new Refusal("ROUTING_NOT_POSSIBLE", null, "No line joins the stations near the points");
        }
        List<Journey> chosen = new ArrayList<Journey>();
        for (Journey journey : journeys) {
            if (journey.leave.before(time) != forward) {
                chosen.add(journey);
            }
        }
        int count = p.number("count", 3);
        int offset = p.number("offset", 0);
        chosen = forward ? slice(chosen, offset, count) : slice(chosen,
                Math.max(0, chosen.size() - offset - count), Math.min(count, chosen.size() - offset));

        JSONArray routes = new JSONArray();
        Set<JSONObject> routeOperators = new LinkedHashSet<JSONObject>();
        Set<String> lineIds = new LinkedHashSet<String>();
        for (Journey journey : chosen) {
            routes.put(journey.route(from, to, p));
            routeOperators.add(journey.board.run.line.getJSONObject("operator"));
            lineIds.add(journey.board.run.data.getString("id"));
        }
        JSONArray routeAlerts = new JSONArray();
        for (JSONObject alert : objects(alerts)) {
            if (!Collections.disjoint(lineIds, strings(alert.getJSONArray("lines")))) {
                routeAlerts.put(new JSONObject(alert, ALERT_KEYS).put("lines", lines(alert.getJSONArray("lines")))
                        .put("operator", operators.get(alert.getString("operator"))));
            }
        }
        StringBuilder context = new StringBuilder();
        for (String name : new String[] {"from", "to", "modes", "originId", "destinationId"}) {
            for (String value : p.all(name)) {
                context.append(name).append('=').append(URLEncoder.encode(value, StandardCharsets.UTF_8)).append('&');
            }
        }
        context.append("first=").append(TimeFormatter.format(chosen.isEmpty() ? time : chosen.get(0).leave))
                .append("&last=").append(TimeFormatter.format(chosen.isEmpty() ? new Date(time.getTime() - SECOND)
                        : chosen.get(chosen.size() - 1).leave));
        JSONObject reply = new JSONObject().put("routes", routes).put("operators", new JSONArray(routeOperators))
                .put("alerts", routeAlerts).put("links", links(routeOperators))
                .put("serviceUrl", getBaseUrl()).put("context", context.toString());
        return modesKept ? reply : reply.put("supProd", false);
    }

    /**
     * The station of the id given, or the stations near the point.
     */
    private List<JSONObject> ends(double[] point, String id) throws Refusal, JSONException {
        if (id != null) {
            if (!stations.containsKey(id)) {
                throw new Refusal("NOT_FOUND", null, "No station " + id);
            }
            return Collections.singletonList(stations.get(id));
        }
        List<JSONObject> near = near(point, NEAR);
        if (near.isEmpty()) {
            throw new Refusal("ROUTING_NOT_POSSIBLE", "NO_STATION_NEARBY", "No station near a point");
        }
        return near;
    }

    /**
     * The trips (not cancelled) around the time of the runs from a start station to a later end
     * station, boarding where the walks are shortest, in the order they leave the start.
     */
    private List<Journey> journeys(List<JSONObject> starts, List<JSONObject> ends, double[] from, double[] to,
            Date time, List<Run> usable) throws JSONException {
        List<Journey> found = new ArrayList<Journey>();
        for (Run run : usable) {
            int board = -1;
            int alight = -1;
            double best = Double.MAX_VALUE;
            for (int i = 0; i < run.stops.size(); i++) {
                for (int j = i + 1; j < run.stops.size(); j++) {
                    double walks = walk(from, point(run.stops.get(i))) + walk(point(run.stops.get(j)), to);
                    if (walks < best && starts.contains(run.stops.get(i)) && ends.contains(run.stops.get(j))) {
                        board = i;
                        alight = j;
                        best = walks;
                    }
                }
            }
            for (Call call : board < 0 ? Collections.<Call>emptyList() : run.calls(board, time)) {
                if (!call.trip.has("status")) {
                    found.add(new Journey(call, call.at(alight), from, to));
                }
            }
        }
        Collections.sort(found, new Comparator<Journey>() {
            @Override
            public int compare(Journey first, Journey second) {
                return first.leave.compareTo(second.leave);
            }
        });
        return found;
    }

    /**
     * A walk along the meridian, then along the parallel, with its steps.
     */
    private static JSONObject walk(JSONObject departure, JSONObject arrival, double[] from, double[] to, String target)
            throws JSONException {
        // The walk is built here as an L: first along the meridian to the corner, then along the
        // parallel, with no street network. The real service routes walks along streets, so its
        // steps, distances and instructions differ from these.
        double[] corner = {to[0], from[1]};
        JSONArray steps = new JSONArray();
        boolean turns = distance(from, corner) >= 1 && distance(corner, to) >= 1;
        String heading = distance(from, corner) >= 1 ? (to[0] > from[0] ? "north" : "south")
                : (to[1] > from[1] ? "east" : "west");
        steps.put(step("DEPART", "FORWARD", "Head " + heading, from, turns ? corner : to));
        if (turns) {
            boolean right = (to[0] > from[0]) == (to[1] > from[1]);
            steps.put(step("TURN", right ? "RIGHT" : "LEFT", "Turn " + (right ? "right" : "left"), corner, to));
        }
        steps.put(step("ARRIVE", "FORWARD", "Arrive at " + target, to, to));
        JSONArray graph = new JSONArray().put(coordinate(from));
        if (turns) {
            graph.put(coordinate(corner));
        }
        return new JSONObject().put("mode", "WALK").put("departure", departure).put("arrival", arrival)
                .put("graph", graph.put(coordinate(to))).put("maneuvers", steps);
    }

    private static JSONObject step(String action, String direction, String instruction, double[] from, double[] to)
            throws JSONException {
        long metres = Math.round(distance(from, to));
        return new JSONObject().put("action", action).put("direction", direction)
                .put("instruction", metres > 0 ? instruction + ", " + metres + " m" : instruction)
                .put("graph", new JSONArray().put(coordinate(from)).put(coordinate(to)))
                .put("distance", metres).put("duration", Math.round(metres / WALK_SPEED));
    }

    /**
     * An address, and the time the route is there.
     */
    private static JSONObject place(double[] point, Date time) throws JSONException {
        return new JSONObject().put("address", new JSONObject().put("location", coordinate(point)))
                .put("time", TimeFormatter.format(time));
    }

    /**
     * A station and the entrance taken, if any, and the time the route is there.
     */
    private static JSONObject place(JSONObject station, JSONObject entrance, Date time) throws JSONException {
        return new JSONObject().put("station", station).putOpt("accessPoint", entrance)
                .put("time", TimeFormatter.format(time));
    }

    /**
     * Metres of a walk between two points.
     */
    private static double walk(double[] from, double[] to) {
        double[] corner = {to[0], from[1]};
        return distance(from, corner) + distance(corner, to);
    }

    // ---- Shared

    /**
     * The lines of the given ids, in their first direction.
     */
    private JSONArray lines(JSONArray ids) throws JSONException {
        JSONArray lines = new JSONArray();
        for (Run run : runs) {
            if (!run.backward && strings(ids).contains(run.data.getString("id"))) {
                lines.put(run.line);
            }
        }
        return lines;
    }

    private static JSONArray links(Set<JSONObject> operators) throws JSONException {
        JSONArray links = new JSONArray();
        for (JSONObject operator : operators) {
            for (JSONObject link : objects(operator.getJSONArray("links"))) {
                links.put(link);
            }
        }
        return links;
    }

    /**
     * The entrance of a station nearest a point, if it has any.
     */
    private static JSONObject entrance(JSONObject station, double[] towards) throws JSONException {
        JSONObject nearest = null;
        for (JSONObject entrance : objects(station.optJSONArray("accessPoints"))) {
            if (nearest == null || distance(towards, point(entrance)) < distance(towards, point(nearest))) {
                nearest = entrance;
            }
        }
        return nearest;
    }

    private static <T> List<T> slice(List<T> list, int from, int count) {
        int start = Math.min(Math.max(from, 0), list.size());
        return new ArrayList<T>(list.subList(start, Math.min(list.size(), start + Math.max(count, 0))));
    }

    private static List<JSONObject> objects(JSONArray array) throws JSONException {
        List<JSONObject> objects = new ArrayList<JSONObject>();
        for (int i = 0; array != null && i < array.length(); i++) {
            objects.add(array.getJSONObject(i));
        }
        return objects;
    }

    private static List<String> strings(JSONArray array) throws JSONException {
        List<String> strings = new ArrayList<String>();
        for (int i = 0; i < array.length(); i++) {
            strings.add(array.getString(i));
        }
        return strings;
    }

    /**
     * The point of a station, an entrance or a city.
     */
    private static double[] point(JSONObject place) throws JSONException {
        JSONObject location = place.has("address") ? place.getJSONObject("address").getJSONObject("location")
                : place.has("coordinates") ? place.getJSONObject("coordinates") : place.getJSONObject("location");
        return new double[] {location.getDouble("lat"), location.getDouble("lon")};
    }

    private static JSONObject coordinate(double[] point) throws JSONException {
        return new JSONObject().put("lat", point[0]).put("lon", point[1]);
    }

    /**
     * Metres between two points on the earth.
     */
    private static double distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLon = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a[0]))
                * Math.cos(Math.toRadians(b[0])) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /**
     * A line in one direction: the stations it calls at, the minutes from its first one, and the
     * line as the service writes it.
     */
    private class Run {
        final JSONObject data;
        final boolean backward;
        final List<JSONObject> stops = new ArrayList<JSONObject>();
        final List<Integer> minutes = new ArrayList<Integer>();
        final String platform;
        final JSONObject line;

        Run(JSONObject data, boolean backward) throws JSONException {
            this.data = data;
            this.backward = backward;
            JSONArray ids = data.getJSONArray("stops");
            JSONArray offsets = data.getJSONArray("minutes");
            int last = ids.length() - 1;
            for (int i = 0; i <= last; i++) {
                int k = backward ? last - i : i;
                stops.add(stations.get(ids.getString(k)));
                minutes.add(backward ? offsets.getInt(last) - offsets.getInt(k) : offsets.getInt(k));
            }
            platform = data.getJSONArray("platforms").getString(backward ? 1 : 0);
            line = new JSONObject(data, LINE_KEYS).put("direction", stops.get(last).getString("name"))
                    .put("operator", operators.get(data.getString("operator")));
        }

        /**
         * The run's calls at a stop on the day of the time, and the days before and after.
         */
        List<Call> calls(int stop, Date time) throws JSONException {
            List<Call> calls = new ArrayList<Call>();
            long today = time.getTime() / DAY * DAY;
            for (long day = today - DAY; day <= today + DAY; day += DAY) {
                for (JSONObject trip : objects(data.getJSONArray("trips"))) {
                    String[] at = trip.getString("at").split(":");
                    long minute = Integer.parseInt(at[0]) * 60L + Integer.parseInt(at[1]) + minutes.get(stop);
                    calls.add(new Call(this, trip, stop, new Date(day + minute * MINUTE)));
                }
            }
            return calls;
        }
    }

    /**
     * A trip of a run at one of its stops.
     */
    private static class Call {
        final Run run;
        final JSONObject trip;
        final int stop;
        final Date time;

        Call(Run run, JSONObject trip, int stop, Date time) {
            this.run = run;
            this.trip = trip;
            this.stop = stop;
            this.time = time;
        }

        Call at(int other) {
            return new Call(run, trip, other,
                    new Date(time.getTime() + (run.minutes.get(other) - run.minutes.get(stop)) * MINUTE));
        }

        /**
         * The times with the trip's delay, and its status; null for a trip without real-time data.
         */
        JSONObject realTimeInfo() throws JSONException {
            if (!trip.has("delay") && !trip.has("status")) {
                return null;
            }
            JSONObject info = new JSONObject().putOpt("status", trip.optString("status", null));
            if (trip.has("delay")) {
                String actual = TimeFormatter.format(new Date(time.getTime() + trip.getInt("delay") * MINUTE));
                info.put("departure", actual).put("arrival", actual);
            }
            return info;
        }

        JSONObject place() throws JSONException {
            return new JSONObject().put("time", TimeFormatter.format(time)).put("platform", run.platform)
                    .putOpt("realTimeInfo", realTimeInfo());
        }
    }

    /**
     * A route: walk to the boarding call's station, ride to the alighting call's, walk on.
     */
    private class Journey {
        final Call board;
        final Call alight;
        final JSONObject start;
        final JSONObject end;
        /** The entrances taken, if the stations have any. */
        final JSONObject startEntrance;
        final JSONObject endEntrance;
        final double[] boardAt;
        final double[] alightAt;
        final Date leave;
        final Date arrive;

        Journey(Call board, Call alight, double[] from, double[] to) throws JSONException {
            this.board = board;
            this.alight = alight;
            start = board.run.stops.get(board.stop);
            end = board.run.stops.get(alight.stop);
            startEntrance = entrance(start, from);
            endEntrance = entrance(end, to);
            boardAt = startEntrance != null ? point(startEntrance) : point(start);
            alightAt = endEntrance != null ? point(endEntrance) : point(end);
            leave = new Date(board.time.getTime() - Math.round(walk(from, boardAt) / WALK_SPEED) * SECOND);
            arrive = new Date(alight.time.getTime() + Math.round(walk(alightAt, to) / WALK_SPEED) * SECOND);
        }

        JSONObject route(double[] from, double[] to, Params p) throws JSONException {
            Run run = board.run;
            JSONArray stops = new JSONArray();
            JSONArray graph = new JSONArray();
            for (int k = board.stop; k <= alight.stop; k++) {
                graph.put(coordinate(point(run.stops.get(k))));
                if (k > board.stop && k < alight.stop) {
                    Call call = board.at(k);
                    stops.put(new JSONObject().put("station", station(run.stops.get(k), null, p))
                            .put("arrival", TimeFormatter.format(call.time))
                            .put("departure", TimeFormatter.format(call.time))
                            .putOpt("realTimeInfo", call.realTimeInfo()));
                }
            }
            JSONObject startStation = station(start, null, p);
            JSONObject endStation = station(end, null, p);
            JSONObject ride = new JSONObject().put("mode", "TRANSIT").put("line", run.line).put("graph", graph)
                    .put("departure", board.place().put("station", startStation))
                    .put("arrival", alight.place().put("station", endStation)).put("stops", stops)
                    .put("tickets", new JSONObject().put("tickets", run.data.getJSONArray("tickets")));
            JSONArray sections = new JSONArray()
                    .put(walk(place(from, leave), place(startStation, startEntrance, board.time), from, boardAt,
                            start.getString("name")))
                    .put(ride)
                    .put(walk(place(endStation, endEntrance, alight.time), place(to, arrive), alightAt, to,
                            "the destination"));
            // Every route built here is one ride with no change of line, so changes is always 0.
            // The real service also returns routes that change between lines.
            return new JSONObject().put("id", run.data.getString("id") + "@" + TimeFormatter.format(board.time))
                    .put("departureTime", TimeFormatter.format(leave)).put("arrivalTime", TimeFormatter.format(arrive))
                    .put("duration", (arrive.getTime() - leave.getTime()) / SECOND).put("changes", 0)
                    .put("sections", sections);
        }
    }

    /**
     * A request's parameters, each name with its values in order.
     */
    private static class Params {
        private final Map<String, List<String>> values = new HashMap<String, List<String>>();

        Params(String query) {
            for (String pair : query != null ? query.split("&") : new String[0]) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                if (!values.containsKey(name)) {
                    values.put(name, new ArrayList<String>());
                }
                values.get(name).add(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        void put(String name, List<String> list) {
            values.put(name, list);
        }

        List<String> all(String name) {
            return values.containsKey(name) ? values.get(name) : Collections.<String>emptyList();
        }

        String get(String name) {
            return all(name).isEmpty() ? null : all(name).get(0);
        }

        String required(String name) throws Refusal {
            if (get(name) == null) {
                throw new Refusal("INVALID_PARAMETERS", null, "Missing parameter: " + name);
            }
            return get(name);
        }

        int number(String name, int fallback) {
            return get(name) != null ? Integer.parseInt(get(name)) : fallback;
        }

        boolean flag(String name) {
            return Boolean.parseBoolean(get(name));
        }

        /**
         * The time given, or now.
         */
        Date time(String name) throws ParseException {
            return get(name) != null ? TimeFormatter.parse(get(name)) : new Date();
        }

        /**
         * A point given as "latitude,longitude".
         */
        double[] point(String name) throws Refusal {
            String[] parts = required(name).split(",");
            if (parts.length != 2) {
                throw new Refusal("INVALID_PARAMETERS", null, "Not a point: " + name);
            }
            return new double[] {Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
        }
    }

    /**
     * A request the service can't meet, and why.
     */
    private static class Refusal extends Exception {
        private final String code;
        private final String subCode;

        Refusal(String code, String subCode, String text) {
            super(text);
            this.code = code;
            this.subCode = subCode;
        }

        JSONObject reply() throws JSONException {
            return new JSONObject().put("error", new JSONObject().put("code", code).putOpt("subCode", subCode)
                    .put("text", getMessage()));
        }
    }
}
