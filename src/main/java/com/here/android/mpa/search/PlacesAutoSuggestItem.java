package com.here.android.mpa.search;

import com.nokia.maps.PlacesAutoSuggest;
import com.nokia.maps.annotation.Internal;

/**
 * An item which is returned as a part of {@link AutoSuggestRequest} completion suggestion.
 */
public class PlacesAutoSuggestItem extends AutoSuggest {
    /**
     * Package-private; every getter delegates to m_pimpl, which the superclass stores.
     */
    PlacesAutoSuggestItem(PlacesAutoSuggest pimpl) {
        super(pimpl);
    }

    /**
     * Returns the title of the search suggestion.
     *
     * @return the title of the suggestion
     */
    @Internal
    @Override
    public String getTitle() {
        // Each getter reads through m_pimpl, so it must be non-null when a getter is called.
        return m_pimpl.getTitle();
    }

    /**
     * Returns highlighted title of the search suggestion.
     *
     * @return the highlighted title of the suggestion
     */
    @Internal
    @Override
    public String getHighlightedTitle() {
        return m_pimpl.getHighlightedTitle();
    }

    /**
     * Returns the type of search suggestion.
     *
     * @return the type of the search suggestion.
     */
    @Internal
    @Override
    public AutoSuggest.Type getType() {
        // The type comes from the wrapped suggestion, not from this subclass, so this class does
        // not fix the suggestion type.
        return m_pimpl.getType();
    }

    @Internal
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses only m_pimpl, so items wrapping the same suggestion hash alike. The result is 31
        // when m_pimpl is null.
        result = prime * result + ((m_pimpl == null) ? 0 : m_pimpl.hashCode());
        return result;
    }

    @Internal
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
        PlacesAutoSuggestItem other = (PlacesAutoSuggestItem) obj;
        return m_pimpl == null ? other.m_pimpl == null : m_pimpl.equals(other.m_pimpl);
    }
}
