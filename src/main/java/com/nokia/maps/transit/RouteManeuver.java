/*
 * Copies one SDK maneuver into a fixed value: an action, a direction, an instruction, a coordinate
 * list, next road and number, a bounding box, a duration and a distance. The constructor fills
 * every field once. Absent optional values are replaced by "" or -1, so the getters need no null
 * handling for them. equals and hashCode cover the same nine fields. toManeuver wraps an instance
 * into the public Maneuver through the factory set by setManeuverFactory.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.urbanmobility.Maneuver;
import com.nokia.maps.ClassRegistrar;
import com.nokia.maps.GeoPolylineImpl;
import com.nokia.maps.ObjectFactory;

import java.util.List;

public class RouteManeuver {

    private Maneuver.Action action;
    private Maneuver.Direction direction;
    private String instruction;
    private List<GeoCoordinate> coordinates;
    private String nextRoad;
    private String nextNumber;
    /**
     * Package-private, unlike the other fields. Like them, it is set in the constructor.
     */
    GeoBoundingBox boundingBox;
    private long duration;
    private int distance;

    /**
     * Static and shared. toManeuver needs it set before any non-null conversion.
     */
    private static ObjectFactory<Maneuver, RouteManeuver> maneuverFactory;
    static {
        ClassRegistrar.register(Maneuver.class);
    }

    RouteManeuver(com.here.api.transit.sdk.model.Maneuver maneuver) {

        // Maps between the SDK enum and the public enum by position, so both must list their
        // constants in the same order. An SDK ordinal past the end of the public enum throws
        // ArrayIndexOutOfBoundsException.
        action = Maneuver.Action.values()[maneuver.action.ordinal()];
        direction = Maneuver.Direction.values()[maneuver.direction.ordinal()];
        instruction = maneuver.instruction;
        coordinates = CoordinateUtils.toGeoCoordinateList(maneuver.graph);
        // A missing next number or next road becomes "", which lets equals and hashCode call
        // methods on them.
        nextNumber = maneuver.nextNumber.orElse("");
        nextRoad = maneuver.nextRoad.orElse("");

        GeoPolylineImpl polyline = new GeoPolylineImpl(coordinates);

        // With no points there is nothing to bound, so the box collapses onto the coordinate (0.0,
        // 0.0) instead of being null.
        boundingBox = polyline.getNumberOfPoints() > 0 ?
                polyline.getBoundingBox() :
                new GeoBoundingBox(new GeoCoordinate(0.0, 0.0), new GeoCoordinate(0.0, 0.0));

        duration = maneuver.duration;
        // -1 marks a distance the maneuver does not provide.
        distance = maneuver.distance.orElse(-1);
    }

    public Maneuver.Action getAction() {
        return action;
    }

    public Maneuver.Direction getDirection() {
        return direction;
    }

    public String getInstruction() {
        return instruction;
    }

    public List<GeoCoordinate> getCoordinates() {
        // Returns the stored list itself rather than a copy.
        return coordinates;
    }

    public String getNextRoad() {
        return nextRoad;
    }

    public String getNextNumber() {
        return nextNumber;
    }

    public GeoBoundingBox getBoundingBox() {
        return boundingBox;
    }

    public long getDuration() { return duration; }

    public int getDistance() { return distance; }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        // Uses instanceof, so a subclass instance can compare equal to a RouteManeuver.
        if(!(obj instanceof RouteManeuver)) return false;

        RouteManeuver m = (RouteManeuver)obj;

        return (action == m.action)
            && (direction == m.direction)
            && instruction.equals(m.instruction)
            && coordinates.equals(m.coordinates)
            && nextNumber.equals(m.nextNumber)
            && nextRoad.equals(m.nextRoad)
            && boundingBox.equals(m.boundingBox)
            && (duration == m.duration)
            && (distance == m.distance);
    }

    @Override
    public int hashCode() {
        int res = action.hashCode();
        res = 31 * res + direction.hashCode();
        res = 31 * res + instruction.hashCode();
        res = 31 * res + coordinates.hashCode();
        res = 31 * res + nextNumber.hashCode();
        res = 31 * res + nextRoad.hashCode();
        res = 31 * res + boundingBox.hashCode();
        // Folds the 64-bit duration into an int by XOR-ing its high and low halves. For example
        // 0x100000005 gives 1 ^ 5 = 4.
        res = 31 * res + (int)(duration ^ (duration >>> 32));
        res = 31 * res + distance;
        return res;
    }

    public static void setManeuverFactory(ObjectFactory<Maneuver, RouteManeuver> factory) {
        RouteManeuver.maneuverFactory = factory;
    }

    /**
     * Returns null for null input. Otherwise every non-null maneuver goes through the shared
     * factory.
     */
    static Maneuver toManeuver(RouteManeuver routeManeuver) {
        Maneuver maneuver = null;
        if (routeManeuver != null) {
            maneuver = maneuverFactory.create(routeManeuver);
        }
        return maneuver;
    }
}
