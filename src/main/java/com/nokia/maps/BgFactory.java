package com.nokia.maps;

/**
 * Gives the implementation I held by the public object P.
 */
public interface BgFactory<P, I> {
    /**
     * The reverse of ObjectFactory: it leads from the public object back to its implementation.
     */
    I get(P key);
}
