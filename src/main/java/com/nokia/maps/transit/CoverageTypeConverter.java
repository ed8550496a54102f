package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.CoverageType;

/**
 * Converts the model's coverage type to the public one.
 */
public class CoverageTypeConverter {

    /**
     * The public enum lists the model's types in the model's order, then UNKNOWN.
     */
    public static CoverageType convert(com.here.api.transit.sdk.model.CoverageType type) {
        // Reordering either enum changes this mapping without any error. A null type throws
        // NullPointerException.
        return CoverageType.values()[type.ordinal()];
    }
}
