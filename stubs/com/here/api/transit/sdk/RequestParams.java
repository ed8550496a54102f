/*
 * Replacement of the transit service's client library: the base of its requests.
 */
package com.here.api.transit.sdk;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * A request to the transit service: the values every request carries, and its URL. The service's
 * address is the system property {@value #BASE_URL_PROPERTY}.
 */
public abstract class RequestParams {

    public static final String BASE_URL_PROPERTY = "transit.sdk.baseUrl";

    /**
     * Kinds of transport.
     */
    public enum TransportMode {
        TRAIN_HIGH_SPEED,
        TRAIN_INTERCITY,
        TRAIN_INTERREGIONAL_AND_FAST,
        TRAIN_REGIONAL_AND_OTHER,
        TRAIN_CITY,
        BUS,
        WATER_BOAT_OR_FERRYS,
        RAIL_UNDEGROUND_OR_SUBWAY,
        RAIL_TRAM,
        ORDERED_SERVICES_OR_TAXI,
        RAIL_INCLINED,
        AERIAL,
        BUS_RAPID,
        RAIL_MONORAIL,
        FLIGHT,
        UNKNOWN
    }

    private final String path;
    private final Map<String, Object> credentials = new LinkedHashMap<String, Object>();
    private String originId;
    private String destinationId;
    private String language;
    private TransportMode[] transportTypes;
    private final Optional<String> body = Optional.empty();

    /**
     * The credentials a request type doesn't take are null.
     */
    protected RequestParams(String path, String apiKey, String appId, String appCode, String token) {
        this.path = path;
        credentials.put("apiKey", apiKey);
        credentials.put("app_id", appId);
        credentials.put("app_code", appCode);
        credentials.put("token", token);
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getOriginId() {
        return originId;
    }

    public void setDestinationId(String destinationId) {
        this.destinationId = destinationId;
    }

    public String getDestinationId() {
        return destinationId;
    }

    /**
     * The route the request is about: none of these requests names one.
     */
    public String getRouteId() {
        return null;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Only lines of these kinds answer the request; none given, all do.
     */
    public void setTransportModes(TransportMode[] transportTypes) {
        this.transportTypes = transportTypes;
    }

    /**
     * Whether the request carries its reply's body, to be parsed without asking the service.
     */
    public boolean hasBody() {
        return body.isPresent();
    }

    public String getBody() {
        return body.orElse(null);
    }

    /**
     * The request's URL: the service's address, the request's path, and a query of its values
     * (unset ones left out, a collection as one parameter per item).
     */
    public String getUrl() {
        Map<String, Object> values = new LinkedHashMap<String, Object>(credentials);
        values.put("lang", language);
        values.put("originId", originId);
        values.put("destinationId", destinationId);
        values.put("modes", transportTypes != null ? Arrays.asList(transportTypes) : null);
        query(values);
        StringBuilder url = new StringBuilder(baseUrl()).append(path);
        char separator = '?';
        for (Map.Entry<String, Object> value : values.entrySet()) {
            Object v = value.getValue();
            for (Object item : v instanceof Collection ? (Collection<?>) v : Collections.singleton(v)) {
                if (item != null) {
                    url.append(separator).append(value.getKey()).append('=')
                            .append(URLEncoder.encode(text(item), StandardCharsets.UTF_8));
                    separator = '&';
                }
            }
        }
        return url.toString();
    }

    /**
     * Puts the request type's own values.
     */
    protected abstract void query(Map<String, Object> values);

    protected String baseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, "");
    }

    private static String text(Object value) {
        if (value instanceof Date) {
            return TimeFormatter.format((Date) value);
        }
        if (value instanceof com.here.api.transit.sdk.model.Coordinate) {
            com.here.api.transit.sdk.model.Coordinate coordinate = (com.here.api.transit.sdk.model.Coordinate) value;
            return coordinate.latitude + "," + coordinate.longitude;
        }
        return String.valueOf(value);
    }
}
