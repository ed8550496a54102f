/*
 * Stand-in for the engine's image: the public side of the image codec stand-in ImageImpl, which
 * holds the pixels.
 */
package com.here.android.mpa.common;

import android.graphics.Bitmap;

import com.nokia.maps.BgFactory;
import com.nokia.maps.ImageImpl;

/**
 * An image for map objects: raster pixels, or an SVG document.
 */
public class Image {

    /**
     * What the image was made from.
     */
    public enum Type {
        RASTER, SVG
    }

    private final ImageImpl impl = new ImageImpl();

    static {
        ImageImpl.setFactory(new BgFactory<Image, ImageImpl>() {
            @Override
            public ImageImpl get(Image key) {
                return key != null ? key.impl : null;
            }
        });
    }

    /**
     * Sets the image from encoded bytes: a raster format Android decodes, or an SVG document.
     */
    public void setImageData(byte[] data) {
        impl.setImageData(data);
    }

    public void setBitmap(Bitmap bitmap) {
        impl.setBitmap(bitmap);
    }

    /**
     * True when the image has a size.
     */
    public boolean isValid() {
        return impl.isValid();
    }

    public long getWidth() {
        return impl.getWidth();
    }

    public long getHeight() {
        return impl.getHeight();
    }
}
