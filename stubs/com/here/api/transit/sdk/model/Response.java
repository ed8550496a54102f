/*
 * Replacement of the transit service's client library (model): a parsed reply.
 */
package com.here.api.transit.sdk.model;

import java.util.Optional;

/**
 * A reply of the service: an error message, or the payload.
 */
public class Response<T> {
    public final Optional<Message> error;
    public final Optional<T> payload;

    public Response(Message message, T payload) {
        error = Optional.ofNullable(message);
        this.payload = Optional.ofNullable(payload);
    }

    /**
     * Whether the reply carries an error message.
     */
    public boolean hasError() {
        return error.isPresent();
    }
}
