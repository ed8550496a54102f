/*
 * Copies a transit model address into plain fields and hands it out as the public Address through
 * a factory that must be installed beforehand. The constructor reads the location through
 * CoordinateUtils and fills each text part from the model, using "" when a part is absent, so
 * afterwards only the coordinate can be null. equals and hashCode cover the same nine fields, so
 * equal wrappers also hash alike.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.urbanmobility.Address;
import com.nokia.maps.ClassRegistrar;
import com.nokia.maps.ObjectFactory;

import java.util.Objects;

/**
 * Where a station or a place is. A missing text field becomes "".
 */
public class AddressWrapper {
    /**
     * Shared by all instances and set through setFactory; toAddress uses it, so it must be in
     * place before any non-null wrapper is converted.
     */
    private static ObjectFactory<Address, AddressWrapper> factory;

    private GeoCoordinate coordinate;
    private String name;
    private String street;
    private String number;
    private String postalCode;
    private String district;
    private String city;
    private String state;
    private String country;

    static {
        ClassRegistrar.register(Address.class);
    }

    protected AddressWrapper(com.here.api.transit.sdk.model.Address address) {
        coordinate = CoordinateUtils.toGeoCoordinate(address.location);
        // Each optional part falls back to "" when absent, so a missing street and an empty street
        // read the same, and equals below can call equals on the text fields directly.
        name = address.name.orElse("");
        street = address.street.orElse("");
        number = address.number.orElse("");
        postalCode = address.postalCode.orElse("");
        district = address.district.orElse("");
        city = address.city.orElse("");
        state = address.state.orElse("");
        country = address.country.orElse("");
    }

    public GeoCoordinate getCoordinate() {
        return coordinate;
    }

    public String getName() {
        return name;
    }

    public String getStreet() {
        return street;
    }

    public String getNumber() {
        return number;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AddressWrapper that = (AddressWrapper) o;
        // Compares the coordinate first and then the eight text fields in turn, relying on the
        // constructor having filled every text field.
        return coordinate.equals(that.coordinate) && name.equals(that.name) && street.equals(that.street) &&
                number.equals(that.number) && postalCode.equals(that.postalCode) &&
                district.equals(that.district) && city.equals(that.city) && state.equals(that.state) &&
                country.equals(that.country);
    }

    @Override
    public int hashCode() {
        return Objects.hash(coordinate, name, street, number, postalCode, district, city, state, country);
    }

    public static void setFactory(final ObjectFactory<Address, AddressWrapper> factory) {
        AddressWrapper.factory = factory;
    }

    /**
     * Returns null for null input. Otherwise setFactory must have run first.
     */
    static Address toAddress(AddressWrapper address) {
        return address != null ? factory.create(address) : null;
    }
}
