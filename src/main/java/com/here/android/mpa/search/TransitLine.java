package com.here.android.mpa.search;

import com.nokia.maps.annotation.Internal;
import com.nokia.maps.annotation.Online;

/**
 * A transit line serving a place: its name, category, style and operator.
 */
@Online
public class TransitLine {

    private final String name;
    private final TransitLineCategory category;
    private final TransitLineStyle style;
    private final TransitOperator operator;

    @Internal
    public TransitLine(String name, TransitLineCategory category, TransitLineStyle style,
                       TransitOperator operator) {
        // All four values are kept as given and none is checked, so any of them may be null.
        this.name = name;
        this.category = category;
        this.style = style;
        this.operator = operator;
    }

    /**
     * Returns the name of this line, as its vehicles show it
     */
    public String getName() {
        return name;
    }

    public TransitLineCategory getCategory() {
        return category;
    }

    public TransitLineStyle getStyle() {
        return style;
    }

    public TransitOperator getOperator() {
        return operator;
    }
}
