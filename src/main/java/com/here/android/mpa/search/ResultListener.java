package com.here.android.mpa.search;

/**
 * Receives the outcome of a {@link Request} on the main thread.
 */
public interface ResultListener<T> {
    /**
     * Called when the request completes.
     *
     * @param data  the result, or null when the request failed
     * @param error {@link ErrorCode#NONE}, or the reason of the failure
     */
    void onCompleted(T data, ErrorCode error);
}
