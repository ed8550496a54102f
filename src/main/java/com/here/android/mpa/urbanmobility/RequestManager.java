package com.here.android.mpa.urbanmobility;

/**
 * Transit requests report to a {@link ResponseListener} handed in by the caller.
 */
public class RequestManager {

    /**
     * Gets the result of a transit request, or its error.
     */
    public interface ResponseListener<T> {
        /**
         * Receives the result of a successful request.
         */
        void onSuccess(T result);

        /**
         * Receives an error code and message in place of a result.
         */
        void onError(ErrorCode errorCode, String errorMessage);
    }
}
