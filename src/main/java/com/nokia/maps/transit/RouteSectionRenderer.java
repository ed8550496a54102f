/*
 * Draws a transit route as map polylines. Each section that has geometry gets its own line in the
 * transit line's color. Straight two-point connectors join the route start, each section's
 * address, station and access points, and finally the destination. A connector created while a
 * break is pending, that is one entering or leaving an access point, gets a dark/light grey pair.
 * Every colored polyline's two colors are stored in polylineStyles, so applyColors can switch
 * between primary and secondary render types. Polylines without a pair fall back to getColor().
 */
package com.nokia.maps.transit;

import android.graphics.Color;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.GeoPolyline;
import com.here.android.mpa.mapping.MapPolyline;
import com.here.android.mpa.mapping.MapRoute;
import com.here.android.mpa.routing.Route;
import com.here.android.mpa.urbanmobility.RouteSection;
import com.nokia.maps.MapRouteBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouteSectionRenderer extends MapRouteBase {

    /**
     * Grey used for a connector created after a break when the route is drawn as primary.
     */
    static final int DARK_COLOR = Color.rgb(42, 52, 62);

    /**
     * Lighter grey used for the same connectors when the render type is SECONDARY.
     */
    static final int LIGHT_COLOR = Color.rgb(142, 152, 162);

    /**
     * Alpha 136 with all color bits set. ANDing a color with it keeps the color's RGB and reduces
     * its alpha, for example opaque 0xFF becomes 0x88.
     */
    static final int TRANSLUCENT_WHITE = Color.argb(136, 255, 255, 255);

    /**
     * Holds the colors for primary and secondary rendering of one polyline.
     */
    private static class ColorPair {
        public int primaryColor;
        public int secondaryColor;

        public ColorPair(int primaryColor, int secondaryColor) {
            this.primaryColor = primaryColor;
            this.secondaryColor = secondaryColor;
        }
    }

    /**
     * Filled while polylines are built and read by applyColors. It is cleared at the start of
     * every buildPolylines.
     */
    private Map<MapPolyline, ColorPair> polylineStyles = new HashMap<MapPolyline, ColorPair>();

    @Override
    public Route getRoute() {
        // Assumes the route is a RouteAdapter. The cast throws ClassCastException for other
        // routes.
        return RouteAdapter.toRoute((RouteAdapter)route);
    }

    @Override
    protected void buildPolylines() {
        // Routes of any other type produce no polylines at all.
        if (!(route instanceof RouteAdapter)) {
            return;
        }

        // This local shadows the inherited route field with the narrower type.
        RouteAdapter route = (RouteAdapter)this.route;

        polylineStyles.clear();
        SegmentBuilder segments = new SegmentBuilder();
        List<RouteSection> sections = route.getSections();

        // Seeds the builder so the first connector starts at the route start, not at the first
        // section's point.
        segments.setLastCoordinate(route.getStartCoordinate());
        for (RouteSection section : sections) {
            // Points are fed in travel order: departure address, station and access point, then
            // the section geometry, then arrival access point, station and address. Reordering
            // them would draw connectors between the wrong points.
            if (section.getDepartureLocation().getAddress() != null) {
                segments.addCoordinate(section.getDepartureLocation().getAddress().getCoordinate());
            }

            if (section.getDepartureLocation().getStation() != null) {
                segments.addCoordinate(section.getDepartureLocation().getStation().getCoordinate());
            }

            if (section.getDepartureLocation().getAccessPoint() != null) {
                // Marking the break before the access point makes the connector from the previous
                // point into the access point grey.
                segments.markBreak();
                segments.addCoordinate(section.getDepartureLocation().getAccessPoint().getCoordinate());
            }

            // A geometry with fewer than two points cannot form a line, so the section adds only
            // its stop points.
            if (section.getGeometry().size() > 1) {
                List<GeoCoordinate> coordinates = new ArrayList<GeoCoordinate>(section.getGeometry());
                // Connects the previous point to the start of the section's own line.
                segments.addCoordinate(coordinates.get(0));

                MapPolyline polyline = new MapPolyline(new GeoPolyline(coordinates));
                applyLineColor(polyline, section);
                polyline.setLineWidth(20);

                segments.addPolyline(polyline);
                // The next connector starts at the end of the geometry. Setting the point directly
                // draws no segment and leaves any pending break in place.
                segments.setLastCoordinate(coordinates.get(coordinates.size() - 1));
            }

            if (section.getArrivalLocation().getAccessPoint() != null) {
                segments.addCoordinate(section.getArrivalLocation().getAccessPoint().getCoordinate());
                // Marking the break after the access point makes the next connector leaving it
                // grey.
                segments.markBreak();
            }

            if (section.getArrivalLocation().getStation() != null) {
                segments.addCoordinate(section.getArrivalLocation().getStation().getCoordinate());
            }

            if (section.getArrivalLocation().getAddress() != null) {
                segments.addCoordinate(section.getArrivalLocation().getAddress().getCoordinate());
            }
        }

        // The final connector runs from the last point to the destination, unless the two points
        // do not differ.
        segments.addCoordinate(route.getDestinationCoordinate());

        // Build the result
        mapPolylines.addAll(segments.polylines);

        // Connectors and section lines are added in travel order, as the builder collected them.
        for (MapPolyline p : segments.polylines) {
            mapGroup.add(p);
        }
    }

    @Override
    protected void applyColors() {
        // Polylines with a stored pair take the color for the current render type. All others,
        // such as plain connectors, take getColor(), so a color change reaches them too.
        for (MapPolyline polyline : mapPolylines) {
            if (polylineStyles.containsKey(polyline)) {
                ColorPair cp = polylineStyles.get(polyline);
                polyline.setLineColor((renderType == MapRoute.RenderType.SECONDARY) ? cp.secondaryColor : cp.primaryColor);
            } else {
                polyline.setLineColor(getColor());
            }
        }

        // Called after recoloring so the map objects show the new colors.
        updateMapObjects();
    }

    private void applyLineColor(MapPolyline polyline, RouteSection section) {
        if (section.getLine() != null) {
            int primaryColor = section.getLine().getStyle().getColor();
            // The secondary color is the line color with its alpha reduced by TRANSLUCENT_WHITE.
            int secondaryColor = primaryColor & TRANSLUCENT_WHITE;

            polylineStyles.put(polyline, new ColorPair(primaryColor, secondaryColor));
            polyline.setLineColor((renderType == MapRoute.RenderType.SECONDARY) ? secondaryColor : primaryColor);
        } else {
            // A section without a transit line gets no entry in polylineStyles, so applyColors
            // recolors it with getColor() later.
            polyline.setLineColor(getColor());
        }
    }

    /**
     * Collects the section polylines and joins consecutive points with straight segments.
     */
    private class SegmentBuilder {
        /**
         * Null means there is no point yet to connect from.
         */
        private GeoCoordinate lastCoordinate = null;
        private boolean pendingBreak = false;

        public List<MapPolyline> polylines = new ArrayList<MapPolyline>();

        public void markBreak() {
            pendingBreak = true;
        }

        /**
         * The first point only seeds the builder. A point that does not differ from the last one
         * is skipped, and any pending break stays set until a segment is actually created.
         */
        public void addCoordinate(GeoCoordinate coordinate) {
            if (lastCoordinate == null) {
                lastCoordinate = coordinate;
            } else if (CoordinateUtils.coordinatesDiffer(coordinate, lastCoordinate)) {
                polylines.add(createSegment(lastCoordinate, coordinate));

                pendingBreak = false;
                lastCoordinate = coordinate;
            }
        }

        public void setLastCoordinate(GeoCoordinate coordinate) {
            this.lastCoordinate = coordinate;
        }

        public void addPolyline(MapPolyline polyline) {
            polylines.add(polyline);
        }

        /**
         * Reads pendingBreak before addCoordinate clears it, so the break styles exactly this one
         * segment.
         */
        private MapPolyline createSegment(GeoCoordinate start, GeoCoordinate end) {
            GeoPolyline polyline = new GeoPolyline();
            polyline.add(start);
            polyline.add(end);

            MapPolyline result = new MapPolyline(polyline);

            if (pendingBreak) {
                // Only break segments get a pair, so applyColors can switch them between
                // DARK_COLOR and LIGHT_COLOR.
                polylineStyles.put(result, new ColorPair(DARK_COLOR, LIGHT_COLOR));

                result.setLineColor((renderType == MapRoute.RenderType.SECONDARY) ? LIGHT_COLOR : DARK_COLOR);
            } else {
                result.setLineColor(getColor());
            }

            // Same width as the section polylines.
            result.setLineWidth(20);

            return result;
        }
    }
}
