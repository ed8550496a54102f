package com.here.android.mpa.urbanmobility;

/**
 * Base of the public transit types: holds the implementation the getters read, and compares by it.
 */
abstract class TransitObject<I> {
    final I impl;

    TransitObject(I impl) {
        this.impl = impl;
    }

    @Override
    public boolean equals(Object o) {
        // Exact class match: a Station never equals a StationWithDepartureBoard.
        return o != null && getClass() == o.getClass() && impl.equals(((TransitObject<?>) o).impl);
    }

    @Override
    public int hashCode() {
        // impl must not be null, since hashCode and equals call it directly.
        return impl.hashCode();
    }
}
