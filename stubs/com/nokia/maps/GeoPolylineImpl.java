/*
 * Stand-in for the engine's geometry of a polyline: its points and the box around them.
 */
package com.nokia.maps;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;

import java.util.ArrayList;
import java.util.List;

/**
 * The points of a polyline.
 */
public class GeoPolylineImpl {

    private final List<GeoCoordinate> points;

    public GeoPolylineImpl(List<GeoCoordinate> points) {
        this.points = new ArrayList<GeoCoordinate>(points);
    }

    public int getNumberOfPoints() {
        return points.size();
    }

    /**
     * @return the smallest box holding the points: its north-west and south-east corners
     */
    public GeoBoundingBox getBoundingBox() {
        double north = -90, south = 90, west = 180, east = -180;
        for (GeoCoordinate point : points) {
            north = Math.max(north, point.getLatitude());
            south = Math.min(south, point.getLatitude());
            west = Math.min(west, point.getLongitude());
            east = Math.max(east, point.getLongitude());
        }
        return new GeoBoundingBox(new GeoCoordinate(north, west), new GeoCoordinate(south, east));
    }
}
