/*
 * Converts one transit SDK station into the public Station form. The constructor copies the name,
 * identifiers, accessibility flags, address, location, lines and line categories once, replacing
 * absent optional SDK fields with fixed defaults. Each line is converted through LineImpl and
 * LineCategoryInfo with their own factories. toStation then wraps the data object as a Station
 * through the registered factory, and StationWithDepartureBoardImpl reuses this constructor.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.urbanmobility.Address;
import com.here.android.mpa.urbanmobility.Line;
import com.here.android.mpa.urbanmobility.LineCategory;
import com.here.android.mpa.urbanmobility.Station;
import com.nokia.maps.ClassRegistrar;
import com.nokia.maps.ObjectFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class TransitStation {

    private String name;
    private String id;
    private boolean blindGuide;
    private boolean elevator;
    private boolean escalator;
    private boolean hasBoard;
    private String info;
    private Address address;
    private GeoCoordinate location;
    private Collection<Line> lines;
    private Set<LineCategory> lineCategories;
    private int distanceToStation;
    private long durationToStationSeconds;


    protected TransitStation(com.here.api.transit.sdk.model.Station station) {
        this.name = station.name;
        // A station without an id or info gets the empty string, so equals and hashCode, which
        // call id.equals and id.hashCode, still work for it.
        this.id = station.id.orElse("");
        this.info = station.info.orElse("");
        this.address = AddressWrapper.toAddress(new AddressWrapper(station.address));
        // Address and location both come from station.address, so they describe the same point.
        this.location = CoordinateUtils.toGeoCoordinate(station.address.location);
        this.blindGuide = station.blindguide.orElse(false);
        this.elevator = station.elevator.orElse(false);
        this.escalator = station.escalator.orElse(false);
        this.hasBoard = station.hasBoard;
        // -1 marks an unknown distance or duration, so callers must not read it as a real value.
        this.distanceToStation = station.distanceToStation.orElse(-1);
        this.durationToStationSeconds = station.durationToStationSeconds.orElse(-1L);
        Collection<com.here.api.transit.sdk.model.Line> tLines = station.getLines();
        // With no lines, both collections are the shared immutable empty ones.
        if (tLines.isEmpty()) {
            this.lines = Collections.emptyList();
            this.lineCategories = Collections.emptySet();
        } else {
            // lines keeps every converted line in order, while lineCategories is a set, so three
            // lines of the same category add just one category.
            this.lines = new ArrayList<>(tLines.size());
            this.lineCategories = new HashSet<>();
            for (com.here.api.transit.sdk.model.Line line : tLines) {
                this.lines.add(LineImpl.toLine(new LineImpl(line)));
                this.lineCategories.add(LineCategoryInfo.toLineCategory(new LineCategoryInfo(line)));
            }
        }
    }

    public String getName() { return name; }
    public String getId() { return id; }
    public boolean hasBlindGuide() { return blindGuide; }
    public boolean hasElevator() { return elevator; }
    public boolean hasEscalator() { return escalator; }
    public boolean hasBoard() { return hasBoard; }
    public String getInfo() { return info; }
    public Address getAddress() { return address; }
    public GeoCoordinate getLocation() { return location; }
    public Collection<Line> getLines() { return Collections.unmodifiableCollection(lines); }
    public Set<LineCategory> getLineCategories(){ return Collections.unmodifiableSet(lineCategories); }
    public int getDistanceToStation(){ return distanceToStation;}
    public long getDurationToStationSeconds(){ return durationToStationSeconds;}

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        TransitStation that = (TransitStation) o;
        // Equality uses only name, id, location, lines and lineCategories. Two stations that
        // differ just in info, address, flags, distance or duration are equal.
        return  name.equals(that.name) &&
                id.equals(that.id) &&
                location.equals(that.location) &&
                lines.equals(that.lines) &&
                lineCategories.equals(that.lineCategories);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, with the usual 31 multiplier, so equal
        // stations hash alike.
        int result = name.hashCode();
        result = 31 * result + id.hashCode();
        result = 31 * result + location.hashCode();
        result = 31 * result + lines.hashCode();
        result = 31 * result + lineCategories.hashCode();
        return result;
    }

    // ****    STATIC FIELDS AND METHODS         ***********************************************

    static {
        ClassRegistrar.register(Station.class);
    }

    private static ObjectFactory<Station , TransitStation> factory;

    public static void setFactory(final ObjectFactory<Station, TransitStation> factory) {
        TransitStation.factory = factory;
    }

    /**
     * Null gives null. A non-null call needs setFactory to have run first.
     */
    static Station toStation(final TransitStation impl) {
        Station result = null;
        if ( impl != null) {
            result = factory.create(impl);
        }
        return result;
    }
}
