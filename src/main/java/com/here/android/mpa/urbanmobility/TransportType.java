/*
 * Enumerates the transport kinds a transit service can report, from several train classes through
 * bus, ferry, tram and aerial to flight, ending with UNKNOWN.
 */
package com.here.android.mpa.urbanmobility;

/**
 * Kinds of transport of the transit service.
 */
public enum TransportType {
    TRAIN_HIGH_SPEED,
    TRAIN_INTERCITY,
    TRAIN_INTERREGIONAL_AND_FAST,
    TRAIN_REGIONAL_AND_OTHER,
    TRAIN_CITY,
    BUS,
    WATER_BOAT_OR_FERRYS,
    RAIL_UNDEGROUND_OR_SUBWAY,
    RAIL_TRAM,
    ORDERED_SERVICES_OR_TAXI,
    RAIL_INCLINED,
    AERIAL,
    BUS_RAPID,
    RAIL_MONORAIL,
    FLIGHT,
    UNKNOWN
}
