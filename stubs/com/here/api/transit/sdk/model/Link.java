/*
 * Replacement of the transit service's client library (model): a link.
 */
package com.here.api.transit.sdk.model;

/**
 * A link to a page of an operator, a provider or an alert.
 */
public class Link {
    public enum Type {
        WEBSITE,
        TARIFF,
        ALERT,
        LOGO,
        ATTRIBUTION
    }

    public Type type;
    public String href;
    public h<String> text;
    public h<String> hrefText;
    /**
     * Whether the link must be shown with the data it comes with.
     */
    public boolean isRequired;
}
