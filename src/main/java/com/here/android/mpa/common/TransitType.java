/*
 * Declares seventeen constants in a fixed order, so inserting or reordering them changes every
 * later ordinal().
 */
package com.here.android.mpa.common;

/**
 * Kinds of public transit.
 */
public enum TransitType {
    BUS_PUBLIC,
    BUS_EXPRESS,
    BUS_INTERCITY,
    RAIL_LIGHT,
    RAIL_METRO,
    RAIL_REGIONAL,
    TRAIN_REGIONAL,
    TRAIN_INTERCITY,
    TRAIN_HIGH_SPEED,
    TRAIN_INTERREGIONAL_AND_FAST,
    MONORAIL,
    INCLINED,
    AERIAL,
    WATER,
    AIRLINE,
    ORDERED_SERVICES_OR_TAXI,
    UNKNOWN
}
