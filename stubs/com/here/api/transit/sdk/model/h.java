/*
 * Replacement of the transit service's client library (model): the optional value its fields hold.
 */
package com.here.api.transit.sdk.model;

import java.util.NoSuchElementException;

/**
 * A value that may be absent.
 */
public final class h<T> {

    private final T value;

    private h(T value) {
        this.value = value;
    }

    /**
     * Holds the value; null gives an empty optional.
     */
    public static <T> h<T> b(T value) {
        return new h<T>(value);
    }

    /**
     * Whether a value is present.
     */
    public boolean c() {
        return value != null;
    }

    /**
     * The value; throws NoSuchElementException when it is absent.
     */
    public T b() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    /**
     * The value, or other when it is absent.
     */
    public T c(T other) {
        return value != null ? value : other;
    }
}
