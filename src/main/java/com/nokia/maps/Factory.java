package com.nokia.maps;

/**
 * Makes the value V that belongs to the key K.
 */
public interface Factory<K, V> {
    /**
     * K and V are unconstrained; an implementation decides what a null key gives.
     */
    V create(K key);
}
