/*
 * Replacement of the transit service's client library (model): an address.
 */
package com.here.api.transit.sdk.model;

/**
 * Where a station or a place is.
 */
public class Address {
    public c location;
    public h<String> name;
    public h<String> street;
    public h<String> number;
    public h<String> postalCode;
    public h<String> district;
    public h<String> city;
    public h<String> state;
    public h<String> country;
}
