package com.nokia.maps.transit;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.here.android.mpa.urbanmobility.StationSearchRequest;
import com.here.android.mpa.urbanmobility.StationSearchResult;
import com.here.api.transit.sdk.NearbyStationSearchParams;
import com.here.api.transit.sdk.RequestParams;
import com.here.api.transit.sdk.ResponseParser;
import com.here.api.transit.sdk.StationSearchByLocationParams;
import com.here.api.transit.sdk.StationSearchByNamesParams;
import com.here.api.transit.sdk.StationSearchByQueryParams;
import com.here.api.transit.sdk.model.Coordinate;
import com.here.api.transit.sdk.model.StationList;
import com.nokia.maps.AnalyticsTracker;
import com.nokia.maps.ClassRegistrar;
import com.nokia.maps.ObjectFactory;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

/**
 * Station search request callable implementation
 */
public class StationSearchTask extends IndexedTransitRequest {

    private GeoCoordinate location;
    private StationSearchRequest.NameMatchingMethod nameMatchingMethod;

    /**
    * Instantiates a new Station search task.
    *
    * @param apiKey  the api key
    * @param appId  the app id
    * @param appCode  the app code
    * @param location geo location for search query
    * @param query text query to search for
    * @param responseListener the response listener
    */
    public StationSearchTask(String apiKey, String appId, String appCode, GeoCoordinate location, String query,
                             RequestManager.ResponseListener<StationSearchResult> responseListener) {
        // A non-empty query selects a search by name near the location, and a null or empty query
        // selects a search by location only; either way the location must be non-null.
        super(47,
              ((query != null) && !query.isEmpty()) ?
                      new StationSearchByQueryParams(
                              apiKey, appId, appCode,
                              new Coordinate(location.getLatitude(), location.getLongitude()),
                              query) :
                      new StationSearchByLocationParams(
                              apiKey, appId, appCode,
                              new Coordinate(location.getLatitude(), location.getLongitude())),
              responseListener);
        this.location = location;
    }

    /**
     * Instantiates a new Station search task.
     *
     * @param apiKey  the api key
     * @param appId  the app id
     * @param appCode  the app code
     * @param stations list of station names
     * @param responseListener the response listener
     */
    public StationSearchTask(String apiKey, String appId, String appCode, String[] stations,
                             RequestManager.ResponseListener<StationSearchResult> responseListener) {
        // Duplicate station names collapse in the set before the request is built.
        super(47,
              new StationSearchByNamesParams(apiKey, appId, appCode,
                    new HashSet<>(Arrays.asList(stations))),
              responseListener);
    }

    /**
     * Instantiates a new Station search task.
     *
     * @param apiKey  the api key
     * @param appId  the app id
     * @param appCode  the app code
     * @param stations list of station names
     * @param responseListener the response listener
     */
    public StationSearchTask(String apiKey, String appId, String appCode, Set<String> stations,
                             RequestManager.ResponseListener<StationSearchResult> responseListener) {
        super(47,
                new StationSearchByNamesParams(apiKey, appId, appCode, stations),
                responseListener);
    }

    /**
     * Sets search radius.
     * @param radius search radius
     */
    public void setRadius(float radius) {
        // The radius, offset, index and exact-match setters apply only when the request is of that
        // request type and are ignored otherwise; the radius is rounded to whole units, for
        // example 149.5 becomes 150.
        Optional<NearbyStationSearchParams> optRequest = findRequestOfType(NearbyStationSearchParams.class);
        if (optRequest.isPresent()) {
            optRequest.get().setRadius(Math.round(radius));
        }
    }

    /**
     * Sets search offset.
     * @param offset search offset
     */
    public void setOffset(int offset) {
        Optional<NearbyStationSearchParams> optRequest = findRequestOfType(NearbyStationSearchParams.class);
        if (optRequest.isPresent()) {
            optRequest.get().setOffset(offset);
        }
    }

    /**
     * Sets the index.
     * @param index the index
     */
    @Override
    public void setIndex(int index) {
        Optional<NearbyStationSearchParams> optRequest = findRequestOfType(NearbyStationSearchParams.class);
        if (optRequest.isPresent()) {
            optRequest.get().setIndex(index);
        }
    }

    /**
     * @return the index, or -1 if unavailable
     */
    @Override
    public int getIndex() {
        // This returns the index held by the request, and -1 when the request type has none.
        Optional<NearbyStationSearchParams> optRequest = findRequestOfType(NearbyStationSearchParams.class);
        Integer result = null;
        if (optRequest.isPresent()) {
            result = optRequest.get().getIndex();
        }
        return (result != null) ? result : -1;
    }

    /**
     * Sets exact match.
     * @param exactMatch whether the match should be exact
     */
    public void setExactMatch(final Boolean exactMatch) {
        Optional<NearbyStationSearchParams> optRequest = findRequestOfType(NearbyStationSearchParams.class);
        if (optRequest.isPresent()) {
            optRequest.get().setExactMatch(exactMatch);
        }
    }

    /**
     * Sets name matching method.
     * @param method name matching method
     */
    public void setNameMatchingMethod(final StationSearchRequest.NameMatchingMethod method) {
        // The method is stored even when the request is not a query search, so the getter returns
        // what was set.
        nameMatchingMethod = method;
        Optional<StationSearchByQueryParams> optRequest = findRequestOfType(StationSearchByQueryParams.class);
        if (optRequest.isPresent()) {
            optRequest.get().setMethod(toHereMatchingMethod(method));
        }
    }

    /**
     * Gets offset
     * @return offset
     */
    public int getOffset() {
        Optional<NearbyStationSearchParams> optRequest = findRequestOfType(NearbyStationSearchParams.class);
        Integer result = null;
        if (optRequest.isPresent()) {
            result = optRequest.get().getOffset();
        }
        return (result != null) ? result : -1;
    }

    /**
     * @return whether the match should be exact
     */
    public boolean isExactMatch() {
        Optional<NearbyStationSearchParams> optRequest = findRequestOfType(NearbyStationSearchParams.class);
        Boolean result = null;
        if (optRequest.isPresent()) {
            result = optRequest.get().getExactMatch();
        }
        return (result != null) ? result : false;
    }

    /**
     * @return name matching method
     */
    public StationSearchRequest.NameMatchingMethod getNameMatchingMethod() { return nameMatchingMethod; }

    /**
     * Gets the query
     * @return query
     */
    public String getQuery() {
        Optional<StationSearchByQueryParams> optRequest = findRequestOfType(StationSearchByQueryParams.class);
        // Searches other than by query report the empty string.
        return optRequest.isPresent() ? optRequest.get().getName() : "";
    }

    /**
     * @return stations names
     */
    public Collection<String> getNames() {
        Optional<StationSearchByNamesParams> optRequest = findRequestOfType(StationSearchByNamesParams.class);
        return optRequest.isPresent() ? optRequest.get().getNames() : Collections.<String>emptySet();
    }

    /**
     * @return search area center
     */
    public GeoCoordinate getLocation() { return location; }

    @Override
    protected ResponseParser<StationList, RequestParams> createParser() {
        return ResponseParser.stations();
    }

    @Override
    protected Object convertResponse(Object response) {
        return this.toSearchResult((StationList)response);
    }

    protected StationSearchResult toSearchResult(StationList result) {
        // The result is tracked as a success here, while reset() reports the same search kind as
        // an exception.
        updateTracking(false);
        return StationSearchResultData.toResult(new StationSearchResultData(result));
    }

    @Override
    protected void reset() {
        updateTracking(true);
    }

    private void updateTracking(boolean isException) {
        // Searches that are neither by query nor by location are counted as searches by name.
        if (request instanceof StationSearchByQueryParams) {
            AnalyticsTracker.getInstance().trackStationSearchByQuery(isException);
        } else if (request instanceof StationSearchByLocationParams) {
            AnalyticsTracker.getInstance().trackStationSearchByLocation(isException);
        } else {
            AnalyticsTracker.getInstance().trackStationSearchByNames(isException);
        }
    }

    // ****    STATIC FIELDS AND METHODS         ***********************************************
    static {
        ClassRegistrar.register(StationSearchRequest.class);
    }

    private static ObjectFactory<StationSearchRequest, StationSearchTask> factory;

    public static void setFactory(final ObjectFactory<StationSearchRequest, StationSearchTask> factory) {
        StationSearchTask.factory = factory;
    }

    public static StationSearchRequest toSearchRequest(final StationSearchTask impl) {
        StationSearchRequest result = null;
        if (impl != null) {
            result = factory.create(impl);
        }
        return result;
    }

    private static StationSearchByQueryParams.MatchMethod toHereMatchingMethod(StationSearchRequest.NameMatchingMethod nameMatchingMethod){
        if (StationSearchRequest.NameMatchingMethod.FUZZY == nameMatchingMethod) {
            return StationSearchByQueryParams.MatchMethod.FUZZY;
        } else if (StationSearchRequest.NameMatchingMethod.STRICT == nameMatchingMethod) {
            return StationSearchByQueryParams.MatchMethod.STRICT;
        } else if (nameMatchingMethod == null) {
            return null;
        } else {
            // An unmapped enum constant fails loudly instead of silently sending no matching
            // method.
            throw new RuntimeException("Unknown value for Station NameMatchingMethod: " + nameMatchingMethod);
        }
    }

    private <T extends RequestParams> Optional<T> findRequestOfType(Class<T> type) {
        // A request of another type yields an empty optional, never a ClassCastException.
        return Optional.ofNullable(type.isAssignableFrom(request.getClass()) ?
                type.cast(request) : null);
    }
 }
