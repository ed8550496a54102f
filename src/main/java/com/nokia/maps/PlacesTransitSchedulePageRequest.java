/*
 * Holds the place id and start offset of one schedule page. When the base class executes it,
 * answer asks the backend for that page, using the collection size as the page size, and wraps the
 * result as a public TransitSchedulePage.
 */
package com.nokia.maps;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.search.TransitSchedulePage;
import com.here.android.mpa.search.TransitSchedulePageRequest;

import java.util.List;

/**
 * The platform side of a request for a page of a place's transit schedule, starting at an
 * offset; the collection size is the page size.
 */
public class PlacesTransitSchedulePageRequest extends PlacesBaseRequest<TransitSchedulePage> {

    private static ObjectFactory<TransitSchedulePageRequest, PlacesTransitSchedulePageRequest> factory;

    static {
        ClassRegistrar.register(TransitSchedulePageRequest.class);
    }

    private final String placeId;
    /**
     * Fixed for the life of the request; paging builds a new request for each offset instead of
     * changing this one.
     */
    private final int offset;

    public PlacesTransitSchedulePageRequest(String placeId, int offset) {
        this.placeId = placeId;
        this.offset = offset;
    }

    public static void setFactories(BgFactory<TransitSchedulePageRequest, PlacesTransitSchedulePageRequest> bg,
                                    ObjectFactory<TransitSchedulePageRequest, PlacesTransitSchedulePageRequest> obj) {
        factory = obj;
    }

    static TransitSchedulePageRequest create(PlacesTransitSchedulePageRequest impl) {
        return factory.create(impl);
    }

    @Override
    protected TransitSchedulePage answer(int collectionSize, List<String> references, GeoBoundingBox viewport) {
        // For example, offset 20 with collection size 10 asks for the page starting at departure
        // 20, with at most 10 departures.
        return PlacesTransitSchedulePage.create(PlacesApi.getInstance().schedulePage(placeId, offset, collectionSize));
    }
}
