/*
 * Public view of a transit line: its name, direction, category, style and operator, and the
 * barrier-free and bike flags, each read from a LineImpl on every call. The factory registered in
 * the static block is how LineImpl wraps itself. Equality and hashing come from TransitObject and
 * follow the implementation.
 */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.LineImpl;

/**
 * A transit line.
 */
public class Line extends TransitObject<LineImpl> {
    static {
        LineImpl.setFactory(new ObjectFactory<Line, LineImpl>() {
            @Override
            public Line create(LineImpl impl) {
                return new Line(impl);
            }
        });
    }

    Line(LineImpl impl) {
        super(impl);
    }

    public String getName() {
        return impl.getName();
    }

    public String getDirection() {
        return impl.getDirection();
    }

    public LineCategory getCategory() {
        return impl.getCategory();
    }

    public LineStyle getStyle() {
        return impl.getStyle();
    }

    public Operator getOperator() {
        return impl.getOperator();
    }

    public boolean isBarrierFree() {
        return impl.isBarrierFree();
    }

    public boolean isBikeAllowed() {
        return impl.isBikeAllowed();
    }
}
