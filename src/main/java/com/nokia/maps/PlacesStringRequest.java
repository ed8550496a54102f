package com.nokia.maps;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.search.StringRequest;

import java.util.List;

/**
 * The platform side of a string request: the backend answers with the places in the viewport
 * as JSON text.
 */
public class PlacesStringRequest extends PlacesBaseRequest<String> {

    private static ObjectFactory<StringRequest, PlacesStringRequest> factory;

    static {
        // Initialising StringRequest lets its static block register the factory that create uses.
        ClassRegistrar.register(StringRequest.class);
    }

    public static void setFactories(BgFactory<StringRequest, PlacesStringRequest> bg,
                                    ObjectFactory<StringRequest, PlacesStringRequest> obj) {
        // Only the wrapping factory is kept.
        factory = obj;
    }

    /**
     * Wraps the request; a StringRequest has no public constructor.
     */
    static StringRequest create(PlacesStringRequest impl) {
        return factory.create(impl);
    }

    @Override
    protected String answer(int collectionSize, List<String> references, GeoBoundingBox viewport) {
        // A null answer reaches the listener as NOT_FOUND.
        return PlacesApi.getInstance().places(collectionSize, references, viewport);
    }
}
