/*
 * Presents a city by forwarding each getter to the wrapped CityInfo, which the superclass holds as
 * impl, so values come back exactly as that object supplies them. The static block registers a
 * converter with CityInfo that wraps each implementation in a new City.
 */
package com.here.android.mpa.urbanmobility;

import com.here.android.mpa.common.GeoCoordinate;
import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.CityInfo;

import java.util.Collection;
import java.util.Date;

/**
 * A city the transit service covers; -1 for a number it did not give.
 */
public class City extends TransitObject<CityInfo> {
    static {
        CityInfo.setConverter(new ObjectFactory<City, CityInfo>() {
            @Override
            public City create(CityInfo impl) {
                return new City(impl);
            }
        });
    }

    City(CityInfo impl) {
        super(impl);
    }

    public String getName() {
        return impl.getName();
    }

    public String getCountry() {
        return impl.getCountry();
    }

    public Date getCreated() {
        return impl.getCreated();
    }

    public Date getUpdated() {
        return impl.getUpdated();
    }

    public GeoCoordinate getCoordinates() {
        return impl.getCoordinates();
    }

    public String getDisplayName() {
        return impl.getDisplayName();
    }

    /**
     * Example: adding distances 1200 and an unset -1 gives 1199, so test for -1 before doing
     * arithmetic with this value.
     */
    public int getDistance() {
        return impl.getDistance();
    }

    public double getRelevancy() {
        return impl.getRelevancy();
    }

    public String getState() {
        return impl.getState();
    }

    /**
     * The same -1 rule applies to the population, stop and line counts, so check each one before
     * summing or averaging.
     */
    public int getPopulation() {
        return impl.getPopulation();
    }

    public int getStopsCount() {
        return impl.getStopsCount();
    }

    public float getQuality() {
        return impl.getQuality();
    }

    public int getLinesCount() {
        return impl.getLinesCount();
    }

    public MissingCoverage getMissingCoverage() {
        return impl.getMissingCoverage();
    }

    public Collection<Operator> getOperators() {
        return impl.getOperators();
    }

    public Collection<Provider> getProviders() {
        return impl.getProviders();
    }
}
