/*
 * Stores an immutable point whose equality, hash and text all use the three components, so two
 * points with the same latitude and longitude but different altitudes are distinct.
 */
package com.here.android.mpa.common;

/**
 * A geographical point: latitude and longitude in degrees, and altitude in metres.
 */
public class GeoCoordinate {

    private final double latitude;
    private final double longitude;
    private final double altitude;

    public GeoCoordinate(double latitude, double longitude) {
        // The two-argument form sets altitude to 0.0, so such a point equals a three-argument
        // point only when that one's altitude is also 0.0.
        this(latitude, longitude, 0.0);
    }

    public GeoCoordinate(double latitude, double longitude, double altitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GeoCoordinate that = (GeoCoordinate) o;
        // Double.compare is used rather than ==, so NaN components equal each other and 0.0
        // differs from -0.0, which keeps equals consistent with Double.hashCode.
        return Double.compare(latitude, that.latitude) == 0 &&
                Double.compare(longitude, that.longitude) == 0 &&
                Double.compare(altitude, that.altitude) == 0;
    }

    @Override
    public int hashCode() {
        int result = Double.hashCode(latitude);
        result = 31 * result + Double.hashCode(longitude);
        result = 31 * result + Double.hashCode(altitude);
        return result;
    }

    @Override
    public String toString() {
        // Example: latitude 52.5, longitude 13.4 and the default altitude print as 52.5,13.4,0.0.
        return latitude + "," + longitude + "," + altitude;
    }
}
