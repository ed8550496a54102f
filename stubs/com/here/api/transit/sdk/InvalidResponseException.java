/*
 * Replacement of the transit service's client library: a reply that lacks a field.
 */
package com.here.api.transit.sdk;

/**
 * Thrown by the parser when a reply lacks a field it needs, or holds one it can't read.
 */
public class InvalidResponseException extends Exception {

    public InvalidResponseException(String message) {
        super(message);
    }
}
