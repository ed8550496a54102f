package com.here.android.mpa.search;

import com.nokia.maps.PlacesTransitLineStyle;
import com.nokia.maps.ObjectFactory;
import com.nokia.maps.annotation.Online;
import com.nokia.maps.BgFactory;

/**
 * The class that represents the TransitLineStyle object from the search request.
 */
@Online
public class TransitLineStyle {
    /**
     * Wrapped platform style; each getter reads through it, so it must not be null when a getter
     * is called.
     */
    protected PlacesTransitLineStyle nativeStyle;

    static {
        // Registered when the class loads, so the platform layer can convert between its style
        // objects and this wrapper in both directions.
        PlacesTransitLineStyle.setFactories(new BgFactory<TransitLineStyle, PlacesTransitLineStyle>() {

            @Override
            public PlacesTransitLineStyle get(TransitLineStyle key) {
                // Unwrapping a null wrapper yields null.
                return key != null ? key.nativeStyle : null;
            }

        }, new ObjectFactory<TransitLineStyle, PlacesTransitLineStyle>() {

            @Override
            public TransitLineStyle create(PlacesTransitLineStyle other) {
                // No wrapper is made for a null platform style; null is returned instead.
                return other != null ? new TransitLineStyle(other) : null;
            }
        });
    }

    /**
     * Package-private, so instances come from the registered factory or from this package.
     */
    TransitLineStyle(PlacesTransitLineStyle style) {
        nativeStyle = style;
    }

    /**
     * Returns background color of this line
     *
     * @return the color of this line
     */
    public String getColor() {
        return nativeStyle.getColor();
    }

    /**
     * Returns text color of this line
     *
     * @return the text color of this line
     */
    public String getTextColor() {
        return nativeStyle.getTextColor();
    }

    /**
     * Returns outline color of this line
     *
     * @return the outline color of this line
     */
    public String getOutlineColor() {
        return nativeStyle.getOutlineColor();
    }

    /**
     * Returns the icon shape of this line
     *
     * @return the icon shape of this line
     */
    public String getIconShape() {
        return nativeStyle.getIconShape();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hash depends only on the wrapped style. With it null, the result is 31.
        result = prime * result
                + ((nativeStyle == null) ? 0 : nativeStyle.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        TransitLineStyle other = (TransitLineStyle) obj;
        return nativeStyle == null ? other.nativeStyle == null : nativeStyle.equals(other.nativeStyle);
    }
}
