package com.here.android.mpa.routing;

/**
 * How a route is calculated.
 */
public class RouteOptions {

    /**
     * The means of transport a route is calculated for.
     */
    public enum TransportMode {
        CAR,
        PEDESTRIAN,
        PUBLIC_TRANSPORT
    }

    /**
     * CAR unless set; the copy constructor takes the mode of its source.
     */
    private TransportMode transportMode = TransportMode.CAR;

    public RouteOptions() {
    }

    public RouteOptions(RouteOptions other) {
        transportMode = other.transportMode;
    }

    /**
     * Stores the mode as given, null included, and returns this for chaining.
     */
    public RouteOptions setTransportMode(TransportMode transportMode) {
        this.transportMode = transportMode;
        return this;
    }
}
