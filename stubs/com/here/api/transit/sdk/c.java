/*
 * Replacement of the transit service's client library: a reply that lacks a field.
 */
package com.here.api.transit.sdk;

/**
 * Thrown by the parser when a reply lacks a field it needs, or holds one it can't read.
 */
public class c extends Exception {

    public c(String message) {
        super(message);
    }
}
