package com.here.android.mpa.search;

import com.here.android.mpa.common.GeoBoundingBox;
import com.nokia.maps.PlacesBaseRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * A search request: its collection size, references and map viewport, executed by its platform
 * request.
 */
public abstract class Request<T> {

    /**
     * execute needs this to be set; reset clears it.
     */
    protected PlacesBaseRequest<T> pimpl;

    /**
     * The most items a result holds; 0 leaves it to the backend.
     */
    private int collectionSize;

    private final List<String> references = new ArrayList<String>();

    private GeoBoundingBox mapViewport;

    /**
     * Leaves pimpl null until a subclass sets it.
     */
    Request() {
    }

    Request(PlacesBaseRequest<T> impl) {
        pimpl = impl;
    }

    public int getCollectionSize() {
        return collectionSize;
    }

    public Request<T> setCollectionSize(int collectionSize) {
        this.collectionSize = collectionSize;
        return this;
    }

    /**
     * Asks for the given reference (an external id source) in the result's items.
     */
    public Request<T> addReference(String reference) {
        references.add(reference);
        return this;
    }

    public List<String> getReferences() {
        // The live list, not a copy, so changes made through it are passed on by the next execute.
        return references;
    }

    public Request<T> setMapViewport(GeoBoundingBox mapViewport) {
        this.mapViewport = mapViewport;
        return this;
    }

    /**
     * Instructs request to execute asynchronously: the listener is told on the main thread.
     *
     * @param listener the results listener that is to receive the result of the search
     * @return error code
     */
    public ErrorCode execute(ResultListener<T> listener) {
        return pimpl.execute(collectionSize, references, mapViewport, listener);
    }

    /**
     * Cancels a running execution, so that its listener is not told, and drops the platform
     * request.
     */
    protected void reset() {
        // A second call does nothing, since pimpl is already null.
        if (pimpl != null) {
            pimpl.cancel();
            pimpl = null;
        }
    }
}
