package com.nokia.maps;

import android.graphics.Color;

import com.here.android.mpa.mapping.MapContainer;
import com.here.android.mpa.mapping.MapPolyline;
import com.here.android.mpa.mapping.MapRoute;
import com.here.android.mpa.routing.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a route on the map: the subclass builds its polylines and colours them; the map group
 * holds them as drawn.
 */
public abstract class MapRouteBase {

    /**
     * Color.rgb sets alpha to 255, so the default colour is opaque.
     */
    static final int DEFAULT_COLOR = Color.rgb(0, 120, 215);

    protected RouteBase route;

    protected final List<MapPolyline> mapPolylines = new ArrayList<MapPolyline>();

    protected final MapContainer mapGroup = new MapContainer();

    protected MapRoute.RenderType renderType = MapRoute.RenderType.PRIMARY;

    public abstract Route getRoute();

    /**
     * Adds the route's polylines to {@link #mapPolylines} and {@link #mapGroup}.
     */
    protected abstract void buildPolylines();

    /**
     * Colours the polylines for the render type, then updates the map objects.
     */
    protected abstract void applyColors();

    /**
     * Draws the route in place of the one drawn before.
     */
    public void setRoute(RouteBase route) {
        this.route = route;
        // Both are cleared first. Otherwise buildPolylines would append to the earlier route's
        // polylines and they would stay drawn.
        mapPolylines.clear();
        mapGroup.removeAll();
        // Build before colouring: applyColors works only on the polylines already built.
        buildPolylines();
        applyColors();
    }

    public void setRenderType(MapRoute.RenderType renderType) {
        // Stored first because applyColors reads the render type.
        this.renderType = renderType;
        applyColors();
    }

    /**
     * @return the route's colour, for the parts drawn in no colour of their own
     */
    public int getColor() {
        return DEFAULT_COLOR;
    }

    public MapContainer getMapGroup() {
        return mapGroup;
    }

    /**
     * Puts the polylines, as they are now, in the map group in their order.
     */
    protected void updateMapObjects() {
        // Clearing and re-adding keeps the group in the list's order, with no polyline added
        // twice.
        mapGroup.removeAll();
        for (MapPolyline polyline : mapPolylines) {
            mapGroup.add(polyline);
        }
    }
}
