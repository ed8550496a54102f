/*
 * Runs one public transport route calculation at a time and reports its outcome to a Router
 * listener as a UMCalculateResult. calculateRoute and calculateSubsequentRoute set started and
 * build a TransitRouteResult in state. They then either start an online AsyncRouteTask from
 * RouteRequestFactory or fail with an error code; calculateRoute alone can fall back to the
 * RouteManager. Results and failures reach finishRequest, which clears request and started and
 * hands state to the stored listener. Public methods and callbacks synchronize on the router,
 * because responses, route manager callbacks and posted failures arrive outside the caller's lock.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.routing.RouteManager;
import com.here.android.mpa.routing.RouteOptions;
import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.routing.RouteResult;
import com.here.android.mpa.routing.Router;
import com.here.android.mpa.routing.UMCalculateResult;
import com.here.android.mpa.routing.UMRouter;
import com.here.android.mpa.urbanmobility.ErrorCode;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.nokia.maps.BgFactory;
import com.nokia.maps.ClassRegistrar;
import com.nokia.maps.MapsEngine;
import com.nokia.maps.RouteManagerImpl;
import com.nokia.maps.UiDispatcher;

import java.util.List;

/**
 * A class to calculate multimodal routes.
 */
public final class TransitRouter {

    /**
     * Created in the constructor and owned by this router. It serves the fallback calculation, and
     * its impl is what cancel stops.
     */
    private final RouteManager routeManager;

    private final RouteManagerImpl routeManagerImpl;

    /**
     * A copy of the caller's plan, made in calculateRoute. requestRoute sets the transport mode on
     * this copy's options. calculateSubsequentRoute does not update it.
     */
    private RoutePlan routePlan = null;

    /**
     * Non-null only while an online task runs. The fallback path leaves it null, and that decides
     * whether cancel reports at once.
     */
    private AsyncRouteTask<?> request = null;

    /**
     * The result being built for the running calculation. An online response replaces it whole,
     * and failWith replaces it with a fresh result that holds only the error code.
     */
    private TransitRouteResult state = null;

    private Router.Listener<UMCalculateResult, ErrorCode> listener = null;

    /**
     * True from the start of a calculation until finishRequest. A second call made while it is
     * true is turned away by reject.
     */
    private boolean started = false;

    /**
     * Calculate a public transport route
     *
     * @param routePlan The supplied route plan
     * @param listener The asynchronous callback interface
     */
    public synchronized void calculateRoute(final RoutePlan routePlan,
                                            final Router.Listener<UMCalculateResult, ErrorCode> listener) {
        if (started) {
            reject(listener);
            return;
        }
        this.listener = listener;
        started = true;
        // State and the fallback use this copy, while the online task below is still given the
        // caller's plan.
        this.routePlan = new RoutePlan(routePlan);
        state = new TransitRouteResult();
        state.setRoutePlan(this.routePlan);
        state.setRouteManager(routeManager);
        RouteManager.Connectivity managerType = routeManager.getConnectivity();
        // The online task needs connectivity AUTO or ONLINE, an online engine and exactly two
        // waypoints. A plan with three waypoints, for example, goes to fallbackRoute even when the
        // device is online.
        if(((managerType == RouteManager.Connectivity.AUTO) || (managerType == RouteManager.Connectivity.ONLINE)) && MapsEngine.isOnline() &&
                (routePlan.getWaypointCount() == 2)) {
            try {
                request = new RouteRequestFactory().createRouteTask(routePlan, new ResponseListenerImpl());
                request.start();

            } catch (IllegalArgumentException e) {
                // failWith posts its report, so the listener hears of the bad parameters after
                // this method returns, and started stays true until then.
                failWith(ErrorCode.INVALID_PARAMETERS);
            }
        } else {
            fallbackRoute();
        }
    }

    /**
     * Fetch previous or next set of routes relative to the provided route.
     * @param result A prior set of routes, which is used as a reference.
     * @param type Defines direction in time.
     * @param limit Maximum number of routes fetched.
     * @param listener The asynchronous callback interface.
     */
    public synchronized void calculateSubsequentRoute(final UMCalculateResult result, final UMRouter.SubsequentRouteType type,
                                                      final int limit, final Router.Listener<UMCalculateResult, ErrorCode> listener) {
        if (started) {
            reject(listener);
            return;
        }
        this.listener = listener;
        started = true;
        // The new state reuses the earlier result's plan and route manager, so the listener gets
        // them back with the next set of routes.
        TransitRouteResult oldState = TransitRouteResult.fromCalculateResult(result);
        state = new TransitRouteResult();
        state.setRoutePlan(oldState.getRoutePlan());
        state.setRouteManager(oldState.getRouteManager());
        ErrorCode error = ErrorCode.NONE;
        RouteManager.Connectivity managerType = oldState.getRouteManager().getConnectivity();
        // Unlike calculateRoute there is no fallback here. A plan without exactly two waypoints,
        // or a missing connection, ends in an error rather than a route manager calculation.
        if(oldState.getRoutePlan().getWaypointCount() != 2) {
            error = ErrorCode.INVALID_PARAMETERS;
        }else if(((managerType == RouteManager.Connectivity.AUTO) || (managerType == RouteManager.Connectivity.ONLINE)) && MapsEngine.isOnline()) {
            try {
                request = new RouteRequestFactory().createSubsequentRouteTask(oldState.getRoutePlan(), oldState, type, limit, new ResponseListenerImpl());
                request.start();

            } catch (IllegalArgumentException e) {
                error = ErrorCode.INVALID_PARAMETERS;
            }
        } else {
            error = ErrorCode.NETWORK_COMMUNICATION;
        }
        if (error != ErrorCode.NONE) {
            failWith(error);
        }
    }

    /**
     * Cancel the activity
     *
     * Invoking this method will attempt to abort the route calculation.
     */
    public synchronized void cancel() {
        // The route manager is cancelled even when no online task exists, which covers a running
        // fallback calculation.
        routeManagerImpl.cancel();
        // Only an online task gets an immediate CANCELLED report here. For the fallback, reporting
        // is left to the route manager's listener; if that listener reports ROUTING_CANCELLED,
        // toErrorCode turns it into CANCELLED.
        if (request != null) {
            request.cancel(true);
            state.setErrorCode(ErrorCode.CANCELLED);
            finishRequest();
        }
    }

    /**
     * @return return the start state of the TransitRouter instance
     */
    public synchronized boolean isStarted(){
        return started;
    }

    // Falls back to the route manager when the online transit request can't be used
    private void fallbackRoute() {
        // The outcome of the check picks the path: the cancelled outcome runs requestRoute, and
        // the completed outcome reports OPERATION_NOT_ALLOWED. Both take the router's lock because
        // they may run outside calculateRoute's lock.
        new ContextCheckTask(new int[]{26, 45}) {
            @Override
            protected void onCancelled() {
                synchronized (TransitRouter.this) {
                    requestRoute();
                }
            }

            @Override
            protected void onCompleted() {
                synchronized (TransitRouter.this) {
                    state.setErrorCode(ErrorCode.OPERATION_NOT_ALLOWED);
                    finishRequest();
                }
            }
        }.proceedNext();
    }

    private void requestRoute() {
        RouteOptions routeOptions = routePlan.getRouteOptions();
        // Forces public transport on the copied plan's options, whatever mode the caller chose.
        routeOptions.setTransportMode(RouteOptions.TransportMode.PUBLIC_TRANSPORT);
        routePlan.setRouteOptions(routeOptions);
        // calculateRoute returns an error code at once. NONE leaves reporting to the listener
        // below.
        ErrorCode ec = toErrorCode(routeManagerImpl.calculateRoute(routeManager, routePlan, new RouteManager.Listener() {

            @Override
            public void onProgress(final int progress) {
                synchronized (TransitRouter.this) {
                    if (listener != null) {
                        listener.onProgress(progress);
                    }
                }
            }
            @Override

            @SuppressWarnings("deprecation")
            public void onCalculateRouteFinished(final RouteManager.Error routeManagerError, final List<RouteResult> list) {
                synchronized (TransitRouter.this) {
                    state.setErrorCode(toErrorCode(routeManagerError));
                    // A null list still finishes the request, carrying only the mapped error code.
                    if (list != null) {
                        for (RouteResult rr : list) {
                            state.addRouteResult(RouteImpl.toRouteResult(new RouteImpl(rr)));
                        }
                    }
                    finishRequest();
                }
            }
        }));
        // An error at start finishes at once, on the calling thread, instead of waiting for a
        // callback.
        if(ec != ErrorCode.NONE){
            state.setErrorCode(ec);
            finishRequest();
        }
    }

    private class ResponseListenerImpl implements RequestManager.ResponseListener<TransitRouteResult>
    {
        @Override
        public void onSuccess(final TransitRouteResult data) {
            handleResponse(data);
        }

        public void handleResponse(final TransitRouteResult data) {
            synchronized (TransitRouter.this) {
                // The response's plan and route manager are overwritten with the ones from the
                // current state before it replaces state, so the listener gets back the plan this
                // router stored.
                data.setRoutePlan(state.getRoutePlan());
                data.setRouteManager(state.getRouteManager());
                state = data;
                finishRequest();
            }
        }

        @Override
        public void onError(final ErrorCode error, final String message)
        {
            synchronized (TransitRouter.this) {
                // The error keeps the current state's plan and route manager, unlike failWith,
                // which starts a fresh result.
                state.setErrorCode(error);
                state.setErrorMessage(message);
                finishRequest();
            }
        }
    }

    private void failWith(final ErrorCode errorCode) {
        UiDispatcher.post(new Runnable() {
            @Override
            public void run() {
                synchronized (TransitRouter.this) {
                    // A fresh result drops the stored plan and route manager, so only the error
                    // code reaches the listener.
                    state = new TransitRouteResult();
                    state.setErrorCode(errorCode);
                    finishRequest();
                }
            }
        });
    }

    /**
     * A call made while a route is running gets INVALID_OPERATION, posted like failWith's, with a
     * result of its own; the running route's listener, state and request stay as they are.
     */
    private void reject(final Router.Listener<UMCalculateResult, ErrorCode> caller) {
        UiDispatcher.post(new Runnable() {
            @Override
            public void run() {
                TransitRouteResult rejected = new TransitRouteResult();
                rejected.setErrorCode(ErrorCode.INVALID_OPERATION);
                report(caller, rejected);
            }
        });
    }

    private void finishRequest() {
        // Both are cleared before the listener runs, so a listener that starts another calculation
        // from its callback is not rejected. The lock is reentrant, so that nested call can enter.
        request = null;
        started = false;
        report(listener, state);
    }

    private static void report(final Router.Listener<UMCalculateResult, ErrorCode> to, final TransitRouteResult result) {
        // With a null listener the result is dropped.
        if (to != null) {
            UMCalculateResult calcRes = TransitRouteResult.toCalculateResult(result);
            // The error passed is the one inside the converted result, so the two arguments agree.
            to.onCalculateRouteFinished(calcRes, calcRes.getError());
        }
    }

    /**
     * Maps route manager errors onto urban mobility codes. For example, OPERATION_NOT_ALLOWED
     * gives INVALID_CREDENTIALS, REQUEST_TIMEOUT gives NETWORK_COMMUNICATION, and any case not
     * listed gives UNKNOWN.
     */
    private ErrorCode toErrorCode(RouteManager.Error routingError)
    {
        switch (routingError) {
            case NONE:
                return ErrorCode.NONE;
            case OUT_OF_MEMORY:
                return ErrorCode.OUT_OF_MEMORY;
            case INVALID_CREDENTIALS:         //fall through
            case OPERATION_NOT_ALLOWED:
                return ErrorCode.INVALID_CREDENTIALS;
            case GRAPH_DISCONNECTED:          //fall through
            case GRAPH_DISCONNECTED_CHECK_OPTIONS:
            case NO_END_POINT_CHECK_OPTIONS:
            case CANNOT_DO_PEDESTRIAN:
                return ErrorCode.ROUTING_NOT_POSSIBLE;
            case REQUEST_TIMEOUT:             //fall through
            case NO_CONNECTIVITY:
                return ErrorCode.NETWORK_COMMUNICATION;
            case INSUFFICIENT_MAP_DATA:
                return ErrorCode.INSUFFICIENT_MAP_DATA;
            case  ROUTE_CORRUPTED:
                return ErrorCode.INVALID_RESPONSE;
            case  ROUTING_CANCELLED:
                return ErrorCode.CANCELLED;
            case  VIOLATES_OPTIONS:
                return ErrorCode.VIOLATES_OPTIONS;
            case NO_END_POINT:          // fall through
            case NO_START_POINT:        // fall through
            case INVALID_PARAMETERS:
                return ErrorCode.INVALID_PARAMETERS;
            default:
                return ErrorCode.UNKNOWN;
        }
    }

    /**
     * Each router creates its own RouteManager, so cancel acts on this router's manager.
     */
    public TransitRouter() {
        routeManager = new RouteManager();
        routeManagerImpl = RouteManagerImpl.get(routeManager);
    }

    static {
        ClassRegistrar.register(UMRouter.class);
    }

    // ****    STATIC FIELDS AND METHODS         ***********************************************

    private static BgFactory<UMRouter, TransitRouter> routerFactory = null;

    public static void setRouterFactory(BgFactory<UMRouter, TransitRouter> f) {
        routerFactory = f;
    }
}
