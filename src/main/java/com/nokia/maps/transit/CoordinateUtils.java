/*
 * Converts transit SDK coordinates and geometries into map GeoCoordinates, and compares two
 * GeoCoordinates with a small tolerance per axis.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.api.transit.sdk.model.Coordinate;
import com.here.api.transit.sdk.model.Geometry;

import java.util.ArrayList;
import java.util.List;

public class CoordinateUtils {
    public static GeoCoordinate toGeoCoordinate(Coordinate coordinate) {
        // Altitude is optional in the SDK model, so without it the two-argument constructor is
        // used.
        if (coordinate.altitude.isPresent()) {
            return new GeoCoordinate(coordinate.latitude, coordinate.longitude,
                    coordinate.altitude.get());
        } else {
            return new GeoCoordinate(coordinate.latitude, coordinate.longitude);
        }
    }

    public static boolean coordinatesDiffer(GeoCoordinate first,
            GeoCoordinate second) {
        // Each axis is checked on its own, and a gap above 1E-6 on any one axis counts as
        // differing. Points 0.0000005 apart on all three axes are still treated as equal.
        final double EPSILON = 1E-6;

        return Math.abs(first.getLongitude() - second.getLongitude()) > EPSILON ||
                Math.abs(first.getLatitude() - second.getLatitude()) > EPSILON ||
                Math.abs(first.getAltitude() - second.getAltitude()) > EPSILON;
    }

    public static List<GeoCoordinate> toGeoCoordinateList(Geometry coordinateList) {
        // The list is sized to the number of points up front, and an empty geometry yields an
        // empty list.
        ArrayList<GeoCoordinate> newList = new ArrayList<GeoCoordinate>(coordinateList.getPoints().size());

        for (Coordinate coordinate : coordinateList.getPoints()) {
            newList.add(toGeoCoordinate(coordinate));
        }

        return newList;
    }
}
