/*
 * Builds a departure-board request for one stop and turns the parsed NextDepartureList into a
 * public DepartureBoard. The constructor packs stop id, credentials, location and language into
 * DepartureBoardParams, held as the inherited request field. Every setter and getter here reads or
 * changes that params object by casting it. createParser supplies the departure-board parser and
 * convertResponse wraps its result, with both conversion and reset reporting to the analytics
 * tracker. toRequest exposes a task as a DepartureBoardRequest through the factory installed by
 * setRequestFactory.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.urbanmobility.Departure;
import com.here.android.mpa.urbanmobility.DepartureBoard;
import com.here.android.mpa.urbanmobility.DepartureBoardRequest;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.here.api.transit.sdk.DepartureBoardParams;
import com.here.api.transit.sdk.ResponseParser;
import com.here.api.transit.sdk.model.Coordinate;
import com.here.api.transit.sdk.model.NextDepartureList;
import com.nokia.maps.AnalyticsTracker;
import com.nokia.maps.ClassRegistrar;
import com.nokia.maps.ObjectFactory;

import java.util.Date;

public class DepartureBoardTask extends IndexedTransitRequest {
    /**
     * Must be installed through setRequestFactory before toRequest is called with a non-null task.
     */
    private static ObjectFactory<DepartureBoardRequest, DepartureBoardTask> requestFactory;

    /**
     * Kept whole because the params receive only latitude and longitude, so any altitude survives
     * only in this field.
     */
    private GeoCoordinate location;

    static {
        ClassRegistrar.register(DepartureBoardRequest.class);
    }

    public DepartureBoardTask(String stopId, String appId, String appCode,
            GeoCoordinate location, String language,
            RequestManager.ResponseListener<DepartureBoard> listener) {
        super(46, new DepartureBoardParams(stopId, appId, appCode,
                new Coordinate(location.getLatitude(), location.getLongitude()), language), listener);
        this.location = location;
    }

    public void setRealTimeOnly(boolean value) {
        ((DepartureBoardParams) this.request).setRealTimeOnly(value);
    }

    public void setDepartureTime(Date time) {
        ((DepartureBoardParams) this.request).setTime(time);
    }

    public void setBarrierFree(boolean barrierFree) {
        ((DepartureBoardParams) this.request).setBarrierFree(barrierFree);
    }

    @Override
    protected ResponseParser<NextDepartureList, DepartureBoardParams> createParser() {
        return ResponseParser.departureBoard();
    }

    protected DepartureBoard toDepartureBoard(NextDepartureList departureList) {
        DepartureBoardImpl departureBoard = new DepartureBoardImpl(departureList);

        // The scan stops at the first departure that has real-time info. The result is sent to
        // analytics with the second flag false.
        boolean hasRealTimeEntries = false;
        for (Departure departure : departureBoard.getDepartures()) {
            if (departure.hasRealTimeInfo()) {
                hasRealTimeEntries = true;
                break;
            }
        }

        AnalyticsTracker.getInstance().trackDepartureBoard(hasRealTimeEntries, false);

        return DepartureBoardImpl.toDepartureBoard(departureBoard);
    }

    @Override
    protected void reset() {
        // Reset is reported with the second flag true, while a completed conversion passes false.
        AnalyticsTracker.getInstance().trackDepartureBoard(false, true);
    }

    @Override
    protected Object convertResponse(Object response) {
        // The cast assumes the parser from createParser produced a NextDepartureList.
        return toDepartureBoard((NextDepartureList) response);
    }

    @Override
    public void setIndex(int index) {
        ((DepartureBoardParams) request).setIndex(index);
    }

    @Override
    public int getIndex() {
        // An index that was never set is reported as -1 instead of null.
        return ((DepartureBoardParams) request).getIndex() != null ? ((DepartureBoardParams) request).getIndex() : -1;
    }

    public String getStopId() {
        return ((DepartureBoardParams) request).getStationId();
    }

    public GeoCoordinate getLocation() {
        return location;
    }

    public boolean isBarrierFree() {
        // Unset barrier-free and frequency values read as false here and in isWithFrequency.
        return ((DepartureBoardParams) request).getBarrierFree() != null ? ((DepartureBoardParams) request).getBarrierFree() : false;
    }

    public Date getDepartureTime() {
        return ((DepartureBoardParams) request).getTime();
    }

    public boolean isWithFrequency() {
        return ((DepartureBoardParams) request).getWithFrequency() != null ? ((DepartureBoardParams) request).getWithFrequency() : false;
    }

    public static DepartureBoardRequest toRequest(DepartureBoardTask request) {
        DepartureBoardRequest ret = null;

        // A null task maps to null without touching the factory.
        if (request != null) {
            ret = requestFactory.create(request);
        }

        return ret;
    }

    public static void setRequestFactory(final ObjectFactory<DepartureBoardRequest, DepartureBoardTask> factory) {
        requestFactory = factory;
    }
}
