package com.nokia.maps;

/**
 * Makes the public object P that wraps the implementation I.
 */
public interface ObjectFactory<P, I> {
    /**
     * The static create methods of the implementations call this to wrap them.
     */
    P create(I impl);
}
