/*
 * Builds a request for the departure boards of several stations around one coordinate and turns
 * the parsed response into the public MultiBoardResult. Every setter casts the inherited request
 * field to MultiBoardParams and passes its value on. createParser, convertResponse and reset
 * override hooks of IndexedTransitRequest. convertResponse leads to toResult, which wraps the
 * response and logs to AnalyticsTracker whether any departure carries real-time data. reset logs
 * the same event with the second flag set to true instead.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.urbanmobility.Departure;
import com.here.android.mpa.urbanmobility.MultiBoardRequest;
import com.here.android.mpa.urbanmobility.MultiBoardResult;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.here.android.mpa.urbanmobility.StationWithDepartureBoard;
import com.here.api.transit.sdk.MultiBoardParams;
import com.here.api.transit.sdk.ResponseParser;
import com.here.api.transit.sdk.model.Coordinate;
import com.here.api.transit.sdk.model.MultiBoardResponse;
import com.nokia.maps.AnalyticsTracker;
import com.nokia.maps.ClassRegistrar;
import com.nokia.maps.ObjectFactory;

import java.util.Date;
import java.util.Set;

/**
 * Get multiple departure boards in one request.
 */
public class MultiBoardRequestImpl extends IndexedTransitRequest {

    /**
     * Set only through setRequestFactory and read by toMultiBoardRequest.
     */
    private static ObjectFactory<MultiBoardRequest, MultiBoardRequestImpl> requestFactory;
    static {
        ClassRegistrar.register(MultiBoardRequest.class);
    }

    public MultiBoardRequestImpl(String appId, String appCode, String authenticationToken,
                                  GeoCoordinate location, RequestManager.ResponseListener<MultiBoardResult> listener) {
        // location must not be null, because its latitude and longitude are read here to build the
        // Coordinate inside the MultiBoardParams. The constant 46 and the listener go to the
        // superclass unchanged.
        super(46,
              new MultiBoardParams(appId, appCode, authenticationToken,
                    new Coordinate(location.getLatitude(), location.getLongitude())),
              listener);
    }

    @Override
    protected ResponseParser<MultiBoardResponse, MultiBoardParams> createParser() {
        // The parser type matches the MultiBoardParams built in the constructor.
        return ResponseParser.multiBoard();
    }

    @Override
    protected Object convertResponse(Object response) {
        // The argument must be a MultiBoardResponse, since the cast throws ClassCastException for
        // anything else.
        return toResult((MultiBoardResponse) response);
    }

    @Override
    protected void reset() {
        // The second flag is true here, while toResult always passes false for it.
        AnalyticsTracker.getInstance().logMultiBoardRequest(false, true);
    }

    protected MultiBoardResult toResult(MultiBoardResponse response) {
        // The wrapper converts every station and line up front, so the scan below runs over public
        // objects.
        MultiBoardResultImpl m = new MultiBoardResultImpl(response);

        // Determine whether any Departures contain RealTimeInfo
        boolean containsRealTimeInfo = false;
        // The inner break leaves only the departure loop, so the check after it is what stops the
        // station loop. With station A having no real-time departures and station B having one,
        // the scan ends at B's first such departure.
        for(StationWithDepartureBoard station : m.getStations()) {
            for(Departure departure : station.getDepartureBoard().getDepartures()) {
                if(departure.hasRealTimeInfo()) {
                    containsRealTimeInfo = true;
                    break;
                }
            }

            if(containsRealTimeInfo) {
                break;
            }
        }

        AnalyticsTracker.getInstance().logMultiBoardRequest(containsRealTimeInfo, false); // isRealTime
        // Returns null only when the wrapper is null, which cannot happen here.
        return MultiBoardResultImpl.toMultiBoardResult(m);
    }

    /**
     * A null time is passed through as is, and how it is treated depends on MultiBoardParams.
     */
    public void setTime(Date time) {
        ((MultiBoardParams)this.request).setTime(time);
    }

    /**
     * Sets whether only results with real time information should be included.
     *
     * @param realTimeOnly Whether to require real time data.
     */
    public void setRealTimeOnly(boolean realTimeOnly)
    {
        ((MultiBoardParams)this.request).setRealTimeOnly(realTimeOnly);
    }

    /**
     * Sets the filter for the results.
     *
     * @param filter A set of filter values.
     */
    public void setFilter(Set<String> filter) {
        ((MultiBoardParams)this.request).setFilter(filter);
    }

    /**
     * Like the other setters, this only changes the params. Nothing is sent from here.
     */
    public void setOffset(int offset)
    {
        ((MultiBoardParams)this.request).setOffset(offset);
    }

    /**
     * The count goes to the params as setLimit.
     */
    public void setLimit(int numberOfDepartures)
    {
        ((MultiBoardParams)this.request).setLimit(numberOfDepartures);
    }

    @Override
    public void setIndex(int index) {
        ((MultiBoardParams)this.request).setIndex(index);
    }

    /**
     * Returns the configured index, or -1 when no index has been set.
     */
    @Override
    public int getIndex() {
        // The params keep the index as a nullable Integer. The null check stops a null from being
        // unboxed into an int, which would throw NullPointerException.
        return ((MultiBoardParams)this.request).getIndex() != null ? ((MultiBoardParams)this.request).getIndex() : -1;
    }

    /**
     * Returns null for a null impl. Otherwise setRequestFactory must already have stored a
     * factory.
     */
    public static MultiBoardRequest toMultiBoardRequest(MultiBoardRequestImpl impl) {
        MultiBoardRequest ret = null;
        if (impl != null) {
            ret = requestFactory.create(impl);
        }
        return ret;
    }

    public static void setRequestFactory(ObjectFactory<MultiBoardRequest, MultiBoardRequestImpl> factory) {
        MultiBoardRequestImpl.requestFactory = factory;
    }
}
