/*
 * Answers each address query by delegating to the wrapped AddressWrapper, which the superclass
 * keeps as impl, and adds no state of its own. Its static block registers a factory so
 * AddressWrapper can build a new Address for each implementation.
 */
package com.here.android.mpa.urbanmobility;

import com.here.android.mpa.common.GeoCoordinate;
import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.AddressWrapper;

/**
 * Where a station or a place is; "" for a text the service did not give.
 */
public class Address extends TransitObject<AddressWrapper> {
    static {
        AddressWrapper.setFactory(new ObjectFactory<Address, AddressWrapper>() {
            @Override
            public Address create(AddressWrapper impl) {
                return new Address(impl);
            }
        });
    }

    /**
     * Package-private, so code outside this package cannot construct an Address directly.
     */
    Address(AddressWrapper impl) {
        super(impl);
    }

    public GeoCoordinate getCoordinate() {
        return impl.getCoordinate();
    }

    public String getName() {
        return impl.getName();
    }

    public String getStreet() {
        return impl.getStreet();
    }

    public String getNumber() {
        return impl.getNumber();
    }

    public String getPostalCode() {
        return impl.getPostalCode();
    }

    public String getDistrict() {
        return impl.getDistrict();
    }

    public String getCity() {
        return impl.getCity();
    }

    public String getState() {
        return impl.getState();
    }

    public String getCountry() {
        return impl.getCountry();
    }
}
