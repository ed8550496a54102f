/*
 * Replacement of the transit service's client library (model): an error message of the service.
 */
package com.here.api.transit.sdk.model;

import java.util.Optional;

/**
 * Why the service could not answer a request.
 */
public class Message {
    public enum Code {
        UNAUTHORIZED,
        INVALID_PARAMETERS,
        NOT_FOUND,
        ROUTING_NOT_POSSIBLE,
        UNAVAILABLE_API,
        INVALID_PERIOD
    }

    /**
     * Refines ROUTING_NOT_POSSIBLE.
     */
    public enum SubCode {
        NO_COVERAGE,
        NO_STATION_NEARBY,
        DEP_ARR_TOO_CLOSE
    }

    public Code code;
    public Optional<SubCode> subCode;
    public Optional<String> text;
}
