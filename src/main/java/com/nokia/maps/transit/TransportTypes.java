/*
 * Translates transport categories between three enums: the SDK's RequestParams.TransportMode, the
 * public TransportType and the common TransitType. The TransportMode and TransportType pair map
 * one-to-one by matching name, so converting there and back returns the same value. The
 * TransitType pair uses its own naming and is lossy, because fromTransitType folds two bus kinds
 * into one. Every method ends in UNKNOWN for a value it does not list.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.common.TransitType;
import com.here.android.mpa.urbanmobility.TransportType;
import com.here.api.transit.sdk.RequestParams;

public class TransportTypes {

    /**
     * Each named mode maps to the TransportType of the same name; the default covers UNKNOWN and
     * any mode without a case. A null argument throws NullPointerException from the enum switch.
     */
    public static TransportType toTransportType(RequestParams.TransportMode sdkType) {
        switch (sdkType) {
            case TRAIN_HIGH_SPEED:
                return TransportType.TRAIN_HIGH_SPEED;
            case TRAIN_INTERCITY:
                return TransportType.TRAIN_INTERCITY;
            case TRAIN_INTERREGIONAL_AND_FAST:
                return TransportType.TRAIN_INTERREGIONAL_AND_FAST;
            case TRAIN_REGIONAL_AND_OTHER:
                return TransportType.TRAIN_REGIONAL_AND_OTHER;
            case TRAIN_CITY:
                return TransportType.TRAIN_CITY;
            case BUS:
                return TransportType.BUS;
            case WATER_BOAT_OR_FERRYS:
                return TransportType.WATER_BOAT_OR_FERRYS;
            case RAIL_UNDEGROUND_OR_SUBWAY:
                return TransportType.RAIL_UNDEGROUND_OR_SUBWAY;
            case RAIL_TRAM:
                return TransportType.RAIL_TRAM;
            case ORDERED_SERVICES_OR_TAXI:
                return TransportType.ORDERED_SERVICES_OR_TAXI;
            case RAIL_INCLINED:
                return TransportType.RAIL_INCLINED;
            case AERIAL:
                return TransportType.AERIAL;
            case BUS_RAPID:
                return TransportType.BUS_RAPID;
            case RAIL_MONORAIL:
                return TransportType.RAIL_MONORAIL;
            case FLIGHT:
                return TransportType.FLIGHT;
            default:
                return TransportType.UNKNOWN;
        }
    }

    /**
     * Inverse of toTransportType over the fifteen named values, with UNKNOWN and any unlisted type
     * falling to TransportMode.UNKNOWN; null also throws here.
     */
    public static RequestParams.TransportMode toSdkType(TransportType transportType) {
        switch (transportType) {
            case TRAIN_HIGH_SPEED:
                return RequestParams.TransportMode.TRAIN_HIGH_SPEED;
            case TRAIN_INTERCITY:
                return RequestParams.TransportMode.TRAIN_INTERCITY;
            case TRAIN_INTERREGIONAL_AND_FAST:
                return RequestParams.TransportMode.TRAIN_INTERREGIONAL_AND_FAST;
            case TRAIN_REGIONAL_AND_OTHER:
                return RequestParams.TransportMode.TRAIN_REGIONAL_AND_OTHER;
            case TRAIN_CITY:
                return RequestParams.TransportMode.TRAIN_CITY;
            case BUS:
                return RequestParams.TransportMode.BUS;
            case WATER_BOAT_OR_FERRYS:
                return RequestParams.TransportMode.WATER_BOAT_OR_FERRYS;
            case RAIL_UNDEGROUND_OR_SUBWAY:
                return RequestParams.TransportMode.RAIL_UNDEGROUND_OR_SUBWAY;
            case RAIL_TRAM:
                return RequestParams.TransportMode.RAIL_TRAM;
            case ORDERED_SERVICES_OR_TAXI:
                return RequestParams.TransportMode.ORDERED_SERVICES_OR_TAXI;
            case RAIL_INCLINED:
                return RequestParams.TransportMode.RAIL_INCLINED;
            case AERIAL:
                return RequestParams.TransportMode.AERIAL;
            case BUS_RAPID:
                return RequestParams.TransportMode.BUS_RAPID;
            case RAIL_MONORAIL:
                return RequestParams.TransportMode.RAIL_MONORAIL;
            case FLIGHT:
                return RequestParams.TransportMode.FLIGHT;
            default:
                return RequestParams.TransportMode.UNKNOWN;
        }
    }

    /**
     * Uses reference comparisons rather than a switch, so null falls through every test and
     * returns UNKNOWN instead of throwing. Sixteen TransitType values are matched, and any other
     * gives UNKNOWN.
     */
    public static TransportType fromTransitType(final TransitType transitType) {
        if (TransitType.AERIAL == transitType) {
            return TransportType.AERIAL;
        }
        if (TransitType.BUS_PUBLIC == transitType) {
            return TransportType.BUS;
        }
        // Express and intercity buses both map to BUS_RAPID, the only many-to-one case here;
        // toTransitType returns BUS_EXPRESS for it.
        if (TransitType.BUS_EXPRESS == transitType || TransitType.BUS_INTERCITY == transitType) {
            return TransportType.BUS_RAPID;
        }
        if (TransitType.RAIL_LIGHT == transitType) {
            return TransportType.RAIL_TRAM;
        }
        if (TransitType.RAIL_METRO == transitType) {
            return TransportType.RAIL_UNDEGROUND_OR_SUBWAY;
        }
        // Names cross here: the TransitType RAIL_REGIONAL becomes TRAIN_CITY, while TRAIN_REGIONAL
        // becomes TRAIN_REGIONAL_AND_OTHER; toTransitType reverses both pairs exactly.
        if (TransitType.RAIL_REGIONAL == transitType) {
            return TransportType.TRAIN_CITY;
        }
        if (TransitType.TRAIN_REGIONAL == transitType) {
            return TransportType.TRAIN_REGIONAL_AND_OTHER;
        }
        if (TransitType.TRAIN_INTERCITY == transitType) {
            return TransportType.TRAIN_INTERCITY;
        }
        if (TransitType.TRAIN_HIGH_SPEED == transitType) {
            return TransportType.TRAIN_HIGH_SPEED;
        }
        if (TransitType.MONORAIL == transitType) {
            return TransportType.RAIL_MONORAIL;
        }
        if (TransitType.INCLINED == transitType) {
            return TransportType.RAIL_INCLINED;
        }
        if (TransitType.WATER == transitType) {
            return TransportType.WATER_BOAT_OR_FERRYS;
        }
        if (TransitType.AIRLINE == transitType) {
            return TransportType.FLIGHT;
        }
        if (TransitType.TRAIN_INTERREGIONAL_AND_FAST == transitType) {
            return TransportType.TRAIN_INTERREGIONAL_AND_FAST;
        }
        if (TransitType.ORDERED_SERVICES_OR_TAXI == transitType) {
            return TransportType.ORDERED_SERVICES_OR_TAXI;
        }
        return TransportType.UNKNOWN;
    }

    /**
     * Reverses fromTransitType for each of the fifteen named TransportType values; null, UNKNOWN
     * and any other value give TransitType.UNKNOWN. Worked round trips: BUS_INTERCITY goes to
     * BUS_RAPID and comes back as BUS_EXPRESS, while RAIL_METRO goes to RAIL_UNDEGROUND_OR_SUBWAY
     * and comes back as RAIL_METRO.
     */
    public static TransitType toTransitType(final TransportType transportType) {
        if (TransportType.AERIAL == transportType) {
            return TransitType.AERIAL;
        }
        if (TransportType.BUS == transportType) {
            return TransitType.BUS_PUBLIC;
        }
        if (TransportType.BUS_RAPID == transportType) {
            return TransitType.BUS_EXPRESS;
        }
        if (TransportType.RAIL_INCLINED == transportType) {
            return TransitType.INCLINED;
        }
        if (TransportType.RAIL_MONORAIL == transportType) {
            return TransitType.MONORAIL;
        }
        if (TransportType.RAIL_TRAM == transportType) {
            return TransitType.RAIL_LIGHT;
        }
        if (TransportType.RAIL_UNDEGROUND_OR_SUBWAY == transportType) {
            return TransitType.RAIL_METRO;
        }
        if (TransportType.TRAIN_CITY == transportType) {
            return TransitType.RAIL_REGIONAL;
        }
        if (TransportType.TRAIN_HIGH_SPEED == transportType) {
            return TransitType.TRAIN_HIGH_SPEED;
        }
        if (TransportType.TRAIN_INTERCITY == transportType) {
            return TransitType.TRAIN_INTERCITY;
        }
        if (TransportType.TRAIN_REGIONAL_AND_OTHER == transportType) {
            return TransitType.TRAIN_REGIONAL;
        }
        if (TransportType.WATER_BOAT_OR_FERRYS == transportType) {
            return TransitType.WATER;
        }
        if (TransportType.FLIGHT == transportType) {
            return TransitType.AIRLINE;
        }
        if (TransportType.TRAIN_INTERREGIONAL_AND_FAST == transportType) {
            return TransitType.TRAIN_INTERREGIONAL_AND_FAST;
        }
        if (TransportType.ORDERED_SERVICES_OR_TAXI == transportType) {
            return TransitType.ORDERED_SERVICES_OR_TAXI;
        }
        return TransitType.UNKNOWN;
    }

}
