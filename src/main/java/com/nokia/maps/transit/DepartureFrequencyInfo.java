/*
 * Copies the four optional counts of an SDK DepFrequency into plain ints, giving value equality
 * over them. toDepartureFrequency wraps the result as a public DepartureFrequency through the
 * factory set with setFactory.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.DepartureFrequency;
import com.here.api.transit.sdk.model.DepFrequency;
import com.nokia.maps.ClassRegistrar;
import com.nokia.maps.ObjectFactory;

public class DepartureFrequencyInfo {
    /**
     * Must be installed through setFactory before toDepartureFrequency receives a non-null
     * argument.
     */
    private static ObjectFactory<DepartureFrequency, DepartureFrequencyInfo> factory;

    private int maxCount;
    private int minCount;
    private int maxRealTimeCount;
    private int minRealTimeCount;

    static {
        ClassRegistrar.register(DepartureFrequency.class);
    }

    protected DepartureFrequencyInfo(DepFrequency frequency) {
        // -1 marks an absent count, and a present count keeps its value.
        maxCount = frequency.max.orElse(-1);
        minCount = frequency.min.orElse(-1);
        maxRealTimeCount = frequency.maxRealTime.orElse(-1);
        minRealTimeCount = frequency.minRealTime.orElse(-1);
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getMinCount() {
        return minCount;
    }

    public int getMaxRealTimeCount() {
        return maxRealTimeCount;
    }

    public int getMinRealTimeCount() {
        return minRealTimeCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DepartureFrequencyInfo departureFrequency = (DepartureFrequencyInfo) o;
        return maxCount == departureFrequency.maxCount &&
                minCount == departureFrequency.minCount &&
                maxRealTimeCount == departureFrequency.maxRealTimeCount &&
                minRealTimeCount == departureFrequency.minRealTimeCount;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal objects hash alike. For
        // example, counts 2, 1, -1, -1 give 63, then 1952, then 60511.
        int result = maxCount;
        result = 31 * result + minCount;
        result = 31 * result + maxRealTimeCount;
        result = 31 * result + minRealTimeCount;
        return result;
    }

    public static void setFactory(final ObjectFactory<DepartureFrequency, DepartureFrequencyInfo> factory) {
        DepartureFrequencyInfo.factory = factory;
    }

    static DepartureFrequency toDepartureFrequency(DepartureFrequencyInfo departureFrequency) {
        DepartureFrequency ret = null;

        if (departureFrequency != null) {
            // A null info yields null.
            ret = factory.create(departureFrequency);
        }

        return ret;
    }
}
