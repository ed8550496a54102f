package com.here.android.mpa.common;

/**
 * A width and a height in pixels.
 */
public class Size {

    public int width;
    public int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * A size with no area.
     */
    public boolean isNull() {
        // Only a zero side means no area; a negative side does not.
        return width == 0 || height == 0;
    }
}
