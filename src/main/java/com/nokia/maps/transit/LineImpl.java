/*
 * Converts an SDK transit Line into the data behind a public Line: name, direction, category,
 * style, optional operator and two accessibility flags. Category, style and operator are each
 * built by wrapping the SDK data in LineCategoryInfo, LineStyleInfo or OperatorImpl and converting
 * through that class's factory. toLine exposes the object as a public Line through the factory set
 * with setFactory.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.Line;
import com.here.android.mpa.urbanmobility.LineCategory;
import com.here.android.mpa.urbanmobility.LineStyle;
import com.here.android.mpa.urbanmobility.Operator;
import com.nokia.maps.ClassRegistrar;
import com.nokia.maps.ObjectFactory;

public class LineImpl {
    private static ObjectFactory<Line, LineImpl> factory;

    private String name;
    private String direction;
    private LineCategory category;
    private LineStyle style;
    private Operator operator;
    private boolean barrierFree;
    private boolean bikeAllowed;

    static {
        ClassRegistrar.register(Line.class);
    }

    protected LineImpl(com.here.api.transit.sdk.model.Line line) {
        name = line.name;
        // A missing direction becomes empty, so equals and hashCode need no null check on it.
        direction = line.direction.orElse("");

        category = LineCategoryInfo.toLineCategory(new LineCategoryInfo(line));

        style = LineStyleInfo.toLineStyle(new LineStyleInfo(line));

        // Operator stays null when the line has none, and equals and hashCode handle that case.
        if (line.operator.isPresent()) {
            operator = OperatorImpl.toOperator(new OperatorImpl(line.operator.get()));
        }

        // Missing accessibility flags read as false.
        barrierFree = line.barrierFree.orElse(false);
        bikeAllowed = line.bikeAllowed.orElse(false);
    }

    public String getName() {
        return name;
    }

    public String getDirection() {
        return direction;
    }

    public LineCategory getCategory() {
        return category;
    }

    public LineStyle getStyle() {
        return style;
    }

    public Operator getOperator() {
        return operator;
    }

    public boolean isBarrierFree() {
        return barrierFree;
    }

    public boolean isBikeAllowed() {
        return bikeAllowed;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LineImpl that = (LineImpl) o;
        // The barrier-free and bike flags are not compared, so lines differing only in those flags
        // are equal.
        return name.equals(that.name) &&
                direction.equals(that.direction) &&
                category.equals(that.category) &&
                style.equals(that.style) &&
                (operator != null ? operator.equals(that.operator) : that.operator == null);
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + direction.hashCode();
        result = 31 * result + category.hashCode();
        result = 31 * result + style.hashCode();
        // A missing operator contributes 0.
        result = 31 * result + (operator != null ? operator.hashCode() : 0);
        return result;
    }

    public static void setFactory(final ObjectFactory<Line, LineImpl> factory) {
        LineImpl.factory = factory;
    }

    static Line toLine(LineImpl impl) {
        Line ret = null;

        if (impl != null) {
            // A null impl yields null; otherwise the factory must be installed.
            ret = factory.create(impl);
        }

        return ret;

    }
}
