package com.here.android.mpa.urbanmobility;

import com.here.android.mpa.common.TransitType;
import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.LineCategoryInfo;

/**
 * The category of a transit line and its kind of transport.
 */
public class LineCategory extends TransitObject<LineCategoryInfo> {
    /**
     * The sizes of a category icon.
     */
    public enum LineCategoryIconSize {
        /**
         * The names start with an underscore because a Java identifier cannot begin with a digit.
         */
        _12x12,
        _34x34
    }

    static {
        // Registers the wrapper factory for line categories.
        LineCategoryInfo.setFactory(new ObjectFactory<LineCategory, LineCategoryInfo>() {
            @Override
            public LineCategory create(LineCategoryInfo impl) {
                return new LineCategory(impl);
            }
        });
    }

    LineCategory(LineCategoryInfo impl) {
        super(impl);
    }

    public String getCategoryName() {
        return impl.getCategoryName();
    }

    /**
     * @return the URL of the category icon of the given size, or null when there is none
     */
    public String getIconUrl(LineCategoryIconSize size) {
        return impl.getIconUrl(size);
    }

    /**
     * A category gives both this package's TransportType and the common TransitType.
     */
    public TransportType getTransportType() {
        return impl.getTransportType();
    }

    public TransitType getTransitType() {
        return impl.getTransitType();
    }
}
