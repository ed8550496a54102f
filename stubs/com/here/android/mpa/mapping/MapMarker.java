/*
 * Stand-in for the engine's map marker: it keeps its values and, as the engine does, shows, hides,
 * moves and re-anchors its info bubble through MapImpl.
 */
package com.here.android.mpa.mapping;

import android.graphics.PointF;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.Image;
import com.nokia.maps.MapImpl;

/**
 * An icon on the map at a coordinate, with a title and description for its info bubble.
 */
public class MapMarker {

    private GeoCoordinate coordinate;
    private Image icon;
    private PointF anchorPoint = null;
    private float transparency = 1.0f;
    private boolean declutteringEnabled = false;
    private int zIndex = 0;
    private String title = null;
    private String description = null;
    private MapImpl map = null;
    private boolean infoBubbleShown = false;

    public MapMarker(GeoCoordinate coordinate, Image icon) {
        this.coordinate = coordinate;
        this.icon = icon;
    }

    public GeoCoordinate getCoordinate() {
        return coordinate;
    }

    /**
     * Moves the marker, and its info bubble when shown.
     */
    public void setCoordinate(GeoCoordinate coordinate) {
        this.coordinate = coordinate;
        if (infoBubbleShown) {
            MapImpl.moveInfoBubble(coordinate);
        }
    }

    public Image getIcon() {
        return icon;
    }

    public void setIcon(Image icon) {
        this.icon = icon;
        updateInfoBubbleAnchor();
    }

    /**
     * The icon's pixel placed at the coordinate; null for the icon's centre.
     */
    public PointF getAnchorPoint() {
        return anchorPoint;
    }

    public void setAnchorPoint(PointF anchorPoint) {
        this.anchorPoint = anchorPoint;
        updateInfoBubbleAnchor();
    }

    private void updateInfoBubbleAnchor() {
        if (infoBubbleShown) {
            MapImpl.updateInfoBubbleAnchor();
        }
    }

    public float getTransparency() {
        return transparency;
    }

    public void setTransparency(float transparency) {
        this.transparency = transparency;
    }

    public boolean isDeclutteringEnabled() {
        return declutteringEnabled;
    }

    public void setDeclutteringEnabled(boolean enabled) {
        declutteringEnabled = enabled;
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Set by the map the marker is added to, and cleared when it is removed.
     */
    public void setMap(MapImpl map) {
        this.map = map;
    }

    /**
     * Shows this marker's info bubble on its map, replacing any other bubble.
     */
    public void showInfoBubble() {
        infoBubbleShown = MapImpl.showInfoBubble(map, this);
    }

    public void hideInfoBubble() {
        if (infoBubbleShown) {
            infoBubbleShown = false;
            MapImpl.hideInfoBubble();
        }
    }
}
