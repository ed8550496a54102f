/*
 * Wraps a CitySearchResultBase and reads the reference time, the three counts and the city list
 * straight from it on each call. The static block gives the base class a converter that builds
 * these wrappers, and it runs when this class is first initialized.
 */
package com.here.android.mpa.urbanmobility;

import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.CitySearchResultBase;

import java.util.Date;
import java.util.List;

/**
 * The cities a city search found, with the counts of the service's cities.
 */
public class CitySearchResult extends TransitObject<CitySearchResultBase> {
    static {
        CitySearchResultBase.setConverter(new ObjectFactory<CitySearchResult, CitySearchResultBase>() {
            @Override
            public CitySearchResult create(CitySearchResultBase impl) {
                return new CitySearchResult(impl);
            }
        });
    }

    /**
     * Package-private, so outside code gets instances only through the converter above.
     */
    CitySearchResult(CitySearchResultBase impl) {
        super(impl);
    }

    public Date getRefTime() {
        return impl.getRefTime();
    }

    public int getRealTimeCount() {
        return impl.getRealTimeCount();
    }

    public int getSimpleRoutingCount() {
        return impl.getSimpleRoutingCount();
    }

    public int getTimeTableCount() {
        return impl.getTimeTableCount();
    }

    public List<City> getCities() {
        return impl.getCities();
    }
}
