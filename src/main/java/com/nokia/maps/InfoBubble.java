/*
 * Shows one info bubble above a map marker by drawing a view into a bitmap and adding that bitmap
 * to the map as its own MapMarker. show dismisses any current bubble and stores a new instance in
 * sInstance. The constructor builds the view, either from the map's InfoBubbleAdapter or from
 * title and subtitle TextViews, then lays it out and renders it with an optional pointer triangle.
 * The bubble marker is anchored above the source marker. The static methods hold LOCK while they
 * touch sInstance, and hide removes the bubble marker from the map and clears the instance.
 */
package com.nokia.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.Image;
import com.here.android.mpa.mapping.Map;
import com.here.android.mpa.mapping.MapMarker;

import java.util.ArrayList;
import java.util.List;

class InfoBubble {

    /**
     * The single current bubble; it is read and replaced only inside synchronized(LOCK) blocks.
     */
    private static InfoBubble sInstance = null;

    /**
     * The rendered bubble added to the map. It stays null when the constructor returns early, and
     * release resets it.
     */
    private MapMarker bubbleMarker = null;
    private View bubbleView = null;
    private MapImpl map = null;
    private final String title;
    private final String subtitle;
    /**
     * True when the adapter supplied the whole bubble view; then no frame or pointer is drawn and
     * no title or subtitle is filled in.
     */
    private boolean usesCustomBubble = false;
    /**
     * True when the adapter supplied only the inner contents; the default frame is kept, but title
     * and subtitle are not set.
     */
    private boolean hasAdapterContents = false;
    private MapMarker marker = null;

    private static Object LOCK = new Object();
    
    public static int show(Context context, MapImpl map, MapMarker marker, GeoCoordinate coordinate, String title,
            String subtitle) {
        synchronized (LOCK) {
            dismissCurrent();
            sInstance = new InfoBubble(context, map, marker, coordinate, title, subtitle);
            // Returns 0 when no bubble marker was made, otherwise the marker's hashCode as an
            // identifier.
            return sInstance.bubbleMarker == null ? 0 : sInstance.bubbleMarker.hashCode();
        }
    }
    
    public static void hide() {
    	synchronized (LOCK) {
	        if (sInstance != null) {
	            sInstance.release();
	            sInstance = null;
	        }
    	}
    }
    
    static MapMarker getMarker() {
    	synchronized (LOCK) {
    		return sInstance != null ? sInstance.bubbleMarker : null;
    	} 
    }
    
    private static void dismissCurrent() {
        synchronized (LOCK) {
            if (sInstance != null) {
                sInstance.dismissInstance();
            }
        }
    }
    
    private void dismissInstance() {
        synchronized (LOCK) {
            if (marker != null) {
                // With a source marker, dismissal goes through marker.hideInfoBubble; without one,
                // hide releases the bubble directly. Java monitors are reentrant, so the nested
                // lock in hide does not block this thread.
                marker.hideInfoBubble();
            } else {
                hide();
            }
        }
    }
    
    static void updateAnchor() {
        synchronized (LOCK) {
            if (sInstance != null) {
                sInstance.updateAnchorPoint();
            }
        }    
    }
    
    private void updateAnchorPoint() {
        if(marker != null && bubbleMarker != null) {
            Image bubbleImage = bubbleMarker.getIcon();
            int x=0, y=0;
            PointF currentAnchorPoint = marker.getAnchorPoint();
            if (currentAnchorPoint == null) {
                // When the source marker has no anchor, x centers the bubble on its coordinate and
                // y uses half the marker's height.
                x = (int) bubbleMarker.getIcon().getWidth() / 2;
                y = (int) marker.getIcon().getHeight() / 2;
            } else {
                // Moves the bubble's center to the source marker's anchor. With a bubble 100 wide,
                // a marker 20 wide and anchor x 10, x is 50 + 10 - 10 = 50.
                x = (int) bubbleMarker.getIcon().getWidth() / 2 + (int)currentAnchorPoint.x - (int) marker.getIcon().getWidth() / 2;
                y = (int)currentAnchorPoint.y;
            }
            // Adding the bubble height places the anchor y pixels below the bubble image's bottom
            // edge, so the bubble is drawn that far above the coordinate.
            bubbleMarker.setAnchorPoint(new PointF(x+1, y+bubbleImage.getHeight()));           
        }
    }
    
    static void setCoordinate(GeoCoordinate coord) {
    	synchronized(LOCK) {
    		// The bubble marker is null when the constructor returned early.
    		if(sInstance != null && sInstance.bubbleMarker != null) {
    			sInstance.bubbleMarker.setCoordinate(coord);
    		}
    	}	
    }
    
    private InfoBubble(Context context, MapImpl map, MapMarker marker, GeoCoordinate geoCoordinate, String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
        this.map = map;
        this.marker = marker;

        // With no map, or with neither a title nor an adapter, nothing is built and bubbleMarker
        // stays null.
        if (this.map == null || (title == null && this.map.getInfoBubbleAdapter() == null)) {
            return;
        }

        attachBubble(context, marker);
        if (bubbleView != null) {
            renderBubbleBitmap(geoCoordinate);
        }
    }

    @SuppressLint("NewApi")
    private View createBubbleView(Context context, MapMarker marker) {
        View bubble;
        Map.InfoBubbleAdapter adapter = map.getInfoBubbleAdapter();

        // A view from getInfoBubble replaces the whole default bubble; the framed layout is built
        // only when it is null.
        bubble = adapter == null ? null : adapter.getInfoBubble(marker);

        if (bubble == null) {
            LinearLayout layout = new LinearLayout(context);
            layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            layout.setPadding(4, 4, 4, 4);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                layout.setBackground(createBackground());
            else
                layout.setBackgroundDrawable(createBackground());

            layout.setOrientation(LinearLayout.VERTICAL);

            View adapterBubble = null;
            if (adapter != null) {
                adapterBubble = adapter.getInfoBubbleContents(marker);
            }

            if (adapterBubble == null) {
                TextView titleTV = new TextView(context);
                titleTV.setPadding(4, 4, 4, 4);
                titleTV.setTextColor(Color.BLACK);
                titleTV.setTextSize(16);
                titleTV.setTypeface(null, Typeface.BOLD);
                // attachBubble finds the title and subtitle TextViews by ids 1 and 2 to fill in
                // their text.
                titleTV.setId(1);
                layout.addView(titleTV, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

                // The subtitle TextView exists only for a non-empty subtitle; attachBubble tests
                // the same condition before looking it up.
                if (!TextUtils.isEmpty(subtitle)) {
                    TextView subtitleTV = new TextView(context);
                    subtitleTV.setPadding(4, 4, 4, 4);
                    subtitleTV.setTextColor(Color.BLACK);
                    subtitleTV.setTextSize(14);
                    subtitleTV.setId(2);
                    layout.addView(subtitleTV, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
            } else {
                hasAdapterContents = true;
                // An Android view can have only one parent, so adapter contents that are still
                // attached elsewhere are detached before being added.
                ViewGroup parent = (ViewGroup) adapterBubble.getParent();
                if (parent != null) {
                    parent.removeView(adapterBubble);
                }
                
                layout.addView(adapterBubble);
            }
            FrameLayout bubbleWrapper = new FrameLayout(context);
            bubbleWrapper.addView(layout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            bubble = bubbleWrapper;
        } else {
            usesCustomBubble = true;
        }

        return bubble;
    }

    private ShapeDrawable createBackground() {
        // All eight radii are 6, giving each corner a 6 by 6 pixel curve.
        RoundRectShape rr = new RoundRectShape(new float[] { 6, 6, 6, 6, 6, 6, 6, 6 }, null, null);

        ShapeDrawable drawable = new OutlinedShapeDrawable(rr);
        drawable.setPadding(5, 5, 5, 5);

        return drawable;
    }

    private void attachBubble(Context context, MapMarker marker) {
        if (bubbleView == null) {
            bubbleView = createBubbleView(context, marker);
            
            // Text is filled only into the default title and subtitle layout; custom or
            // adapter-built views keep their own content.
            if (bubbleView != null && !usesCustomBubble && !hasAdapterContents && title != null) {
                bubbleView.setVisibility(View.INVISIBLE);

                TextView titleTV = bubbleView.findViewById(1);
                if (titleTV != null) {
                    titleTV.setText(title);
                }

                if (!TextUtils.isEmpty(subtitle)) {
                    TextView subtitleTV = bubbleView.findViewById(2);
                    if (subtitleTV != null) {
                        subtitleTV.setText(subtitle);
                        subtitleTV.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        
        // Layout runs on every path, and the view becomes visible only after it has a measured
        // size.
        layoutBubble(context);
        
        bubbleView.setVisibility(View.VISIBLE);
    }

    private void layoutBubble(Context context) {
        if (bubbleView == null) {
            return;
        }

        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        
        // Caps the bubble at five sixths of the screen width. On a 1080-pixel display maxWidth is
        // 900 and each TextView is limited to 890, so text wraps instead of widening the bubble.
        int maxWidth = context.getResources().getDisplayMetrics().widthPixels * 5 / 6;
        
        for (View view : findViewsOfType(bubbleView, TextView.class)) {
            TextView text = (TextView) view;
            text.setMaxWidth(maxWidth - 10);
        }
        
        bubbleView.measure(spec, spec);
        // A measured width above maxWidth is clamped to it, while the height keeps its measured
        // value.
        bubbleView.layout(0, 0, bubbleView.getMeasuredWidth() < maxWidth ? bubbleView.getMeasuredWidth() : maxWidth, bubbleView.getMeasuredHeight());
    }
    
    /**
     * Searches depth first, so matches from the children come before the view itself.
     */
    private List<View> findViewsOfType(View view, Class<?> type) {
        List<View> matchingViews = new ArrayList<View>();
        
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            int childrenCount = vg.getChildCount();
            
            if (childrenCount > 0) {
                for (int i = 0; i < childrenCount; i++) {
                    matchingViews.addAll(findViewsOfType(vg.getChildAt(i), type));
                }
            }
        }

        if (type.isInstance(view)) {
            matchingViews.add(view);
        }

        return matchingViews;
    }

    private void renderBubbleBitmap(GeoCoordinate geoCoordinate) {
        int triangleHeight = 20;
        int height = bubbleView.getHeight();

        if (!usesCustomBubble) {
            // The default bubble reserves 20 extra pixels at the bottom for the pointer triangle;
            // custom views get no pointer.
            height += triangleHeight;
        }

        Bitmap bitmap = Bitmap.createBitmap(bubbleView.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);

        // Translating by the negative scroll offsets makes the view's visible area start at the
        // bitmap's origin.
        c.translate(-bubbleView.getScrollX(), -bubbleView.getScrollY());
        bubbleView.draw(c);

        if (!usesCustomBubble) {
            Path trianglePath = new Path();
            // Worked example: in a 100 x 100 bitmap the triangle runs from (40, 80) down to its
            // tip at (50, 100) and back up to (60, 80). It is filled white and outlined in black.
            trianglePath.moveTo(((float)bitmap.getWidth() - triangleHeight) / 2, (float)bitmap.getHeight() - triangleHeight);
            trianglePath.lineTo((float)bitmap.getWidth() / 2, (float)bitmap.getHeight());
            trianglePath.lineTo(((float)bitmap.getWidth() + triangleHeight) / 2, (float)bitmap.getHeight() - triangleHeight);
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            c.drawPath(trianglePath, paint);
            Paint strokePaint = new Paint(paint);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(1.0f);
            strokePaint.setColor(Color.BLACK);
            c.drawPath(trianglePath, strokePaint);

            Path triangleStroke = new Path();
            // A white line one pixel above the triangle's top edge, from x 40 to 60 in the
            // example, paints over the bubble's black bottom border so the pointer joins the
            // frame.
            triangleStroke.moveTo((float) (bitmap.getWidth() - triangleHeight) / 2, (float) (bitmap.getHeight() - triangleHeight - 1));
            triangleStroke.lineTo((float) (bitmap.getWidth() + triangleHeight) / 2, (float) (bitmap.getHeight() - triangleHeight - 1));
            Paint fillStroke = new Paint(strokePaint);
            fillStroke.setColor(Color.WHITE);
            c.drawPath(triangleStroke, fillStroke);
        }

        Image bubbleImage = new Image();
        bubbleImage.setBitmap(bitmap);

        bubbleMarker = new MapMarker(geoCoordinate, bubbleImage);

        if (marker != null) {
            // The bubble takes the source marker's transparency and decluttering setting.
            bubbleMarker.setTransparency(marker.getTransparency());
            bubbleMarker.setDeclutteringEnabled(marker.isDeclutteringEnabled());
        }

        // The anchor is set after the marker exists and before it is added to the map, and the
        // bubble gets the highest possible z-index.
        this.updateAnchorPoint();
        bubbleMarker.setZIndex(Integer.MAX_VALUE);
        map.addMarker(bubbleMarker);
    }

    private void release() {
        if (bubbleMarker != null) {
            if (map != null) {
                map.removeMarker(bubbleMarker);
            }
            bubbleMarker = null;
        }

        // map is cleared as well, so a second release does nothing further.
        map = null;
    }

    private static class OutlinedShapeDrawable extends ShapeDrawable {
        /**
         * Both paints start as copies of the drawable's own paint and are then recolored: a white
         * fill and a one-pixel black outline.
         */
        private final Paint fillPaint = new Paint(this.getPaint());
        private final Paint strokePaint;

        public OutlinedShapeDrawable(RectShape shape) {
            super(shape);

            fillPaint.setColor(Color.WHITE);

            strokePaint = new Paint(this.getPaint());
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(1.0f);
            strokePaint.setColor(Color.BLACK);
        }

        @Override
        protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
            // The shape is resized to the canvas clip bounds, then filled and stroked with this
            // class's own paints; the paint argument is not used.
            shape.resize(canvas.getClipBounds().right, canvas.getClipBounds().bottom);
            shape.draw(canvas, this.fillPaint);
            shape.draw(canvas, this.strokePaint);
        }
    }
}
