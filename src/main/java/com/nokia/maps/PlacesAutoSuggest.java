/*
 * Keeps one suggestion's title, highlighted title and type as final values. It turns itself into
 * the public AutoSuggest only through the object factory, so setFactories must have run before
 * create is called.
 */
package com.nokia.maps;

import com.here.android.mpa.search.AutoSuggest;

/**
 * A completion suggestion of the places backend.
 */
public class PlacesAutoSuggest {

    private static ObjectFactory<AutoSuggest, PlacesAutoSuggest> factory;

    static {
        // Loads and initialises AutoSuggest whenever this class is initialised.
        ClassRegistrar.register(AutoSuggest.class);
    }

    private final String title;
    private final String highlightedTitle;
    private final AutoSuggest.Type type;

    public PlacesAutoSuggest(String title, String highlightedTitle, AutoSuggest.Type type) {
        this.title = title;
        this.highlightedTitle = highlightedTitle;
        this.type = type;
    }

    /**
     * The bg factory is discarded and only obj is kept, so this class can wrap into an AutoSuggest
     * but never unwrap one.
     */
    public static void setFactories(BgFactory<AutoSuggest, PlacesAutoSuggest> bg,
                                    ObjectFactory<AutoSuggest, PlacesAutoSuggest> obj) {
        factory = obj;
    }

    static AutoSuggest create(PlacesAutoSuggest impl) {
        return factory.create(impl);
    }

    public String getTitle() {
        return title;
    }

    public String getHighlightedTitle() {
        return highlightedTitle;
    }

    public AutoSuggest.Type getType() {
        return type;
    }
}
