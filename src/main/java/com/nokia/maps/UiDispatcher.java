package com.nokia.maps;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main (UI) thread.
 */
public class UiDispatcher {

    /**
     * Queues r on the main looper, so it runs later, even when called from the main thread.
     */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
