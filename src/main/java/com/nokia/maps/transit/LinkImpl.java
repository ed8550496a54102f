/*
 * Copies an SDK Link into a value object: its text, target, target text, type and required flag.
 * The type is taken by ordinal position from the SDK enum, so an SDK ordinal beyond the public
 * enum's length would throw ArrayIndexOutOfBoundsException. toLink exposes the object as a public
 * Link through the factory set with setFactory.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.Link;
import com.nokia.maps.ClassRegistrar;
import com.nokia.maps.ObjectFactory;

public class LinkImpl {
    private static ObjectFactory<Link, LinkImpl> factory;

    private String text;
    private String href;
    private String hrefText;
    private Link.LinkType linkType;
    private boolean isRequired;

    static {
        ClassRegistrar.register(Link.class);
    }

    protected LinkImpl(com.here.api.transit.sdk.model.Link link) {
        // Missing text and target text become empty strings, while href is copied as given.
        text = link.text.orElse("");
        href = link.href;
        hrefText = link.hrefText.orElse("");
        isRequired = link.isRequired;

        // both enums declare their link types in the same order
        linkType = Link.LinkType.values()[link.type.ordinal()];
    }

    public String getText() {
        return text;
    }

    public String getHref() {
        return href;
    }

    public String getHrefText() {
        return hrefText;
    }

    public Link.LinkType getLinkType() {
        return linkType;
    }

    public boolean isRequired() {
        return isRequired;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LinkImpl link = (LinkImpl) o;
        // href is compared and hashed without a null check, so equals and hashCode need it to be
        // non-null.
        return isRequired == link.isRequired &&
                text.equals(link.text) &&
                href.equals(link.href) &&
                hrefText.equals(link.hrefText) &&
                linkType == link.linkType;
    }

    @Override
    public int hashCode() {
        int result = text.hashCode();
        result = 31 * result + href.hashCode();
        result = 31 * result + hrefText.hashCode();
        result = 31 * result + linkType.hashCode();
        // The required flag adds 1 or 0 to the hash.
        result = 31 * result + (isRequired ? 1 : 0);
        return result;
    }

    public static void setFactory(final ObjectFactory<Link, LinkImpl> factory) {
        LinkImpl.factory = factory;
    }

    static Link toLink(LinkImpl impl) {
        Link ret = null;

        if (impl != null) {
            // A null impl yields null; otherwise setFactory must have run first.
            ret = factory.create(impl);
        }

        return ret;

    }
}
