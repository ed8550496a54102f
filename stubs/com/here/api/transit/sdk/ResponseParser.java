/*
 * Replacement of the transit service's client library: the parser of the service's replies.
 */
package com.here.api.transit.sdk;

import com.here.api.transit.sdk.model.CityCoverageResponse;
import com.here.api.transit.sdk.model.CitySearchResponse;
import com.here.api.transit.sdk.model.Coordinate;
import com.here.api.transit.sdk.model.Geometry;
import com.here.api.transit.sdk.model.Message;
import com.here.api.transit.sdk.model.MultiBoardResponse;
import com.here.api.transit.sdk.model.NearbyCoverageResponse;
import com.here.api.transit.sdk.model.NextDepartureList;
import com.here.api.transit.sdk.model.Response;
import com.here.api.transit.sdk.model.RouteResponse;
import com.here.api.transit.sdk.model.StationList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Reads a reply of the service into the model. A reply is a JSON object holding {@code error}, a
 * {@link Message}, or the payload. A model object is a JSON object with each of its fields (its
 * superclasses' too) under the field's name: an optional, a list or a map may be left
 * out, a boolean left out is false, any other field is required. Times are {@link TimeFormatter}
 * text, enums their names, a coordinate is {@code {"lat", "lon", "alt"}} (altitude optional), a
 * coordinate list ({@link Geometry}) an array of them, a map an object keyed by its enum's names.
 */
public final class ResponseParser<T, R> {

    private final Class<T> type;

    private ResponseParser(Class<T> type) {
        this.type = type;
    }

    /**
     * Departure boards.
     */
    public static <R> ResponseParser<NextDepartureList, R> departureBoard() {
        return new ResponseParser<NextDepartureList, R>(NextDepartureList.class);
    }

    /**
     * Station searches.
     */
    public static <R> ResponseParser<StationList, R> stations() {
        return new ResponseParser<StationList, R>(StationList.class);
    }

    /**
     * Routes.
     */
    public static <R> ResponseParser<RouteResponse, R> route() {
        return new ResponseParser<RouteResponse, R>(RouteResponse.class);
    }

    /**
     * City searches.
     */
    public static <R> ResponseParser<CitySearchResponse, R> citySearch() {
        return new ResponseParser<CitySearchResponse, R>(CitySearchResponse.class);
    }

    /**
     * City coverage.
     */
    public static <R> ResponseParser<CityCoverageResponse, R> cityCoverage() {
        return new ResponseParser<CityCoverageResponse, R>(CityCoverageResponse.class);
    }

    public static <R> ResponseParser<MultiBoardResponse, R> multiBoard() {
        return new ResponseParser<MultiBoardResponse, R>(MultiBoardResponse.class);
    }

    public static <R> ResponseParser<NearbyCoverageResponse, R> nearbyCoverage() {
        return new ResponseParser<NearbyCoverageResponse, R>(NearbyCoverageResponse.class);
    }

    /**
     * Parses the reply to the request.
     *
     * @throws InvalidJsonException when the body is not a JSON object
     * @throws InvalidResponseException when a field is missing or can't be read
     */
    public Response<T> parse(String body, R request) throws InvalidJsonException, InvalidResponseException {
        JSONObject reply;
        try {
            reply = new JSONObject(body);
        } catch (JSONException e) {
            throw new InvalidJsonException(e.getMessage());
        }
        try {
            return reply.has("error") ? new Response<T>(read(reply.getJSONObject("error"), Message.class), null)
                    : new Response<T>(null, read(reply, type));
        } catch (JSONException | ParseException | ReflectiveOperationException | RuntimeException e) {
            throw new InvalidResponseException(e.toString());
        }
    }

    @SuppressWarnings("unchecked")
    private static <V> V read(JSONObject o, Class<V> type)
            throws JSONException, ParseException, ReflectiveOperationException {
        V object = type.getDeclaredConstructor().newInstance();
        for (Class<?> declaring = type; declaring != Object.class; declaring = declaring.getSuperclass()) {
            for (Field field : declaring.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                String key = field.getName();
                if (field.getType() == Optional.class) {
                    field.set(object, Optional.ofNullable(o.has(key) ? value(o.get(key), argument(field)) : null));
                } else if (field.getType() == List.class) {
                    JSONArray items = o.optJSONArray(key);
                    for (int n = 0; items != null && n < items.length(); n++) {
                        ((List<Object>) field.get(object)).add(value(items.get(n), argument(field)));
                    }
                } else if (field.getType() == Map.class) {
                    JSONObject entries = o.optJSONObject(key);
                    for (Object constant : argument(field).getEnumConstants()) {
                        if (entries != null && entries.has(constant.toString())) {
                            ((Map<Object, Object>) field.get(object))
                                    .put(constant, entries.getString(constant.toString()));
                        }
                    }
                } else if (field.getType() == boolean.class) {
                    field.setBoolean(object, o.optBoolean(key));
                } else {
                    field.set(object, value(o.get(key), field.getType()));
                }
            }
        }
        return object;
    }

    private static Object value(Object json, Class<?> type)
            throws JSONException, ParseException, ReflectiveOperationException {
        if (type == Integer.class || type == int.class) {
            return ((Number) json).intValue();
        } else if (type == Long.class || type == long.class) {
            return ((Number) json).longValue();
        } else if (type == Float.class) {
            return ((Number) json).floatValue();
        } else if (type == Double.class || type == double.class) {
            return ((Number) json).doubleValue();
        } else if (type == String.class || type == Boolean.class) {
            return type.cast(json);
        } else if (type == Date.class) {
            return TimeFormatter.parse((String) json);
        } else if (type.isEnum()) {
            for (Object constant : type.getEnumConstants()) {
                if (constant.toString().equals(json)) {
                    return constant;
                }
            }
            throw new IllegalArgumentException("No " + type.getSimpleName() + " " + json);
        } else if (type == Coordinate.class) {
            JSONObject point = (JSONObject) json;
            return new Coordinate(point.getDouble("lat"), point.getDouble("lon"),
                    point.has("alt") ? point.getDouble("alt") : null);
        } else if (type == Geometry.class) {
            List<Coordinate> points = new ArrayList<Coordinate>();
            for (int n = 0; n < ((JSONArray) json).length(); n++) {
                points.add((Coordinate) value(((JSONArray) json).get(n), Coordinate.class));
            }
            return new Geometry(points);
        }
        return read((JSONObject) json, type);
    }

    /**
     * The class a field's optional, list or map holds.
     */
    private static Class<?> argument(Field field) {
        return (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
    }
}
