/*
 * Stand-in for the engine's map: here only the adapter an app hands to MapImpl to fill the info
 * bubbles of its markers.
 */
package com.here.android.mpa.mapping;

import android.view.View;

/**
 * The map.
 */
public class Map {

    /**
     * Supplies the info bubble of a marker: a whole bubble, or the contents of the default panel.
     * Either may be null, and the next choice is used.
     */
    public interface InfoBubbleAdapter {
        View getInfoBubble(MapMarker marker);

        View getInfoBubbleContents(MapMarker marker);
    }
}
