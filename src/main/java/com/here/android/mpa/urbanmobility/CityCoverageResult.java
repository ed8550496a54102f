package com.here.android.mpa.urbanmobility;

import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.CityCoverageResultImpl;

import java.util.List;

/**
 * The cities a coverage request selects, with the counts of the service's cities.
 */
public class CityCoverageResult extends CitySearchResult {
    static {
        CityCoverageResultImpl.setCoverageConverter(new ObjectFactory<CityCoverageResult, CityCoverageResultImpl>() {
            @Override
            public CityCoverageResult create(CityCoverageResultImpl impl) {
                return new CityCoverageResult(impl);
            }
        });
    }

    CityCoverageResult(CityCoverageResultImpl impl) {
        super(impl);
    }

    /**
     * @return the page of the selected cities that the page size and index ask for
     */
    public List<City> getCities2() {
        // The cast holds because the only constructor takes a CityCoverageResultImpl.
        return ((CityCoverageResultImpl) impl).getCities2();
    }
}
