/*
 * Stand-in for the engine's map: the markers on it and the info bubble adapter, and the calls the
 * engine makes to InfoBubble for a marker's bubble.
 */
package com.nokia.maps;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.mapping.Map;
import com.here.android.mpa.mapping.MapMarker;

import java.util.ArrayList;
import java.util.List;

/**
 * The markers on a map, in the order they were added.
 */
public class MapImpl {

    private final List<MapMarker> markers = new ArrayList<MapMarker>();
    private Map.InfoBubbleAdapter infoBubbleAdapter = null;

    public Map.InfoBubbleAdapter getInfoBubbleAdapter() {
        return infoBubbleAdapter;
    }

    public void setInfoBubbleAdapter(Map.InfoBubbleAdapter adapter) {
        infoBubbleAdapter = adapter;
    }

    public void addMarker(MapMarker marker) {
        markers.add(marker);
        marker.setMap(this);
    }

    public void removeMarker(MapMarker marker) {
        if (markers.remove(marker)) {
            marker.setMap(null);
        }
    }

    public List<MapMarker> getMarkers() {
        return new ArrayList<MapMarker>(markers);
    }

    /**
     * Shows the marker's info bubble with its title and description; false when no bubble was
     * made (no map, or neither a title nor an adapter).
     */
    public static boolean showInfoBubble(MapImpl map, MapMarker marker) {
        return InfoBubble.show(MapsEngine.getContext(), map, marker, marker.getCoordinate(), marker.getTitle(),
                marker.getDescription()) != 0;
    }

    public static void hideInfoBubble() {
        InfoBubble.hide();
    }

    public static void moveInfoBubble(GeoCoordinate coordinate) {
        InfoBubble.setCoordinate(coordinate);
    }

    public static void updateInfoBubbleAnchor() {
        InfoBubble.updateAnchor();
    }
}
