/*
 * Describes the category of a transit line: a name and transport type taken from an SDK Line. Icon
 * URLs are looked up on demand from that same Line, and the transit type is derived from the
 * transport type on every call. toLineCategory wraps the object as a public LineCategory through
 * the factory set with setFactory.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.common.TransitType;
import com.here.android.mpa.urbanmobility.LineCategory;
import com.here.android.mpa.urbanmobility.TransportType;
import com.here.api.transit.sdk.model.Line;
import com.nokia.maps.ClassRegistrar;
import com.nokia.maps.ObjectFactory;

public class LineCategoryInfo {
    private static ObjectFactory<LineCategory, LineCategoryInfo> factory;

    /**
     * Kept only for icon lookups, and it takes no part in equals or hashCode.
     */
    private Line line;

    private String categoryName;
    private TransportType transportType;

    static {
        ClassRegistrar.register(LineCategory.class);
    }

    protected LineCategoryInfo(Line line) {
        this.line = line;
        categoryName = line.category.orElse("");

        // A missing transport type becomes UNKNOWN, so transportType is never null.
        transportType = line.transportType.isPresent() ? TransportTypes.toTransportType(line.transportType.get())
                : TransportType.UNKNOWN;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getIconUrl(LineCategory.LineCategoryIconSize size) {
        // Returns null when the line has no icon of the requested size. An unsupported size throws
        // from toSdkIconSize before the lookup.
        return line.getIcon(toSdkIconSize(size)).orElse(null);
    }

    public TransportType getTransportType() {
        return transportType;
    }

    public TransitType getTransitType() {
        return TransportTypes.toTransitType(transportType);
    }

    private static Line.IconSize toSdkIconSize(LineCategory.LineCategoryIconSize iconSize) {
        // Only 12x12 and 34x34 are mapped; any other value, including null, throws a
        // RuntimeException naming it.
        if (LineCategory.LineCategoryIconSize._12x12.equals(iconSize)) {
            return Line.IconSize._12x12;
        } else if (LineCategory.LineCategoryIconSize._34x34.equals(iconSize)) {
            return Line.IconSize._34x34;
        } else {
            throw new RuntimeException("Unknown size: " + iconSize);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LineCategoryInfo that = (LineCategoryInfo) o;
        // Two categories with the same name and transport type are equal even if their lines'
        // icons differ.
        return categoryName.equals(that.categoryName) &&
                transportType == that.transportType;
    }

    @Override
    public int hashCode() {
        return 31 * categoryName.hashCode() + transportType.hashCode();
    }

    public static void setFactory(final ObjectFactory<LineCategory, LineCategoryInfo> factory) {
        LineCategoryInfo.factory = factory;
    }

    static LineCategory toLineCategory(LineCategoryInfo lineCategory) {
        LineCategory ret = null;

        if (lineCategory != null) {
            // A null category yields null; otherwise setFactory must have run first.
            ret = factory.create(lineCategory);
        }

        return ret;
    }

}
