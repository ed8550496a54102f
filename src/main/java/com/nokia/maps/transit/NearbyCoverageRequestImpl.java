/*
 * Builds a request for public transport coverage around one coordinate, marked by whether the
 * engine's country code is China's. It also supplies the parser and the conversion to
 * NearbyCoverageResult that the TransitRequest hooks ask for. toResult logs a coverage request
 * with false before wrapping the response, and reset logs one with true. setIncludeCountryData
 * changes the stored params through a cast of the inherited request field. toNearbyCoverageRequest
 * wraps an instance through the factory set by setRequestFactory.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.urbanmobility.NearbyCoverageRequest;
import com.here.android.mpa.urbanmobility.NearbyCoverageResult;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.here.api.transit.sdk.NearbyCoverageParams;
import com.here.api.transit.sdk.ResponseParser;
import com.here.api.transit.sdk.model.Coordinate;
import com.here.api.transit.sdk.model.NearbyCoverageResponse;
import com.nokia.maps.AnalyticsTracker;
import com.nokia.maps.ClassRegistrar;
import com.nokia.maps.MapsEngine;
import com.nokia.maps.ObjectFactory;

import java.util.Locale;

/**
 * Requests transit public transport coverage near a coordinate.
 */
public class NearbyCoverageRequestImpl extends TransitRequest {

    /**
     * Static and shared. It is set only through setRequestFactory.
     */
    private static ObjectFactory<NearbyCoverageRequest, NearbyCoverageRequestImpl> requestFactory;
    static {
        ClassRegistrar.register(NearbyCoverageRequest.class);
    }

    public NearbyCoverageRequestImpl(String appId, String appCode, String authenticationToken,
                                     GeoCoordinate location, RequestManager.ResponseListener<NearbyCoverageResult> listener) {
        // MapsEngine.getIso3CountryCode() must not be null, because equals is called on it.
        super(48,
                new NearbyCoverageParams(appId, appCode, authenticationToken,
                        new Coordinate(location.getLatitude(), location.getLongitude()),
                        MapsEngine.getIso3CountryCode().equals(Locale.CHINA.getISO3Country())),
                listener);
        // the last parameter tells whether the engine's country code is China's
    }

    @Override
    protected ResponseParser<NearbyCoverageResponse, NearbyCoverageParams> createParser() {
        // The parser matches the NearbyCoverageParams built in the constructor.
        return ResponseParser.nearbyCoverage();
    }

    @Override
    protected Object convertResponse(Object response) {
        // The response must be a NearbyCoverageResponse, since the cast throws for any other type.
        return toResult((NearbyCoverageResponse) response);
    }

    @Override
    protected void reset() {
        // Logs with true. toResult logs the same event with false.
        AnalyticsTracker.getInstance().logNearbyCoverageRequest(true);
    }

    protected NearbyCoverageResult toResult(NearbyCoverageResponse response) {
        AnalyticsTracker.getInstance().logNearbyCoverageRequest(false);
        // The SDK response is wrapped first and then turned into the public result by the factory
        // of NearbyCoverageResultImpl.
        return NearbyCoverageResultImpl.toNearbyCoverageResult(new NearbyCoverageResultImpl(response));
    }

    /**
     * Only changes the stored params. The flag is sent with the request built from them.
     */
    public void setIncludeCountryData(boolean includeCountryData) {
        ((NearbyCoverageParams)this.request).setIncludeCountryData(includeCountryData);
    }

    /**
     * Returns null for a null impl. Otherwise setRequestFactory must have stored a factory.
     */
    public static NearbyCoverageRequest toNearbyCoverageRequest(NearbyCoverageRequestImpl impl) {
        NearbyCoverageRequest ret = null;
        if (impl != null) {
            ret = requestFactory.create(impl);
        }
        return ret;
    }

    /**
     * Replaces the factory for every instance, because the field is static.
     */
    public static void setRequestFactory
            (ObjectFactory<NearbyCoverageRequest, NearbyCoverageRequestImpl> factory) {
        NearbyCoverageRequestImpl.requestFactory = factory;
    }
}
