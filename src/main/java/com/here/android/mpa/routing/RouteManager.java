package com.here.android.mpa.routing;

import com.nokia.maps.BgFactory;
import com.nokia.maps.RouteManagerImpl;

import java.util.List;

/**
 * Calculates routes with the engine.
 */
public class RouteManager {

    /**
     * Where the routes are calculated: online when possible, online or offline only.
     */
    public enum Connectivity {
        AUTO,
        ONLINE,
        OFFLINE
    }

    /**
     * The outcome of a route calculation.
     */
    public enum Error {
        NONE,
        OUT_OF_MEMORY,
        INVALID_CREDENTIALS,
        OPERATION_NOT_ALLOWED,
        GRAPH_DISCONNECTED,
        GRAPH_DISCONNECTED_CHECK_OPTIONS,
        NO_END_POINT_CHECK_OPTIONS,
        CANNOT_DO_PEDESTRIAN,
        REQUEST_TIMEOUT,
        NO_CONNECTIVITY,
        INSUFFICIENT_MAP_DATA,
        ROUTE_CORRUPTED,
        ROUTING_CANCELLED,
        VIOLATES_OPTIONS,
        NO_END_POINT,
        NO_START_POINT,
        INVALID_PARAMETERS
    }

    /**
     * Gets the progress of a calculation, then its error and routes.
     */
    public interface Listener {
        void onProgress(int percentage);

        void onCalculateRouteFinished(Error error, List<RouteResult> results);
    }

    static {
        // Lets the engine side reach a manager's implementation; a null manager gives null.
        RouteManagerImpl.setFactory(new BgFactory<RouteManager, RouteManagerImpl>() {
            @Override
            public RouteManagerImpl get(RouteManager key) {
                return key != null ? key.impl : null;
            }
        });
    }

    /**
     * Created together with the manager, so each manager has its own implementation.
     */
    private final RouteManagerImpl impl = new RouteManagerImpl();

    /**
     * @return where the routes are calculated: online when possible
     */
    public Connectivity getConnectivity() {
        // Always AUTO; nothing in this class changes it.
        return Connectivity.AUTO;
    }
}
