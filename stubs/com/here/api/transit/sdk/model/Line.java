/*
 * Replacement of the transit service's client library (model): a transit line.
 */
package com.here.api.transit.sdk.model;

import java.util.EnumMap;
import java.util.Map;

/**
 * A line in one direction, with its category, style and operator.
 */
public class Line {
    /**
     * The sizes of a line's category icon.
     */
    public enum a {
        _12x12,
        _34x34
    }

    public String name;
    public h<String> direction;
    public h<String> category;
    public h<com.here.api.transit.sdk.h.d> transportType;
    public h<Operator> operator;
    public h<Boolean> barrierFree;
    public h<Boolean> bikeAllowed;
    public h<String> color;
    public h<String> textColor;
    public h<String> outlineColor;
    public h<String> iconShape;
    /**
     * The category icon's URL by size.
     */
    public final Map<a, String> icons = new EnumMap<a, String>(a.class);

    /**
     * The category icon's URL of the given size, when the line has one.
     */
    public h<String> a(a size) {
        return h.b(icons.get(size));
    }
}
