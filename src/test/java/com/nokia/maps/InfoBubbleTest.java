/*
 * Checks that showing a marker's info bubble adds a second marker to the map. That marker's icon
 * is a rendered panel with a white pointer below it. The bubble follows the owning marker's
 * transparency, anchor and coordinate, and an adapter's views can replace all or part of the
 * default drawing. InfoBubble is driven through static calls, so its state outlives a single test.
 * The engine is therefore started before each test and the bubble hidden after it. Pixel checks
 * read the icon's raw ARGB data row by row.
 */
package com.nokia.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.View;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.Image;
import com.here.android.mpa.mapping.Map;
import com.here.android.mpa.mapping.MapMarker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InfoBubbleTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a map of its own with no markers
     * yet.
     */
    private final MapImpl map = new MapImpl();

    @Before
    public void startEngine() {
        MapsEngine.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void hideBubble() {
        // Hiding after every test means the next test starts with no bubble shown, whatever the
        // last one left behind.
        InfoBubble.hide();
    }

    /** A marker on the map with a 10 x 20 icon, anchored at its bottom centre. */
    private MapMarker marker(String title, String description) {
        // The icon is 10 pixels wide and 20 tall. These are the numbers the anchor assertions
        // below subtract.
        MapMarker marker = new MapMarker(new GeoCoordinate(52.5, 13.4),
                BitmapUtils.fromBitmap(Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888)));
        // (5, 20) puts the coordinate at the icon's bottom centre. Later the anchor is moved to
        // (0, 0) to see the bubble shift.
        marker.setAnchorPoint(new PointF(5, 20));
        marker.setTitle(title);
        marker.setDescription(description);
        map.addMarker(marker);
        return marker;
    }

    /** A view that measures width x height, filled with the colour. */
    static View box(int width, int height, int color) {
        View view = new View(RuntimeEnvironment.getApplication());
        // Minimum sizes let the view measure exactly width x height, which is why the full-bubble
        // case expects a 30 x 25 icon.
        view.setMinimumWidth(width);
        view.setMinimumHeight(height);
        view.setBackgroundColor(color);
        return view;
    }

    private static int pixel(Image image, int x, int y) {
        // Raw data is row-major, so pixel (x, y) sits at x + y * width. For example, (3, 2) on a
        // 10-wide image is index 23.
        return ImageImpl.get(image).getImageRawData()[x + y * (int) image.getWidth()];
    }

    /** Counts the runs of rows holding dark (text) pixels inside the panel's outline. */
    private static int textLines(Image image, int panelHeight) {
        int lines = 0;
        boolean inLine = false;
        // A 3-pixel margin on every side keeps the panel's outline out of the count. Stopping at
        // panelHeight also leaves out the pointer rows.
        for (int y = 3; y < panelHeight - 3; y++) {
            boolean dark = false;
            for (int x = 3; x < image.getWidth() - 3; x++) {
                // The panel is white (red 255), so a red channel below 100 picks out text strokes.
                dark |= Color.red(pixel(image, x, y)) < 100;
            }
            // Only the first dark row after a light one counts. For example, rows dark, dark,
            // light, dark give 2 lines.
            lines += dark && !inLine ? 1 : 0;
            inLine = dark;
        }
        return lines;
    }

    @Test
    public void markerShowsItsBubbleAboveItWhichFollowsAndHides() {
        MapMarker marker = marker("Title", "Subtitle");
        marker.setTransparency(0.5f);
        marker.showInfoBubble();

        // The bubble is added after the only marker, so it lands at index 1.
        MapMarker bubble = map.getMarkers().get(1);
        assertEquals(2, map.getMarkers().size());
        // The largest z-index draws the bubble above every other marker.
        assertEquals(Integer.MAX_VALUE, bubble.getZIndex());
        assertEquals(0.5f, bubble.getTransparency(), 0f);
        Image icon = bubble.getIcon();
        int w = (int) icon.getWidth();
        int h = (int) icon.getHeight();
        // The lowest 20 rows are the pointer, so the panel is h - 20 tall. A title and a subtitle
        // give two text lines.
        assertEquals(2, textLines(icon, h - 20));
        // The pointer: a white triangle in the 20 rows below the panel, transparent beside it.
        assertEquals(Color.WHITE, pixel(icon, w / 2, h - 10));
        // Column 0 lies beside the triangle, so it stays transparent.
        assertEquals(Color.TRANSPARENT, pixel(icon, 0, h - 10));
        // With the marker anchored at (5, 20), the anchor's y of h + 20 sets the bubble's bottom
        // 20 pixels above the coordinate. That is the top of the 20-pixel marker icon.
        assertEquals(new PointF(w / 2 + 1, h + 20), bubble.getAnchorPoint());

        // Moving the marker's anchor re-anchors the shown bubble without calling showInfoBubble
        // again.
        marker.setAnchorPoint(new PointF(0, 0));
        // With the anchor at (0, 0), the icon hangs below the coordinate and its centre is 5
        // pixels right of it. So the y drops to h and the x loses 5, while the same + 1 stays.
        assertEquals(new PointF(w / 2 - 5 + 1, h), bubble.getAnchorPoint());
        GeoCoordinate moved = new GeoCoordinate(48.1, 11.6);
        marker.setCoordinate(moved);
        assertEquals(moved, bubble.getCoordinate());

        marker.hideInfoBubble();
        // Hiding removes only the bubble marker and leaves the owner in place.
        assertEquals(Arrays.asList(marker), map.getMarkers());
    }

    @Test
    public void adapterContentsOrItsOwnBubbleReplaceTheDefault() {
        // An array lets the anonymous adapter return views the test assigns later. Slot 0 is the
        // whole bubble and slot 1 is only its contents.
        final View[] views = new View[2];
        map.setInfoBubbleAdapter(new Map.InfoBubbleAdapter() {
            @Override
            public View getInfoBubble(MapMarker marker) {
                return views[0];
            }

            @Override
            public View getInfoBubbleContents(MapMarker marker) {
                return views[1];
            }
        });
        MapMarker marker = marker("Title", null);

        // Only contents are given, so getInfoBubble returns null. The default frame and pointer
        // are drawn around the blue box.
        views[1] = box(60, 40, Color.BLUE);
        marker.showInfoBubble();
        Image icon = map.getMarkers().get(1).getIcon();
        // The panel's centre is at half its height, (h - 20) / 2, and the blue box fills it.
        assertEquals(Color.BLUE, pixel(icon, (int) icon.getWidth() / 2, ((int) icon.getHeight() - 20) / 2));
        assertEquals(Color.WHITE, pixel(icon, (int) icon.getWidth() / 2, (int) icon.getHeight() - 10));

        // Once a whole-bubble view is given, it wins over the contents. Showing again replaces the
        // bubble rather than adding one.
        views[0] = box(30, 25, Color.GREEN);
        marker.showInfoBubble();
        icon = map.getMarkers().get(1).getIcon();
        assertEquals(2, map.getMarkers().size());
        assertEquals(30, icon.getWidth());
        assertEquals(25, icon.getHeight());
        // No pointer is added, so the green view reaches the bottom row: y 24 of a 25-pixel icon.
        assertEquals(Color.GREEN, pixel(icon, 15, 24));
    }

    @Test
    public void anotherMarkersBubbleRemovesTheFirst() {
        MapMarker first = marker("First", null);
        MapMarker second = marker("Second", null);
        // The three owners fill indices 0 to 2, so the first bubble shown lands at index 3.
        MapMarker untitled = marker(null, null);

        first.showInfoBubble();
        MapMarker firstBubble = map.getMarkers().get(3);
        second.showInfoBubble();
        // Still four markers, because showing the second bubble removed the first one.
        assertEquals(4, map.getMarkers().size());
        assertFalse(map.getMarkers().contains(firstBubble));

        // With neither a title nor an adapter no bubble is made, and the shown one still goes; the
        // engine's moves and re-anchoring find no bubble to change.
        untitled.showInfoBubble();
        InfoBubble.setCoordinate(new GeoCoordinate(48.1, 11.6));
        InfoBubble.updateAnchor();
        assertEquals(Arrays.asList(first, second, untitled), map.getMarkers());
    }
}
