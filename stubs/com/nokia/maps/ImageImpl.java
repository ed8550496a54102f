/*
 * Stand-in for the engine's image codec. Raster images decode through Android's BitmapFactory and
 * are held as ARGB pixels. An SVG's size is read from its root element's width and height;
 * rasterising SVG is the engine's renderer, so an SVG's raster here is a plain grey placeholder.
 */
package com.nokia.maps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Xml;

import com.here.android.mpa.common.Image;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

/**
 * The pixels or the SVG size behind an Image.
 */
public class ImageImpl {

    private static final int SVG_PLACEHOLDER = Color.GRAY;

    private static BgFactory<Image, ImageImpl> factory;

    private Image.Type type = Image.Type.RASTER;
    private int[] pixels = null;
    private int width = 0;
    private int height = 0;

    public static void setFactory(BgFactory<Image, ImageImpl> bgFactory) {
        factory = bgFactory;
    }

    public static ImageImpl get(Image image) {
        return factory.get(image);
    }

    /**
     * Decodes a raster image; data Android can't decode is read as an SVG document. Neither
     * leaves the image without a size.
     */
    public void setImageData(byte[] data) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap != null) {
            setBitmap(bitmap);
            bitmap.recycle();
            return;
        }
        setImageRawData(null, 0, 0);
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(data), null);
            if (parser.nextTag() == XmlPullParser.START_TAG && "svg".equals(parser.getName())) {
                type = Image.Type.SVG;
                width = parseLength(parser.getAttributeValue(null, "width"));
                height = parseLength(parser.getAttributeValue(null, "height"));
            }
        } catch (Exception e) {
            // Not XML: no image.
        }
    }

    /**
     * A length in pixels, with or without the "px" unit; 0 when absent or not a number.
     */
    private static int parseLength(String value) {
        try {
            return (int) Float.parseFloat(value.trim().replace("px", ""));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public void setBitmap(Bitmap bitmap) {
        setImageRawData(BitmapUtils.getPixels(bitmap), bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * Sets ARGB pixels, row by row with a stride equal to the width.
     */
    public void setImageRawData(int[] data, int w, int h) {
        type = Image.Type.RASTER;
        pixels = data;
        width = w;
        height = h;
    }

    /**
     * The ARGB pixels of a raster image, row by row; null for an SVG.
     */
    public int[] getImageRawData() {
        return pixels;
    }

    public Image.Type getType() {
        return type;
    }

    public boolean isValid() {
        return width > 0 && height > 0;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * A raster copy of this image at w x h.
     */
    public Image getScaledImage(int w, int h) {
        int[] scaled;
        if (type == Image.Type.SVG) {
            scaled = new int[w * h];
            Arrays.fill(scaled, SVG_PLACEHOLDER);
        } else {
            Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
            scaled = BitmapUtils.getPixels(Bitmap.createScaledBitmap(bitmap, w, h, false));
        }
        Image image = new Image();
        get(image).setImageRawData(scaled, w, h);
        return image;
    }
}
