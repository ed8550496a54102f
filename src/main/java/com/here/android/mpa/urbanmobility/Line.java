package com.here.android.mpa.urbanmobility;

import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.Line2;

/**
 * A transit line.
 */
public class Line extends TransitObject<Line2> {
    static {
        Line2.setRequestFactory(new ObjectFactory<Line, Line2>() {
            @Override
            public Line create(Line2 impl) {
                return new Line(impl);
            }
        });
    }

    Line(Line2 impl) {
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
