package com.nokia.maps;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.search.ErrorCode;
import com.here.android.mpa.search.ResultListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The platform side of a search request: its parameters and tiles, asked of the places backend
 * on execution. The answer reaches the listener on the main thread.
 */
public abstract class PlacesBaseRequest<T> {

    /**
     * Keeps parameters in the order they were added. Adding a name again replaces its value but
     * keeps its position.
     */
    protected final Map<String, String> parameters = new LinkedHashMap<String, String>();

    /**
     * The tiles as "x_y".
     */
    protected final List<String> tiles = new ArrayList<String>();

    /**
     * Volatile because cancel may run on another thread than the main thread that reads the flag.
     */
    private volatile boolean cancelled;

    public void addParameter(String name, String value) {
        parameters.put(name, value);
    }

    public void addTile(int x, int y) {
        // For example, x 3 and y 7 give "3_7", and x -1 and y 2 give "-1_2".
        tiles.add(x + "_" + y);
    }

    /**
     * Asks the backend for the answer; null when it has none.
     */
    protected abstract T answer(int collectionSize, List<String> references, GeoBoundingBox viewport);

    /**
     * Gets the answer and posts it to the listener: with NONE, or null with NOT_FOUND when the
     * backend has none.
     */
    public ErrorCode execute(int collectionSize, List<String> references, GeoBoundingBox viewport,
                             final ResultListener<T> listener) {
        // The answer is computed on the calling thread before this returns; only the delivery is
        // posted.
        final T result = answer(collectionSize, references, viewport);
        UiDispatcher.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the result is delivered, so a cancel after the answer but before
                // delivery still keeps the listener from being told.
                if (!cancelled) {
                    listener.onCompleted(result, result != null ? ErrorCode.NONE : ErrorCode.NOT_FOUND);
                }
            }
        });
        // Always NONE here; a missing answer reaches the listener as NOT_FOUND.
        return ErrorCode.NONE;
    }

    /**
     * Keeps the listener of a running execution from being told.
     */
    public void cancel() {
        cancelled = true;
    }
}
