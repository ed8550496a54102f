package com.nokia.maps.transit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.here.android.mpa.urbanmobility.ErrorCode;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.here.api.transit.sdk.RequestParams;
import com.here.api.transit.sdk.standin.TransitServer;

import org.junit.rules.ExternalResource;

/**
 * The transit service stand-in for a test class (use it as a class rule): started on port 0, with
 * the client library's base URL pointed at it.
 */
public class TransitService extends ExternalResource {

    private TransitServer server;

    @Override
    protected void before() throws Exception {
        // Port 0 lets the system pick a free port, so test classes never clash over one;
        // getBaseUrl then carries the port actually bound.
        server = TransitServer.start(0);
        // Set only after the server has started, since the URL is not known before.
        System.setProperty(RequestParams.BASE_URL_PROPERTY, server.getBaseUrl());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty(RequestParams.BASE_URL_PROPERTY);
    }

    /**
     * Records the answer a request's listener gets.
     */
    public static class Answer<T> implements RequestManager.ResponseListener<T> {
        public T result;
        public ErrorCode error;
        public String message;
        private boolean answered;

        @Override
        public void onSuccess(T result) {
            this.result = result;
            answered = true;
        }

        @Override
        public void onError(ErrorCode error, String message) {
            this.error = error;
            this.message = message;
            answered = true;
        }

        /**
         * Runs the main looper's posted work until the answer came, 10 s at most.
         */
        public Answer<T> await() throws InterruptedException {
            // Bounds the wait to 10 000 ms, so a request that never answers fails the test rather
            // than hanging it.
            long end = System.currentTimeMillis() + 10000;
            while (!answered && System.currentTimeMillis() < end) {
                // Listener callbacks are posted to the main looper, so without idling it the
                // answer never arrives and the wait runs out.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            assertTrue("the listener got no answer", answered);
            return this;
        }
    }

    /**
     * Fetches a request behind the licence check, as ContextCheckTask's onCancelled starts it, and
     * waits for the answer its listener (the given one, which may have answered an earlier task) gets.
     */
    public static <T> Answer<T> fetch(TransitRequest<?, ?, ?> task, Answer<T> answer) throws InterruptedException {
        // Cleared first, so an answer left from an earlier task does not end the wait at once.
        answer.answered = false;
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, task.request.getUrl());
        return answer.await();
    }
}
