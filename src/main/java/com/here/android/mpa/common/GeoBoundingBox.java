/*
 * Pairs two corner coordinates as an immutable value whose equality and hash depend on both
 * corners, so boxes can be compared or used as map keys.
 */
package com.here.android.mpa.common;

/**
 * A rectangular area given by its top-left and bottom-right corners.
 */
public class GeoBoundingBox {

    private final GeoCoordinate topLeft;
    private final GeoCoordinate bottomRight;

    public GeoBoundingBox(GeoCoordinate topLeft, GeoCoordinate bottomRight) {
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
    }

    public GeoCoordinate getTopLeft() {
        return topLeft;
    }

    public GeoCoordinate getBottomRight() {
        return bottomRight;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GeoBoundingBox that = (GeoBoundingBox) o;
        return topLeft.equals(that.topLeft) && bottomRight.equals(that.bottomRight);
    }

    @Override
    public int hashCode() {
        // Example: corner hashes 2 and 5 give 31*2+5 = 67, while swapping the corners gives 31*5+2
        // = 157, so corner order matters.
        return 31 * topLeft.hashCode() + bottomRight.hashCode();
    }
}
