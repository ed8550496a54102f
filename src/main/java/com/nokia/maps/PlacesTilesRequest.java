package com.nokia.maps;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.search.TilesLink;
import com.here.android.mpa.search.TilesRequest;

import java.util.List;

/**
 * The platform side of a tiles request: the backend answers with the link to the tiles of its
 * parameters (the category filter) and tiles.
 */
public class PlacesTilesRequest extends PlacesBaseRequest<TilesLink> {

    /**
     * Nothing here wraps or unwraps a tiles request: a TilesRequest makes its own platform
     * request on execution.
     */
    public static void setFactories(BgFactory<TilesRequest, PlacesTilesRequest> bg,
                                    ObjectFactory<TilesRequest, PlacesTilesRequest> obj) {
    }

    @Override
    protected TilesLink answer(int collectionSize, List<String> references, GeoBoundingBox viewport) {
        // Runs at execution, so only the parameters and tiles added before execute are in the
        // href.
        return PlacesTilesLink.create(new PlacesTilesLink(PlacesApi.getInstance().tilesHref(parameters, tiles)));
    }
}
