/*
 * Converts Android bitmaps and views into HERE Image objects and decodes image data into them.
 * Capturing a view runs measureView, draws the view into a new ARGB_8888 bitmap, and copies its
 * pixels into an int array with getPixels. fromBitmap then hands that array to the image as raw
 * data. decodeImage scales SVG images by 1.5 and frames them with withBorder. getMarkerColor maps
 * the two-digit index in an icon name to a color from a table that is built once under a lock.
 */
package com.nokia.maps;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.here.android.mpa.common.Image;
import com.here.android.mpa.common.Size;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class BitmapUtils {
    
    /** 
     * Converts a bitmap image to a HERE image.
     *
     * @param bitmap        Bitmap image.
     * @return              HERE image.
     */
    static Image fromBitmap(Bitmap bitmap)
    {
    	// A null bitmap yields an empty Image rather than null, so callers get an object on every
    	// path.
    	if (null == bitmap) {
    		return new Image();
    	}
    	
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = getPixels(bitmap);
        Image image = new Image();
        ImageImpl.get(image).setImageRawData(pixels, width, height);
        return image;
    }
    
    static Image fromView(View view)
    {
    	if (null == view) {
    		return new Image();
    	}
    	
    	// captureView returns null for a null view or when the measured size reports isNull; both
    	// cases fall back to an empty Image.
    	Bitmap bitmap = captureView(view);
    	
    	if (null == bitmap) {
    		return new Image();
    	}
    	
    	Image result = fromBitmap(bitmap);
    	// fromBitmap has already copied the pixels into a separate int array, so the temporary
    	// bitmap can be recycled before returning.
    	bitmap.recycle();
    	return result;
    }
    
    static int[] getPixels(Bitmap bitmap) {
    	if (null == bitmap) {
    		return null;
    	}

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels;
        
        try
        {
        	// Needs one int per pixel; a 100 x 50 bitmap needs 5000 entries. An OutOfMemoryError
        	// is caught and returned as null instead of being thrown.
        	pixels = new int[width * height];
        }
        catch (OutOfMemoryError e)
        {
        	return null;
        }
        
        // The stride equals the width, so rows are packed back to back and pixel (x, y) lands at
        // index x + y * width.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return pixels;
    }

    static Bitmap captureView(View view) {
        
        if (null == view) {
            return null;
        }
        
        // The drawing cache is on for measuring and building and is switched off right after; the
        // bitmap itself is filled by view.draw on a canvas.
        view.setDrawingCacheEnabled(true);
        Size size = measureView(view);
        
        if (size.isNull()) {
            return null;
        }
        
        view.buildDrawingCache(true);
        Bitmap bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
        view.setDrawingCacheEnabled(false);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
    
    static Size measureView(View v)
    {
        if (null == v) {
            return null;
        }
        
        // UNSPECIFIED with size 0 lets the view report its natural size with no parent limit.
        // layout then places it at the origin at that size, so getWidth and getHeight return it.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(spec, spec);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
   
        return new Size(v.getWidth(), v.getHeight());
    }
    
    
    /**
     * Decodes the data and rescales it to width x height without filtering; null for data that
     * can't be decoded.
     */
    static int[] decodeScaledPixels(byte[] data, int width, int height) {
    	
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            return null;
        }
        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        int[] pixels =  getPixels(bitmap);
        // The pixels were already copied out, so the scaled bitmap can be recycled. A null from
        // getPixels after an OutOfMemoryError is passed through.
        bitmap.recycle();
        return pixels;
    }
    
    static byte[] readRawResource(int resourceId) {
        InputStream in = null;
        
        try {
            in = MapsEngine.getContext().getResources().openRawResource(resourceId);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buff = new byte[10000];
            // read returns -1 at end of stream. Each count before that is appended in order, so
            // the result holds the whole resource.
            int i = in.read(buff);

            while (i != -1) {
                out.write(buff, 0, i);
                i = in.read(buff);
            }

            return out.toByteArray();
        } 
        catch (IOException e) {
            e.printStackTrace();
            // On a read error the stack trace is printed and null is returned; the finally block
            // still closes the stream.
            return null;
        }
        finally {
            try {
                if (null != in) {
                    in.close();
                }
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
    public static Image decodeImage(byte[] imageData, int backgroundColor) {
    	
    	// Null or empty input, and data that the Image rejects as invalid, both yield null rather
    	// than an empty Image.
    	if (null == imageData || 0 == imageData.length) {
    		return null;
    	}
    	
    	Image image = new Image();
    	image.setImageData(imageData);
    	
    	if (!image.isValid()) {
    		return null;
    	}
    	
        if (ImageImpl.get(image).getType() == Image.Type.SVG) {
            final float SVG_SCALE = 1.5f;
            final int FRAME_WIDTH = 5;
            final int FRAME_HEIGHT = 3;
            // Worked example: a 20 x 10 SVG becomes 30 x 15, then 40 x 21 after a 5-pixel frame at
            // the sides and 3 pixels at top and bottom. A float too large for int casts to
            // Integer.MAX_VALUE, which the next check turns into null.
            int intW = (int)(image.getWidth() * SVG_SCALE);
            int intH = (int)(image.getHeight() * SVG_SCALE);
            if ((intW == Integer.MAX_VALUE) || (intH == Integer.MAX_VALUE))
                return null;
            
            Image scaledImage = ImageImpl.get(image).getScaledImage(intW, intH);
            return BitmapUtils.withBorder(ImageImpl.get(scaledImage).getImageRawData(), intW, intH, FRAME_WIDTH, FRAME_HEIGHT, backgroundColor);
        }
        
        // Non-SVG images are returned as decoded, with no scaling and no frame.
        return image;
    }
    
    /**
     * Builds an image of (srcWidth + 2*borderWidth) x (srcHeight + 2*borderHeight). Every pixel
     * starts as backgroundColor, and source pixels replace it in the inner area.
     */
    static Image withBorder(int[] rawData, final int srcWidth, final int srcHeight, int borderWidth, int borderHeight, int backgroundColor) {
        
        Image image = new Image();
        int[] rawDataResult = new int[(srcWidth+borderWidth*2) * (srcHeight+borderHeight*2)];
        int rowStart = 0;
        int indexResult = 0;
        // Worked example: srcWidth 2, srcHeight 1 and both borders 1 give a 4 x 3 result. Only
        // (1,1) and (2,1) take source pixels, rawData[0] and rawData[1]; the other ten stay
        // backgroundColor.
        for (int y = 0; y < srcHeight+borderHeight*2; y++) {
            rowStart = y*(srcWidth+borderWidth*2);
            boolean rowFull = (y < borderHeight || y >= (srcHeight+borderHeight));

            for (int x = 0; x < srcWidth+borderWidth*2; x++) {
                indexResult = x + rowStart;
                rawDataResult[indexResult] = backgroundColor;
                if (rowFull || (x < borderWidth) || (x >= srcWidth+borderWidth))
                    continue;
                
                // Subtracting the borders shifts back into source coordinates. rawData must hold
                // srcWidth * srcHeight pixels in row order.
                rawDataResult[indexResult] = rawData[x - borderWidth + srcWidth*(y-borderHeight)];
            }
        }
        
        ImageImpl.get(image).setImageRawData(rawDataResult, srcWidth+borderWidth*2, srcHeight+borderHeight*2);
        return image;
    }
    
    // Reads the two digits following the last '/' as a number.
    static int parseIconIndex(String iconName)
    {
    	if (null == iconName || iconName.isEmpty()) {
    		return -1;
    	}
    	
    	int typePos = iconName.lastIndexOf("/");
    	// At least two characters must follow the last slash. For "a/12" the slash is at 1 and a
    	// length of 4 is not below 4, so 12 is returned; "a/1" gives -1.
    	if (-1 == typePos || iconName.length() < typePos + 3) {
    		return -1;
    	}else
        {
	    	// Each digit is its char code minus '0', so "/07" gives 0 * 10 + 7 = 7.
	    	int tens = iconName.charAt(typePos + 1) - '0';
	        int units = iconName.charAt(typePos + 2) - '0';
	        
	        return tens * 10 + units;
        }
    }
    
    /**
     * Built lazily by initColors, keyed by icon index, and not changed afterwards.
     */
    private static Map<Integer, Integer> colorsByType = null;
    private static final Object LOCK = new Object();

    @SuppressLint("UseSparseArrays")
    private static void initColors() {
        synchronized (LOCK) {
            // Once the table exists, later calls from getMarkerColor only take the lock and
            // return.
            if (colorsByType != null) {
                return;
            }

            colorsByType = new HashMap<Integer, Integer>();
            colorsByType.put(1, Color.argb(255, 0xFF, 0x5A, 0x00));
            colorsByType.put(2, Color.argb(255, 0xFF, 0x5A, 0x00));
            colorsByType.put(3, Color.argb(255, 0x2A, 0x96, 0x06));
            colorsByType.put(6, Color.argb(255, 0xFF, 0x5A, 0x00));
            colorsByType.put(7, Color.argb(255, 0x00, 0x00, 0xff));
            colorsByType.put(9, Color.argb(255, 0xff, 0xb2, 0x00));
            colorsByType.put(34, Color.argb(255, 0xff, 0x00, 0x00));
        }
    }

    public static int getMarkerColor(String iconName) {
        
        initColors();

        int type = parseIconIndex(iconName);
        // A name with no parsable index gets color 0. A parsed index that is missing from the
        // table falls back to Color.RED.
        if (-1 == type) {
            return 0;
        }

        Integer color = colorsByType.get(type);
        if (null == color) {
            color = Color.RED;
        }
        
        return color;
    }
}
