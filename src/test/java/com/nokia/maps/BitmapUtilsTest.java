/*
 * Checks BitmapUtils under Robolectric with native graphics. PNG bytes must decode to the same
 * pixels, SVG bytes must be scaled and framed in the given background colour, and bad bytes must
 * give null. Marker colours must follow the icon name, and a view must be captured at its measured
 * size. The maps engine is started before each test.
 */
package com.nokia.maps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.here.android.mpa.common.Image;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapUtilsTest {

    @Before
    public void startEngine() {
        MapsEngine.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void rasterImageComesBackAsItIs() {
        int[] pixels = { Color.RED, Color.GREEN, Color.BLUE, Color.BLACK, Color.WHITE, Color.YELLOW };
        // A 3x2 image in row order, so the raw data must match the array element by element.
        Bitmap bitmap = Bitmap.createBitmap(pixels, 3, 2, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument does not change the pixels.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);

        Image image = BitmapUtils.decodeImage(png.toByteArray(), Color.WHITE);

        assertEquals(3, image.getWidth());
        assertEquals(2, image.getHeight());
        assertArrayEquals(pixels, ImageImpl.get(image).getImageRawData());
    }

    @Test
    public void svgIsScaledAndFramedInTheBackground() {
        byte[] svg = "<?xml version=\"1.0\"?><svg xmlns=\"http://www.w3.org/2000/svg\" width=\"20\" height=\"30\"/>"
                .getBytes();
        Image source = new Image();
        source.setImageData(svg);
        // The reference raster is the same 20x30 SVG scaled to 30x45, 1.5 times on each side.
        int[] raster = ImageImpl.get(ImageImpl.get(source).getScaledImage(30, 45)).getImageRawData();

        Image image = BitmapUtils.decodeImage(svg, Color.WHITE);

        // The decoded image is 40x51, so the 30x45 raster sits with 5 columns on each side and 3
        // rows above and 3 below it.
        assertEquals(40, image.getWidth());
        assertEquals(51, image.getHeight());
        int[] pixels = ImageImpl.get(image).getImageRawData();
        assertEquals(Color.WHITE, pixels[0]);
        // Index x + y*40: pixel (4,3) is just left of the raster and (5,2) just above it, and both
        // must be background.
        assertEquals(Color.WHITE, pixels[4 + 3 * 40]);
        assertEquals(Color.WHITE, pixels[5 + 2 * 40]);
        assertEquals(raster[0], pixels[5 + 3 * 40]);
        // The raster's last pixel (29,44) lands at (34,47), and (35,47) next to it must be
        // background.
        assertEquals(raster[30 * 45 - 1], pixels[34 + 47 * 40]);
        assertEquals(Color.WHITE, pixels[35 + 47 * 40]);
    }

    @Test
    public void emptyOrUndecodableDataGivesNull() {
        assertNull(BitmapUtils.decodeImage(new byte[0], Color.WHITE));
        assertNull(BitmapUtils.decodeImage("not an image".getBytes(), Color.WHITE));
        assertNull(BitmapUtils.decodeScaledPixels("not an image".getBytes(), 4, 4));
    }

    @Test
    public void markerColorByIconIndex() {
        assertEquals(Color.BLUE, BitmapUtils.getMarkerColor("icons/07.png"));
        assertEquals(Color.RED, BitmapUtils.getMarkerColor("icons/05.png"));
        assertEquals(0, BitmapUtils.getMarkerColor("icon.png"));
    }

    @Test
    public void viewIsCapturedAtItsMeasuredSize() {
        Image image = BitmapUtils.fromView(InfoBubbleTest.box(30, 20, Color.BLUE));

        assertEquals(30, image.getWidth());
        assertEquals(20, image.getHeight());
        assertEquals(Color.BLUE, ImageImpl.get(image).getImageRawData()[30 * 20 - 1]);
    }
}
