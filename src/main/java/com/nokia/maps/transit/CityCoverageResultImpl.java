/*
 * Extends the city-search result with a second city list taken from the response's page,
 * converting each SDK city through CityInfo into the public City type. Equality and hashing add
 * that list on top of the superclass fields, and toCityCoverageResult maps an instance through the
 * converter set by setCoverageConverter.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.City;
import com.here.android.mpa.urbanmobility.CityCoverageResult;
import com.here.api.transit.sdk.model.CityCoverageResponse;
import com.nokia.maps.ClassRegistrar;
import com.nokia.maps.ObjectFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityCoverageResultImpl extends CitySearchResultBase {
    private List<City> cities2;
    private static ObjectFactory<CityCoverageResult, CityCoverageResultImpl> resultConverter;

    static {
        ClassRegistrar.register(CityCoverageResult.class);
    }

    public CityCoverageResultImpl(CityCoverageResponse response) {
        super(response);

        List<com.here.api.transit.sdk.model.City> cities = response.getPage();
        // An empty page is stored as the shared immutable empty list instead of allocating an
        // ArrayList; getCities2 wraps either form the same way.
        if (!cities.isEmpty()) {
            cities2 = new ArrayList<City>(cities.size());
            for (com.here.api.transit.sdk.model.City city : cities) {
                cities2.add(CityInfo.toCity(new CityInfo(city)));
            }
        } else {
            cities2 = Collections.emptyList();
        }
    }



    public List<City> getCities2() {
        // Returns a read-only view, so callers cannot add to or remove from the stored list.
        return Collections.unmodifiableList(cities2);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The superclass check covers refTime, the three counts and the cities from getCities;
        // only the page list is compared here.
        if (!super.equals(o)) return false;

        CityCoverageResultImpl that = (CityCoverageResultImpl) o;

        return cities2.equals(that.cities2);

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + cities2.hashCode();
        return result;
    }
    public static void setCoverageConverter(ObjectFactory<CityCoverageResult, CityCoverageResultImpl> factory) {
        resultConverter = factory;
    }


    static CityCoverageResult toCityCoverageResult( CityCoverageResultImpl impl ) {
       CityCoverageResult res = null;
        if ( impl != null ) {
            // Requires setCoverageConverter to have been called. Note that the superclass keeps a
            // different converter.
            res = resultConverter.create(impl);
        }
        return res;
    }
}
