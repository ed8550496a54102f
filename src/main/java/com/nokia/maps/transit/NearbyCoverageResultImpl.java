/*
 * Turns a nearby-coverage reply of the transit service into the public result object. The
 * constructor maps the coverage type by position, and wraps the explored coverage and, when
 * present, the city through their own converters, whose factories must already be set. The result
 * reaches callers through toNearbyCoverageResult and the factory installed by setResultFactory.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.City;
import com.here.android.mpa.urbanmobility.CoverageType;
import com.here.android.mpa.urbanmobility.ExploredCoverage;
import com.here.android.mpa.urbanmobility.NearbyCoverageResult;
import com.here.api.transit.sdk.model.NearbyCoverageResponse;
import com.nokia.maps.ClassRegistrar;
import com.nokia.maps.ObjectFactory;

import java.util.Objects;

/**
 * The coverage near a point: its kind, the transit explored around the point, and the city it is
 * in (null when the point is in none).
 */
public class NearbyCoverageResultImpl {
    private static ObjectFactory<NearbyCoverageResult, NearbyCoverageResultImpl> resultFactory;

    private CoverageType type;
    private ExploredCoverage exploredCoverage;
    private City city;

    static {
        ClassRegistrar.register(NearbyCoverageResult.class);
    }

    protected NearbyCoverageResultImpl(NearbyCoverageResponse response) {
        // Relies on the public enum listing the model's types in the same order; if the order
        // differed, the wrong type would be returned.
        type = CoverageTypeConverter.convert(response.type);
        exploredCoverage = ExploredCoverageInfo.toExploredCoverage(new ExploredCoverageInfo(response.coverage));
        city = response.city.isPresent() ? CityInfo.toCity(new CityInfo(response.city.get())) : null;
    }

    public CoverageType getType() {
        return type;
    }

    public ExploredCoverage getExploredCoverage() {
        return exploredCoverage;
    }

    public City getCity() {
        return city;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NearbyCoverageResultImpl that = (NearbyCoverageResultImpl) o;
        // The city goes through Objects.equals because it is null when the reply names no city;
        // two results without a city match on that field.
        return type == that.type && exploredCoverage.equals(that.exploredCoverage) &&
                Objects.equals(city, that.city);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, exploredCoverage, city);
    }

    public static void setResultFactory(ObjectFactory<NearbyCoverageResult, NearbyCoverageResultImpl> factory) {
        NearbyCoverageResultImpl.resultFactory = factory;
    }

    /**
     * Null in gives null out without touching the factory; any other input needs setResultFactory
     * to have run.
     */
    static NearbyCoverageResult toNearbyCoverageResult(NearbyCoverageResultImpl result) {
        return result != null ? resultFactory.create(result) : null;
    }
}
