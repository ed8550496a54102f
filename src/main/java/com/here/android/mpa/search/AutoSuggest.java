package com.here.android.mpa.search;

import com.nokia.maps.BgFactory;
import com.nokia.maps.ObjectFactory;
import com.nokia.maps.PlacesAutoSuggest;

/**
 * A completion suggestion for a search text.
 */
public abstract class AutoSuggest {

    /**
     * The kinds of suggestion.
     */
    public enum Type {
        /**
         * A place whose title holds the text.
         */
        PLACE
    }

    static {
        // The get side reads m_pimpl, with null giving null. The create side always builds a
        // PlacesAutoSuggestItem and maps null to null.
        PlacesAutoSuggest.setFactories(new BgFactory<AutoSuggest, PlacesAutoSuggest>() {
            @Override
            public PlacesAutoSuggest get(AutoSuggest key) {
                return key != null ? key.m_pimpl : null;
            }
        }, new ObjectFactory<AutoSuggest, PlacesAutoSuggest>() {
            @Override
            public AutoSuggest create(PlacesAutoSuggest other) {
                return other != null ? new PlacesAutoSuggestItem(other) : null;
            }
        });
    }

    /**
     * Protected so subclasses can reach the platform suggestion.
     */
    protected PlacesAutoSuggest m_pimpl;

    AutoSuggest(PlacesAutoSuggest pimpl) {
        m_pimpl = pimpl;
    }

    public abstract String getTitle();

    /**
     * Returns the title with the matched text in bold (&lt;b&gt;) tags.
     */
    public abstract String getHighlightedTitle();

    public abstract Type getType();
}
