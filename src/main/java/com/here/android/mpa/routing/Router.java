package com.here.android.mpa.routing;

/**
 * Calculates routes and reports them to a {@link Listener}.
 */
public interface Router {

    /**
     * Gets the progress of a route calculation, then its result and error.
     */
    interface Listener<T, E> {
        void onProgress(int percentage);

        /**
         * Generic, so each router chooses its own result and error types.
         */
        void onCalculateRouteFinished(T result, E error);
    }
}
