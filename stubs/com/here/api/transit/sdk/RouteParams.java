/*
 * Replacement of the transit service's client library: the route request.
 */
package com.here.api.transit.sdk;

import com.here.api.transit.sdk.model.Coordinate;

import java.util.Date;
import java.util.Map;

/**
 * Asks for routes between two points.
 */
public class RouteParams extends RequestParams {

    /**
     * Which routes the time selects: BACKWARD, those leaving before it; FORWARD (the service's
     * default), those leaving from it on.
     */
    public enum Direction {
        BACKWARD,
        FORWARD
    }

    private final Coordinate from;
    private final Coordinate to;
    private Date time;
    private Integer count;
    private Integer offset;
    private Direction direction;

    public RouteParams(String appId, String appCode, String token, Coordinate from, Coordinate to) {
        super("/route", null, appId, appCode, token);
        this.from = from;
        this.to = to;
    }

    /**
     * The time the routes leave at; none given, now.
     */
    public void setTime(Date time) {
        this.time = time;
    }

    /**
     * How many routes; none given, the service's default of 3.
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * How many of the routes in the asked direction to skip.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    @Override
    protected void query(Map<String, Object> values) {
        values.put("from", from);
        values.put("to", to);
        values.put("time", time);
        values.put("count", count);
        values.put("offset", offset);
        values.put("direction", direction);
    }
}
