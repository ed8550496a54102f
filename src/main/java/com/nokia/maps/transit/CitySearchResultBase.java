/*
 * Holds a city-search reply: its reference time, three counts and the cities converted from SDK
 * records through CityInfo into the public City type. Fields are only written in the constructor,
 * getters return a Date copy and a read-only list, and toCitySearchResult maps an instance to
 * CitySearchResult through the factory stored by setConverter. CityCoverageResultImpl extends it
 * and builds on its equals and hashCode.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.City;
import com.here.android.mpa.urbanmobility.CitySearchResult;
import com.here.api.transit.sdk.model.CitySearchResponse;
import com.nokia.maps.ClassRegistrar;
import com.nokia.maps.ObjectFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CitySearchResultBase {
    private Date refTime;

    private int realTimeCount;

    private int simpleRoutingCount;

    private int timeTableCount;

    private List<City> cities;

    private static ObjectFactory<CitySearchResult, CitySearchResultBase> converter;
    static {
        ClassRegistrar.register(CitySearchResult.class);
    }

    public CitySearchResultBase(CitySearchResponse response) {
        this.refTime = response.refTime;
        this.realTimeCount = response.realTimeCount;
        this.simpleRoutingCount = response.simpleRoutingCount;
        this.timeTableCount = response.timeTableCount;
        List<com.here.api.transit.sdk.model.City> sdkCities = response.getCities();
        // An empty city list is stored as the shared immutable empty list; otherwise each SDK city
        // becomes a CityInfo and then a City, in response order.
        if (!sdkCities.isEmpty()) {
            cities = new ArrayList<City>(sdkCities.size());
            for (com.here.api.transit.sdk.model.City city : sdkCities) {
                cities.add(CityInfo.toCity(new CityInfo(city)));
            }
        } else {
            cities = Collections.emptyList();
        }
    }

    public Date getRefTime() {
        // Copies the Date so callers cannot change the stored reference time.
        return new Date(refTime.getTime());
    }

    public int getRealTimeCount() {
        return realTimeCount;
    }

    public int getSimpleRoutingCount() {
        return simpleRoutingCount;
    }

    public int getTimeTableCount() {
        return timeTableCount;
    }

    public List<City> getCities() {
        return Collections.unmodifiableList(cities);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof keeps a base instance from equaling a
        // CityCoverageResultImpl with the same fields, so equals stays symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        CitySearchResultBase that = (CitySearchResultBase) o;

        if (realTimeCount != that.realTimeCount) return false;
        if (simpleRoutingCount != that.simpleRoutingCount) return false;
        if (timeTableCount != that.timeTableCount) return false;
        if (!refTime.equals(that.refTime)) return false;
        return cities.equals(that.cities);

    }

    @Override
    public int hashCode() {
        int result = refTime.hashCode();
        result = 31 * result + realTimeCount;
        result = 31 * result + simpleRoutingCount;
        result = 31 * result + timeTableCount;
        // Uses the same fields as equals, so equal results hash alike; for counts 1, 2 and 3 the
        // value builds as ((r*31+1)*31+2)*31+3, with r the refTime hash, before the cities are
        // folded in.
        result = 31 * result + cities.hashCode();
        return result;
    }

    public static void setConverter(ObjectFactory<CitySearchResult, CitySearchResultBase> factory) {
        converter = factory;
    }

    static CitySearchResult toCitySearchResult( CitySearchResultBase impl ) {
        CitySearchResult re = null;
        if ( impl != null ) {
            // converter must be set beforehand; null input returns null.
            re = converter.create(impl);
        }
        return re;
    }
}
