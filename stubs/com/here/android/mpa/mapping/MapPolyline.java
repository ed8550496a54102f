/*
 * Stand-in for the engine's map polyline: a line on the map through a GeoPolyline, with the
 * colour and width it is drawn in.
 */
package com.here.android.mpa.mapping;

import com.here.android.mpa.common.GeoPolyline;

/**
 * A line on the map.
 */
public class MapPolyline {

    private final GeoPolyline polyline;
    private int lineColor = 0;
    private int lineWidth = 1;

    public MapPolyline(GeoPolyline polyline) {
        this.polyline = polyline;
    }

    public GeoPolyline getPolyline() {
        return polyline;
    }

    public int getLineColor() {
        return lineColor;
    }

    public MapPolyline setLineColor(int color) {
        lineColor = color;
        return this;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public MapPolyline setLineWidth(int width) {
        lineWidth = width;
        return this;
    }
}
