/*
 * Replacement of the transit service's client library: the parser of the service's replies.
 */
package com.here.api.transit.sdk;

import com.here.api.transit.sdk.model.CityCoverageResponse;
import com.here.api.transit.sdk.model.CitySearchResponse;
import com.here.api.transit.sdk.model.Message;
import com.here.api.transit.sdk.model.MultiBoardResponse;
import com.here.api.transit.sdk.model.NearbyCoverageResponse;
import com.here.api.transit.sdk.model.NextDepartureList;
import com.here.api.transit.sdk.model.RouteResponse;
import com.here.api.transit.sdk.model.StationList;
import com.here.api.transit.sdk.model.d;
// These three shadow the package's own c, h and i in this file.
import com.here.api.transit.sdk.model.c;
import com.here.api.transit.sdk.model.i;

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
 * superclasses' too) under the field's name: an optional ({@code h}), a list or a map may be left
 * out, a boolean left out is false, any other field is required. Times are {@link TimeFormatter}
 * text, enums their names, a coordinate is {@code {"lat", "lon", "alt"}} (altitude optional), a
 * coordinate list ({@code d}) an array of them, a map an object keyed by its enum's names.
 */
public final class k<T, R> {

    private final Class<T> type;

    private k(Class<T> type) {
        this.type = type;
    }

    /**
     * Departure boards.
     */
    public static <R> k<NextDepartureList, R> b() {
        return new k<NextDepartureList, R>(NextDepartureList.class);
    }

    /**
     * Station searches.
     */
    public static <R> k<StationList, R> c() {
        return new k<StationList, R>(StationList.class);
    }

    /**
     * Routes.
     */
    public static <R> k<RouteResponse, R> d() {
        return new k<RouteResponse, R>(RouteResponse.class);
    }

    /**
     * City searches.
     */
    public static <R> k<CitySearchResponse, R> f() {
        return new k<CitySearchResponse, R>(CitySearchResponse.class);
    }

    /**
     * City coverage.
     */
    public static <R> k<CityCoverageResponse, R> g() {
        return new k<CityCoverageResponse, R>(CityCoverageResponse.class);
    }

    public static <R> k<MultiBoardResponse, R> multiBoard() {
        return new k<MultiBoardResponse, R>(MultiBoardResponse.class);
    }

    public static <R> k<NearbyCoverageResponse, R> nearbyCoverage() {
        return new k<NearbyCoverageResponse, R>(NearbyCoverageResponse.class);
    }

    /**
     * Parses the reply to the request.
     *
     * @throws j when the body is not a JSON object
     * @throws com.here.api.transit.sdk.c when a field is missing or can't be read
     */
    public i<T> a(String body, R request) throws j, com.here.api.transit.sdk.c {
        JSONObject reply;
        try {
            reply = new JSONObject(body);
        } catch (JSONException e) {
            throw new j(e.getMessage());
        }
        try {
            return reply.has("error") ? new i<T>(read(reply.getJSONObject("error"), Message.class), null)
                    : new i<T>(null, read(reply, type));
        } catch (JSONException | ParseException | ReflectiveOperationException | RuntimeException e) {
            throw new com.here.api.transit.sdk.c(e.toString());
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
        } else if (type == c.class) {
            JSONObject point = (JSONObject) json;
            return new c(point.getDouble("lat"), point.getDouble("lon"),
                    point.has("alt") ? point.getDouble("alt") : null);
        } else if (type == d.class) {
            List<c> points = new ArrayList<c>();
            for (int n = 0; n < ((JSONArray) json).length(); n++) {
                points.add((c) value(((JSONArray) json).get(n), c.class));
            }
            return new d(points);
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
