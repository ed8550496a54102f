/*
 * Replacement of the transit service's client library (model): a transit line.
 */
package com.here.api.transit.sdk.model;

import com.here.api.transit.sdk.RequestParams;

import java.util.EnumMap;
import java.util.Map;
import java.util.Optional;

/**
 * A line in one direction, with its category, style and operator.
 */
public class Line {
    /**
     * The sizes of a line's category icon.
     */
    public enum IconSize {
        _12x12,
        _34x34
    }

    public String name;
    public Optional<String> direction;
    public Optional<String> category;
    public Optional<RequestParams.TransportMode> transportType;
    public Optional<Operator> operator;
    public Optional<Boolean> barrierFree;
    public Optional<Boolean> bikeAllowed;
    public Optional<String> color;
    public Optional<String> textColor;
    public Optional<String> outlineColor;
    public Optional<String> iconShape;
    /**
     * The category icon's URL by size.
     */
    public final Map<IconSize, String> icons = new EnumMap<IconSize, String>(IconSize.class);

    /**
     * The category icon's URL of the given size, when the line has one.
     */
    public Optional<String> getIcon(IconSize size) {
        return Optional.ofNullable(icons.get(size));
    }
}
