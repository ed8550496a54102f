/*
 * Replacement of the transit service's client library (model): an address.
 */
package com.here.api.transit.sdk.model;

import java.util.Optional;

/**
 * Where a station or a place is.
 */
public class Address {
    public Coordinate location;
    public Optional<String> name;
    public Optional<String> street;
    public Optional<String> number;
    public Optional<String> postalCode;
    public Optional<String> district;
    public Optional<String> city;
    public Optional<String> state;
    public Optional<String> country;
}
