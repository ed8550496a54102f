/*
 * Builds a city-coverage query for the transit service and turns its reply into the public result
 * type. Each setter casts the inherited request field to CityCoverageParams and writes its value
 * there, so parameters build up in that params object. The reply comes back through
 * convertResponse(Object), which narrows it, wraps it in CityCoverageResultImpl and hands it to
 * that class's registered converter. A static ObjectFactory, installed through setConverter, maps
 * this implementation to the public CityCoverageRequest.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.urbanmobility.CityCoverageRequest;
import com.here.android.mpa.urbanmobility.CityCoverageResult;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.here.api.transit.sdk.CityCoverageParams;
import com.here.api.transit.sdk.ResponseParser;
import com.here.api.transit.sdk.model.CityCoverageResponse;
import com.here.api.transit.sdk.model.Coordinate;
import com.nokia.maps.AnalyticsTracker;
import com.nokia.maps.ClassRegistrar;
import com.nokia.maps.MapsEngine;
import com.nokia.maps.ObjectFactory;

import java.util.Date;
import java.util.Locale;

public class CityCoverageRequestImpl extends IndexedTransitRequest {
    private static ObjectFactory<CityCoverageRequest, CityCoverageRequestImpl> requestConverter;
    static {
        ClassRegistrar.register(CityCoverageRequest.class);
    }

    public CityCoverageRequestImpl(String appId, String token, String context, RequestManager.ResponseListener<CityCoverageResult> listener){
        // The last params argument is true only when the engine's ISO3 country code equals that of
        // Locale.CHINA; the number 48 goes to the superclass as given.
        super(48,new CityCoverageParams(appId, token, context, MapsEngine.getIso3CountryCode().equals(Locale.CHINA.getISO3Country())), listener);
    }

    public void setIncludeAll(boolean includeAll) {
        ((CityCoverageParams) request).setIncludeAll(includeAll);
    }

    public void setPageSize(int pageSize)
    {
        ((CityCoverageParams) request).setPageSize(pageSize);
    }

    public void setPageIndex(int pageIndex)
    {
        ((CityCoverageParams) request).setPageIndex(pageIndex);
    }

    public void setCenter(GeoCoordinate center) {
        ((CityCoverageParams)request).setCenter((center!=null)? new Coordinate(center.getLatitude(), center.getLongitude()) : null);
    }

    public void setUpdatedSince(Date date) {
        ((CityCoverageParams)request).setUpdatedSince(date);
    }

    public void setUpdateType(CityCoverageRequest.UpdateType updateType) {

        // Maps the public enum to the SDK enum: null stays null, NEW and UPDATED map by name, and
        // any other constant falls to ALL.
        CityCoverageParams.UpdateType updType = null;
        if (updateType != null) {
            switch (updateType) {
                case NEW:
                    updType = CityCoverageParams.UpdateType.NEW;
                    break;
                case UPDATED:
                    updType = CityCoverageParams.UpdateType.UPDATED;
                    break;
                default:
                    updType = CityCoverageParams.UpdateType.ALL;
            }
        }
        ((CityCoverageParams)request).setUpdateType(updType);
    }

    @Override
    protected ResponseParser<CityCoverageResponse, CityCoverageParams> createParser() {
        return ResponseParser.cityCoverage();
    }

    protected CityCoverageResult convertResponse(CityCoverageResponse response) {
        // Clears the coverage bypass flag on the shared tracker; reset sets the same flag back to
        // true.
        AnalyticsTracker.getInstance().setCctBypass(false);
        return CityCoverageResultImpl.toCityCoverageResult(new CityCoverageResultImpl(response));
    }

    @Override
    protected void reset() {
        AnalyticsTracker.getInstance().setCctBypass(true);
    }

    @Override
    public void setIndex(int index) {
        ((CityCoverageParams)request).setIndex(index);
    }

    @Override
    public int getIndex() {
        // Returns -1 when the params hold no index, so callers get a plain int instead of a null.
        return ((CityCoverageParams)request).getIndex()!=null ? ((CityCoverageParams)request).getIndex() : -1;
    }

    public static CityCoverageRequest toRequest( CityCoverageRequestImpl impl ) {
        CityCoverageRequest res = null;
        if ( impl != null ) {
            // requestConverter is null until setConverter runs, so a non-null impl passed before
            // that throws NullPointerException; a null impl yields null.
            res = requestConverter.create(impl);
        }
        return res;

    }
    public static void setConverter(ObjectFactory<CityCoverageRequest, CityCoverageRequestImpl> factory) {
        requestConverter = factory;
    }

    @Override
    protected Object convertResponse(Object o) {
        // Narrows the untyped reply for the typed overload; any other object type throws
        // ClassCastException.
        return convertResponse((CityCoverageResponse)o );
    }
}
