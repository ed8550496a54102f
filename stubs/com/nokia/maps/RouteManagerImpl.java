/*
 * Stand-in for the engine's offline route calculation: it answers a plan of two waypoints or more
 * with one route from its first waypoint to its last, posted to the main thread as the engine's
 * callback is; cancel() reports ROUTING_CANCELLED in place of a pending answer.
 */
package com.nokia.maps;

import android.os.Handler;
import android.os.Looper;

import com.here.android.mpa.routing.RouteManager;
import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.routing.RouteResult;

import java.util.Collections;
import java.util.List;

/**
 * The route calculation of a {@link RouteManager}.
 */
public class RouteManagerImpl {

    private static BgFactory<RouteManager, RouteManagerImpl> factory;

    static {
        ClassRegistrar.register(RouteManager.class);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending = null;
    private RouteManager.Listener listener = null;

    public static void setFactory(BgFactory<RouteManager, RouteManagerImpl> f) {
        factory = f;
    }

    public static RouteManagerImpl get(RouteManager manager) {
        return factory.get(manager);
    }

    /**
     * @return NONE when the answer follows through the listener, else the error (and no answer)
     */
    public synchronized RouteManager.Error calculateRoute(RouteManager manager, RoutePlan plan,
            RouteManager.Listener listener) {
        if (plan.getWaypointCount() < 2) {
            return RouteManager.Error.INVALID_PARAMETERS;
        }
        final RouteResult result = new RouteResult(RouteBase.toRoute(new RouteBase(plan)));
        this.listener = listener;
        pending = answer(RouteManager.Error.NONE, Collections.singletonList(result));
        handler.post(pending);
        return RouteManager.Error.NONE;
    }

    public synchronized void cancel() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = answer(RouteManager.Error.ROUTING_CANCELLED, Collections.<RouteResult>emptyList());
            handler.post(pending);
        }
    }

    private Runnable answer(final RouteManager.Error error, final List<RouteResult> results) {
        final RouteManager.Listener to = listener;
        return new Runnable() {
            @Override
            public void run() {
                synchronized (RouteManagerImpl.this) {
                    pending = null;
                }
                to.onCalculateRouteFinished(error, results);
            }
        };
    }
}
