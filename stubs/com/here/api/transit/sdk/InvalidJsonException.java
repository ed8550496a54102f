/*
 * Replacement of the transit service's client library: a reply that is not JSON.
 */
package com.here.api.transit.sdk;

/**
 * Thrown by the parser when a reply body is not JSON.
 */
public class InvalidJsonException extends Exception {

    public InvalidJsonException(String message) {
        super(message);
    }
}
