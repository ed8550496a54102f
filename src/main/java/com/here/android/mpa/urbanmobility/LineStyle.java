/*
 * Gives the colours and name icon shape a line is drawn with, read from a LineStyleInfo. The
 * static block registers the factory that wraps such info objects.
 */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.LineStyleInfo;

/**
 * The colours and icon shape a transit line is drawn with.
 */
public class LineStyle extends TransitObject<LineStyleInfo> {
    /**
     * The shape of a line name icon.
     */
    public enum LineNameIconShape {
        /**
         * UNKNOWN is a value in its own right, so a switch over shapes needs a branch for it.
         */
        RECTANGLE,
        ROUNDED_RECT,
        UNKNOWN
    }

    static {
        LineStyleInfo.setFactory(new ObjectFactory<LineStyle, LineStyleInfo>() {
            @Override
            public LineStyle create(LineStyleInfo impl) {
                return new LineStyle(impl);
            }
        });
    }

    LineStyle(LineStyleInfo impl) {
        super(impl);
    }

    /**
     * Maps to getColorValue and returns the colour as the int the info object holds. The text and
     * outline colours below follow the same pattern.
     */
    public int getColor() {
        return impl.getColorValue();
    }

    public int getTextColor() {
        return impl.getTextColorValue();
    }

    public int getOutlineColor() {
        return impl.getOutlineColorValue();
    }

    public LineNameIconShape getShape() {
        return impl.getShape();
    }
}
