/*
 * Replacement of the transit service's client library (model): a link.
 */
package com.here.api.transit.sdk.model;

import java.util.Optional;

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
    public Optional<String> text;
    public Optional<String> hrefText;
    /**
     * Whether the link must be shown with the data it comes with.
     */
    public boolean isRequired;
}
