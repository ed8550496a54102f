package com.here.android.mpa.urbanmobility;

/**
 * What the transit service knows of a place: the transit model's kinds in its order, then UNKNOWN.
 */
public enum CoverageType {
    /**
     * Keep the transit model's order with UNKNOWN last. Reordering shifts the ordinals.
     */
    NONE,
    SIMPLE_ROUTING,
    TIMETABLE,
    REAL_TIME,
    UNKNOWN
}
