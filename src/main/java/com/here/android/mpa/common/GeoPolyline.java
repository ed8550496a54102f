/*
 * Keeps an ordered, growable list of coordinates; the list constructor copies its argument, so
 * later changes to the caller's list do not reach the polyline.
 */
package com.here.android.mpa.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An ordered list of coordinates.
 */
public class GeoPolyline {

    private final List<GeoCoordinate> points;

    public GeoPolyline() {
        points = new ArrayList<GeoCoordinate>();
    }

    public GeoPolyline(List<GeoCoordinate> points) {
        this.points = new ArrayList<GeoCoordinate>(points);
    }

    public void add(GeoCoordinate point) {
        points.add(point);
    }

    public List<GeoCoordinate> getAllPoints() {
        // A read-only view: callers cannot modify the points, but they do see points added later.
        return Collections.unmodifiableList(points);
    }

    public int getNumberOfPoints() {
        return points.size();
    }
}
