/*
 * Replacement of the transit service's client library (model): a parsed reply.
 */
package com.here.api.transit.sdk.model;

import java.util.Optional;

/**
 * A reply of the service: an error message {@code a}, or the payload {@code b_3}.
 */
public class i<T> {
    public final Optional<Message> a;
    public final Optional<T> b_3;

    public i(Message message, T payload) {
        a = Optional.ofNullable(message);
        b_3 = Optional.ofNullable(payload);
    }

    /**
     * Whether the reply carries an error message.
     */
    public boolean a() {
        return a.isPresent();
    }
}
