/*
 * Derives a line's drawing style from an SDK Line: three optional color strings and an icon shape.
 * Colors stay as text and are parsed into Android color ints only when a getter is called, with
 * defaults for missing values. toLineStyle exposes the object as a public LineStyle through the
 * factory set with setFactory.
 */
package com.nokia.maps.transit;

import android.graphics.Color;

import com.here.android.mpa.urbanmobility.LineStyle;
import com.here.api.transit.sdk.model.Line;
import com.nokia.maps.ClassRegistrar;
import com.nokia.maps.ObjectFactory;

public class LineStyleInfo {
    private static ObjectFactory<LineStyle, LineStyleInfo> factory;

    private String color;
    private String textColor;
    private String outlineColor;
    private LineStyle.LineNameIconShape shape;

    static {
        ClassRegistrar.register(LineStyle.class);
    }

    protected LineStyleInfo(Line line) {
        // Absent colors stay null here, and the getters substitute defaults for them.
        color = line.color.orElse(null);
        textColor = line.textColor.orElse(null);
        outlineColor = line.outlineColor.orElse(null);

        // Shape names are lowercased before matching, so "RoundedRect" becomes "roundedrect" and
        // maps to ROUNDED_RECT. A missing or unrecognized name gives UNKNOWN.
        String shapeStr = line.iconShape.orElse("").toLowerCase();
        if ("rectangle".equals(shapeStr)) {
            shape = LineStyle.LineNameIconShape.RECTANGLE;
        } else if ("roundedrect".equals(shapeStr)) {
            shape = LineStyle.LineNameIconShape.ROUNDED_RECT;
        } else {
            shape = LineStyle.LineNameIconShape.UNKNOWN;
        }
    }

    public int getColorValue() {
        // The string is parsed on every call, and Color.parseColor throws IllegalArgumentException
        // for text it cannot read. A missing color gives black.
        return color != null ? Color.parseColor(color) : Color.BLACK;
    }

    public int getTextColorValue() {
        return textColor != null ? Color.parseColor(textColor) : Color.BLACK;
    }

    public int getOutlineColorValue() {
        // A missing outline is transparent rather than black.
        return outlineColor != null ? Color.parseColor(outlineColor) : Color.TRANSPARENT;
    }

    public LineStyle.LineNameIconShape getShape() {
        return shape;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LineStyleInfo lineStyle = (LineStyleInfo) o;
        // The raw strings are compared, so "#FF0000" and "#ff0000" are unequal even though they
        // parse to the same color.
        return (color != null ? color.equals(lineStyle.color) : lineStyle.color == null) &&
                (textColor != null ? textColor.equals(lineStyle.textColor) : lineStyle.textColor == null) &&
                (outlineColor != null ? outlineColor.equals(lineStyle.outlineColor) : lineStyle.outlineColor == null) &&
                shape == lineStyle.shape;
    }

    @Override
    public int hashCode() {
        int result = (color != null ? color.hashCode() : 0);
        result = 31 * result + (textColor != null ? textColor.hashCode() : 0);
        result = 31 * result + (outlineColor != null ? outlineColor.hashCode() : 0);
        result = 31 * result + shape.hashCode();
        return result;
    }

    public static void setFactory(final ObjectFactory<LineStyle, LineStyleInfo> factory) {
        LineStyleInfo.factory = factory;
    }

    static LineStyle toLineStyle(LineStyleInfo lineStyle) {
        LineStyle ret = null;

        if (lineStyle != null) {
            // A null style yields null without using the factory.
            ret = factory.create(lineStyle);
        }

        return ret;

    }

}
