/*
 * Holds one intermediate stop of a journey, built from an SDK JourneyStop. It keeps the stop's
 * station, its optional departure and arrival times, and optional real-time info converted through
 * RealTimeInfoWrapper. Getters return copies of the dates, and equality covers all four fields.
 * toIntermediateStop wraps the object as a public IntermediateStop through the object factory
 * installed by setFactories.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.IntermediateStop;
import com.here.android.mpa.urbanmobility.RealTimeInfo;
import com.here.android.mpa.urbanmobility.Station;
import com.here.api.transit.sdk.model.JourneyStop;
import com.nokia.maps.BgFactory;
import com.nokia.maps.ClassRegistrar;
import com.nokia.maps.ObjectFactory;

import java.util.Date;

public class IntermediateStopImpl {
    private static ObjectFactory<IntermediateStop, IntermediateStopImpl> factory;
    private static BgFactory<IntermediateStop, IntermediateStopImpl> stopAccessor;

    private Station station;
    private Date departureTime;
    private Date arrivalTime;
    private RealTimeInfo realTimeInfo;

    static {
        ClassRegistrar.register(IntermediateStop.class);
    }

    protected IntermediateStopImpl(JourneyStop stop) {
        // Unlike the times and real-time info, the station is converted without a presence check.
        station = TransitStation.toStation(new TransitStation(stop.station));
        // Missing times are stored as null, and the getters pass that null on.
        departureTime = stop.departure.orElse(null);
        arrivalTime = stop.arrival.orElse(null);

        realTimeInfo = stop.realTimeInfo.isPresent() ?
                RealTimeInfoWrapper.toRealTimeInfo(new RealTimeInfoWrapper(stop.realTimeInfo.get())) : null;
    }


    public Station getStation() {
        return station;
    }

    public Date getDepartureTime() {
        // Returns a fresh Date so a caller cannot change the stored time; null stays null.
        return departureTime != null ? new Date(departureTime.getTime()) : null;
    }

    public Date getArrivalTime() {
        return arrivalTime != null ? new Date(arrivalTime.getTime()) : null;
    }

    public RealTimeInfo getRealTimeInfo() {
        return realTimeInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IntermediateStopImpl that = (IntermediateStopImpl) o;
        // Station is compared directly, while the three optional fields are compared null-safely.
        // Two stops that both lack an arrival time therefore match on that field.
        return station.equals(that.station) &&
                (departureTime != null ? departureTime.equals(that.departureTime) :
                        that.departureTime == null) &&
                (arrivalTime != null ? arrivalTime.equals(that.arrivalTime) :
                        that.arrivalTime == null) &&
                (realTimeInfo != null ?
                        realTimeInfo.equals(that.realTimeInfo) :
                        that.realTimeInfo == null);
    }

    @Override
    public int hashCode() {
        int result = station.hashCode();
        // Each null field contributes 0 to the hash.
        result = 31 * result + (departureTime != null ? departureTime.hashCode() : 0);
        result = 31 * result + (arrivalTime != null ? arrivalTime.hashCode() : 0);
        result = 31 * result + (realTimeInfo != null ? realTimeInfo.hashCode() : 0);
        return result;
    }

    /**
     * Installs the accessor and the object factory in one call; toIntermediateStop uses the object
     * factory.
     */
    public static void setFactories(final BgFactory<IntermediateStop, IntermediateStopImpl> accessor,
            final ObjectFactory<IntermediateStop, IntermediateStopImpl> factory) {
        stopAccessor = accessor;
        IntermediateStopImpl.factory = factory;
    }

    static IntermediateStop toIntermediateStop(IntermediateStopImpl stop) {
        IntermediateStop ret = null;

        if (stop != null) {
            // A null stop yields null.
            ret = factory.create(stop);
        }

        return ret;

    }

}
