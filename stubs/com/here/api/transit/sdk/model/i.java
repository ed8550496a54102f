/*
 * Replacement of the transit service's client library (model): a parsed reply.
 */
package com.here.api.transit.sdk.model;

/**
 * A reply of the service: an error message {@code a}, or the payload {@code b_3}.
 */
public class i<T> {
    public final h<Message> a;
    public final h<T> b_3;

    public i(Message message, T payload) {
        a = h.b(message);
        b_3 = h.b(payload);
    }

    /**
     * Whether the reply carries an error message.
     */
    public boolean a() {
        return a.c();
    }
}
