/*
 * Keeps real-time departure and arrival data from the service model and hands it out as the public
 * RealTimeInfo through a factory set beforehand. Absent times and status stay null, so equals and
 * hashCode treat those fields as nullable, while the platform is "" when absent.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.RealTimeInfo;
import com.nokia.maps.ClassRegistrar;
import com.nokia.maps.ObjectFactory;

import java.util.Date;
import java.util.Objects;

/**
 * The times and platform as the vehicle runs today. Missing times and status stay null, a missing
 * platform becomes "".
 */
public class RealTimeInfoWrapper {
    private static ObjectFactory<RealTimeInfo, RealTimeInfoWrapper> factory;

    /**
     * Kept as the model gives them; the getters copy them on the way out.
     */
    private Date departureTime;
    private Date arrivalTime;
    private String platform;
    private RealTimeInfo.Status status;

    static {
        ClassRegistrar.register(RealTimeInfo.class);
    }

    protected RealTimeInfoWrapper(com.here.api.transit.sdk.model.RealTimeInfo info) {
        departureTime = info.departure.orElse(null);
        arrivalTime = info.arrival.orElse(null);
        platform = info.platform.orElse("");
        // both enums declare their statuses in the same order
        status = info.status.isPresent() ? RealTimeInfo.Status.values()[info.status.get().ordinal()] : null;
    }

    public Date getDepartureTime() {
        // Returns a fresh Date on each call, so a caller changing the returned object leaves the
        // stored time as it was; null stays null.
        return departureTime != null ? new Date(departureTime.getTime()) : null;
    }

    public Date getArrivalTime() {
        return arrivalTime != null ? new Date(arrivalTime.getTime()) : null;
    }

    public String getPlatform() {
        return platform;
    }

    public RealTimeInfo.Status getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RealTimeInfoWrapper that = (RealTimeInfoWrapper) o;
        // The dates go through Objects.equals because either may be null; the status is compared
        // by identity, which also holds when both are null.
        return Objects.equals(departureTime, that.departureTime) &&
                Objects.equals(arrivalTime, that.arrivalTime) && platform.equals(that.platform) &&
                status == that.status;
    }

    @Override
    public int hashCode() {
        return Objects.hash(departureTime, arrivalTime, platform, status);
    }

    public static void setFactory(final ObjectFactory<RealTimeInfo, RealTimeInfoWrapper> factory) {
        RealTimeInfoWrapper.factory = factory;
    }

    /**
     * Returns null for null input. Otherwise setFactory must have run first.
     */
    static RealTimeInfo toRealTimeInfo(RealTimeInfoWrapper info) {
        // For example, toRealTimeInfo(null) gives null without touching the factory.
        return info != null ? factory.create(info) : null;
    }
}
