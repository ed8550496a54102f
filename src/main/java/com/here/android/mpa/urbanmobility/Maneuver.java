package com.here.android.mpa.urbanmobility;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;
import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.RouteManeuver;

import java.util.List;

/**
 * A step of a walk: what to do where, and the way to the next step.
 */
public class Maneuver extends TransitObject<RouteManeuver> {
    /**
     * What to do; in the transit service's order.
     */
    public enum Action {
        /**
         * This order follows the transit service's order. Reordering breaks that match.
         */
        DEPART,
        TURN,
        ARRIVE
    }

    /**
     * Where to go; in the transit service's order.
     */
    public enum Direction {
        /**
         * Same rule as Action: keep the service's order.
         */
        FORWARD,
        LEFT,
        RIGHT
    }

    static {
        // Registers the wrapper factory for walk steps.
        RouteManeuver.setManeuverFactory(new ObjectFactory<Maneuver, RouteManeuver>() {
            @Override
            public Maneuver create(RouteManeuver impl) {
                return new Maneuver(impl);
            }
        });
    }

    Maneuver(RouteManeuver impl) {
        super(impl);
    }

    public Action getAction() {
        return impl.getAction();
    }

    public Direction getDirection() {
        return impl.getDirection();
    }

    public String getInstruction() {
        return impl.getInstruction();
    }

    public List<GeoCoordinate> getCoordinates() {
        return impl.getCoordinates();
    }

    public String getNextRoad() {
        return impl.getNextRoad();
    }

    public String getNextNumber() {
        return impl.getNextNumber();
    }

    public GeoBoundingBox getBoundingBox() {
        return impl.getBoundingBox();
    }

    /**
     * @return the seconds to the next step
     */
    public long getDuration() {
        // Duration is a long in seconds, while distance is an int in metres with -1 for unknown.
        // For example, 90 means a minute and a half.
        return impl.getDuration();
    }

    /**
     * @return the metres to the next step, or -1 when unknown
     */
    public int getDistance() {
        return impl.getDistance();
    }
}
