package com.here.android.mpa.urbanmobility;

import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.LinkImpl;

/**
 * A link to a page of an operator, a provider or an alert.
 */
public class Link extends TransitObject<LinkImpl> {
    /**
     * What a link points at; declared in the transit model's order.
     */
    public enum LinkType {
        /**
         * This order must keep tracking the transit model's order. Reordering or inserting shifts
         * the ordinals of later constants.
         */
        WEBSITE,
        TARIFF,
        ALERT,
        LOGO,
        ATTRIBUTION
    }

    static {
        // Registers the wrapper factory for links.
        LinkImpl.setFactory(new ObjectFactory<Link, LinkImpl>() {
            @Override
            public Link create(LinkImpl impl) {
                return new Link(impl);
            }
        });
    }

    Link(LinkImpl impl) {
        super(impl);
    }

    public String getText() {
        return impl.getText();
    }

    public String getHref() {
        return impl.getHref();
    }

    public String getHrefText() {
        return impl.getHrefText();
    }

    /**
     * The type tells a website, tariff, alert, logo or attribution link apart. getHref() holds the
     * target either way.
     */
    public LinkType getLinkType() {
        return impl.getLinkType();
    }

    /**
     * @return whether the link must be shown with the data it comes with
     */
    public boolean isRequired() {
        return impl.isRequired();
    }
}
