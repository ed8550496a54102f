/*
 * Stand-in for the engine's container of map objects: the polylines drawn together, in order.
 */
package com.here.android.mpa.mapping;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of map objects.
 */
public class MapContainer {

    private final List<MapPolyline> objects = new ArrayList<MapPolyline>();

    public boolean add(MapPolyline polyline) {
        return objects.add(polyline);
    }

    public void removeAll() {
        objects.clear();
    }

    public List<MapPolyline> getAllMapObjects() {
        return new ArrayList<MapPolyline>(objects);
    }
}
