/*
 * Wraps a PlacesStringRequest as a Request whose result is a String, and offers chainable with*
 * setters. The static block registers two factories with PlacesStringRequest. One unwraps a
 * StringRequest to the inherited pimpl. The other wraps an implementation and maps null to null.
 * Each overridden Request setter routes to its with* twin, which calls the superclass version, so
 * the chain ends in Request instead of looping back.
 */
package com.here.android.mpa.search;

import com.here.android.mpa.common.GeoBoundingBox;
import com.nokia.maps.ObjectFactory;
import com.nokia.maps.PlacesStringRequest;
import com.nokia.maps.BgFactory;
import com.nokia.maps.annotation.Internal;

import java.util.List;

/**
 * String request.
 */
@Internal
public class StringRequest extends Request<String> {

    static {
        PlacesStringRequest.setFactories(
                new BgFactory<StringRequest, PlacesStringRequest>() {
                    @Override
                    public PlacesStringRequest get(StringRequest from) {
                        // The cast expects pimpl to hold a PlacesStringRequest; any other type
                        // throws ClassCastException.
                        return (PlacesStringRequest) from.pimpl;
                    }
                },
                new ObjectFactory<StringRequest, PlacesStringRequest>() {
                    @Override
                    public StringRequest create(PlacesStringRequest impl) {
                        return impl != null ? new StringRequest(impl) : null;
                    }
                }
        );
    }

    /**
     * Creates new StringRequest.
     *
     * @param impl Backing implementation
     */
    StringRequest(PlacesStringRequest impl) {
        super(impl);
    }

    @Internal
    public int getCollectionSize() {
        return super.getCollectionSize();
    }

    @Internal
    public StringRequest withCollectionSize(int collectionSize) {
        return (StringRequest)super.setCollectionSize(collectionSize);
    }

    @Internal
    public StringRequest withReference(String reference) {
        return (StringRequest)super.addReference(reference);
    }

    @Internal
    public List<String> getReferences() {
        return super.getReferences();
    }

    @Internal
    public StringRequest withMapViewport(GeoBoundingBox mapViewport) {
        return (StringRequest)super.setMapViewport(mapViewport);
    }

    @Internal
    @Override
    public Request setMapViewport(GeoBoundingBox mapViewport) {
        // Delegating through withMapViewport keeps one code path. That method calls
        // super.setMapViewport, so the call does not recurse into this override.
        return withMapViewport(mapViewport);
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
