/*
 * Builds a tiles request whose result is a TilesLink. The category filter and tile coordinates
 * stay in fields and become part of a backing request only when execute runs. The static block
 * registers factories that unwrap to the inherited pimpl or wrap a PlacesTilesRequest, mapping
 * null to null. The with* setters return this or the superclass result for chaining.
 */
package com.here.android.mpa.search;

import android.util.Pair;

import com.nokia.maps.PlacesApi;
import com.nokia.maps.PlacesTilesRequest;
import com.nokia.maps.ObjectFactory;
import com.nokia.maps.BgFactory;
import com.nokia.maps.annotation.Internal;

import java.util.List;

/**
 * A request object for the tiles.
 */

public class TilesRequest extends Request<TilesLink> {

    static {
        PlacesTilesRequest.setFactories(new BgFactory<TilesRequest, PlacesTilesRequest>() {
            @Override
            public PlacesTilesRequest get(TilesRequest from) {
                return (PlacesTilesRequest) from.pimpl;
            }
        }, new ObjectFactory<TilesRequest, PlacesTilesRequest>() {
            @Override
            public TilesRequest create(PlacesTilesRequest other) {
                return other != null ? new TilesRequest(other) : null;
            }
        });
    }
    /**
     * Null means no "cat" parameter is sent and, because of the nesting in execute, no tiles
     * either.
     */
    protected CategoryFilter categoryFilter = null;
    /**
     * Each pair is read as (first, second) and passed to addTile in list order. The list is stored
     * by reference, so later changes to it show up in the next execute.
     */
    private List<Pair<Integer, Integer>> tileCoordinates;
    /**
     * Sets no backing request; execute creates one.
     */
    @Internal
    public TilesRequest() {

    }

    TilesRequest(PlacesTilesRequest pimpl) {
        super(pimpl);
    }

    @Internal
    @Override
    public int getCollectionSize() {
        return super.getCollectionSize();
    }

    @Internal
    public TilesRequest withCollectionSize(int collectionSize) {
        return (TilesRequest) super.setCollectionSize(collectionSize);
    }

    @Internal
    public TilesRequest withReference(String reference) {
        return (TilesRequest) super.addReference(reference);
    }

    @Internal
    @Override
    public List<String> getReferences() {
        return super.getReferences();
    }

    @Internal
    public TilesRequest withCategoryFilter(CategoryFilter filter) {
        categoryFilter = filter;
        return this;
    }

    /**
     * Sets the (x, y) coordinates of the tiles; they are sent with a category filter only.
     */
    @Internal
    public TilesRequest withTiles(List<Pair<Integer, Integer>> tiles) {
        tileCoordinates = tiles;
        return this;
    }

    @Internal
    @Override
    public ErrorCode execute(ResultListener<TilesLink> listener) {
        // Every execute builds a fresh backing request from the PlacesApi singleton, so the filter
        // and tiles in the fields are applied again to the new object each time.
        reset();
        pimpl = PlacesApi.getInstance().createTilesRequest();
        if (categoryFilter!=null){
            String catString = categoryFilter.toString();
            // An empty filter string is skipped, but tiles are still added as long as the filter
            // object is non-null.
            if (catString!=null && !catString.isEmpty()) {
                pimpl.addParameter("cat", catString);
            }if (tileCoordinates != null) {
                for (Pair<Integer, Integer> c : tileCoordinates) {
                    pimpl.addTile(c.first, c.second);
                }
            }
        }
        return super.execute(listener);
    }

    @Internal
    @Override
    public Request addReference(String reference) {
        return withReference(reference);
    }

    @Internal
    @Override
    public Request setCollectionSize(int collectionSize) {
        return withCollectionSize(collectionSize);
    }
}
