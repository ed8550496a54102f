/*
 * Builds a city search by query text and converts the service reply into the public search result.
 * Setters cast the inherited request to CitySearchParams and write into it;
 * convertResponse(Object) narrows the reply, wraps it in CitySearchResultBase and passes it to
 * that class's converter, while a static factory set by setConverter maps this object to
 * CitySearchRequest.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.CitySearchRequest;
import com.here.android.mpa.urbanmobility.CitySearchResult;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.here.api.transit.sdk.CitySearchParams;
import com.here.api.transit.sdk.ResponseParser;
import com.here.api.transit.sdk.model.CitySearchResponse;
import com.nokia.maps.AnalyticsTracker;
import com.nokia.maps.ClassRegistrar;
import com.nokia.maps.MapsEngine;
import com.nokia.maps.ObjectFactory;

import java.util.Locale;

public class CitySearchRequestImpl extends IndexedTransitRequest  {
    private static ObjectFactory<CitySearchRequest, CitySearchRequestImpl> requestConverter;

    static {
        ClassRegistrar.register(CitySearchRequest.class);
    }

    public CitySearchRequestImpl(String query, String token, String appId, String context, RequestManager.ResponseListener<CitySearchResult> listener){
        // The final params flag is true only when the engine's ISO3 country code equals that of
        // Locale.CHINA.
        super(48, new CitySearchParams(query, token, appId, context, MapsEngine.getIso3CountryCode().equals(Locale.CHINA.getISO3Country())), listener);
    }

    public void setIncludeAll(boolean includeAll) {
        ((CitySearchParams) request).setIncludeAll(includeAll);
    }

    @Override
    protected ResponseParser<CitySearchResponse, CitySearchParams> createParser() {
        return ResponseParser.citySearch();
    }

    protected CitySearchResult convertResponse(CitySearchResponse response) {
        // convertResponse clears the city-search bypass flag and reset sets it, so the flag
        // toggles between the two.
        AnalyticsTracker.getInstance().setCitySearchBypass(false);
        return CitySearchResultBase.toCitySearchResult(new CitySearchResultBase(response));
    }

    @Override
    protected void reset() {
        AnalyticsTracker.getInstance().setCitySearchBypass(true);
    }

    @Override
    public void setIndex(int index) {
        ((CitySearchParams)request).setIndex(index);

    }

    @Override
    public int getIndex() {
        // -1 stands for no index held in the params.
        return ((CitySearchParams)request).getIndex()!=null ? ((CitySearchParams)request).getIndex() : -1;
    }

    public static CitySearchRequest toRequest( CitySearchRequestImpl impl) {
        CitySearchRequest ret = null;
        if ( impl != null ) {
            // Needs setConverter to have been called; a null impl returns null without touching
            // the factory.
            ret = requestConverter.create(impl);
        }
        return ret;
    }

    public static void setConverter(ObjectFactory<CitySearchRequest, CitySearchRequestImpl> factory) {
        requestConverter = factory;
    }

    @Override
    protected Object convertResponse(Object o) {
        return convertResponse((CitySearchResponse)o );
    }
}
