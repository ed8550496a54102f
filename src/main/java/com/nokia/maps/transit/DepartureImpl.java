/*
 * Builds a departure entry from an SDK Departure, filling the inherited TransitEvent fields and
 * adding platform, frequency, alternative departures and station. Each nested SDK object is first
 * wrapped in its own helper class, then turned into the public type through that class's static
 * converter. equals and hashCode extend the superclass versions with the four fields added here.
 * toDeparture exposes the object as a public Departure through the factory set with setFactory.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.AlternativeDeparture;
import com.here.android.mpa.urbanmobility.Departure;
import com.here.android.mpa.urbanmobility.DepartureFrequency;
import com.here.android.mpa.urbanmobility.Station;
import com.here.api.transit.sdk.model.AlternativeDep;
import com.here.api.transit.sdk.model.Line;
import com.nokia.maps.ClassRegistrar;
import com.nokia.maps.ObjectFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DepartureImpl extends TransitEvent {
    private static ObjectFactory<Departure, DepartureImpl> factory;

    private String platform;
    private DepartureFrequency frequency;
    private List<AlternativeDeparture> alternatives;
    private Station station;

    static {
        ClassRegistrar.register(Departure.class);
    }

    protected DepartureImpl(com.here.api.transit.sdk.model.Departure stop) {
        // Without a line, the label is empty.
        if (stop.line.isPresent()) {
            Line line = stop.line.get();
            this.line = LineImpl.toLine(new LineImpl(line));
            // The label is the line's direction, and it is empty when the line has none.
            this.label = line.direction.orElse("");
            // Without an operator on the line, this constructor leaves the operator field
            // untouched.
            if (line.operator.isPresent()) {
                this.operator = OperatorImpl.toOperator(new OperatorImpl(line.operator.get()));
            }
        } else {
            this.label = "";
        }

        // Without a time, the date field is not assigned here.
        if (stop.time.isPresent()) {
            this.date = stop.time.get();
        }

        // An absent platform becomes the empty string, so equals and hashCode can call platform
        // methods without a null check.
        this.platform = stop.platform.isPresent() ? stop.platform.get() : "";

        // hasRealTimeInfo records whether real-time info was present; without it the departure is
        // neither cancelled nor delayed.
        if (stop.realTimeInfo.isPresent()) {
            this.hasRealTimeInfo = true;
            this.realTimeInfo = RealTimeInfoWrapper.toRealTimeInfo(new RealTimeInfoWrapper(stop.realTimeInfo.get()));
            readRealTimeFlags();
        } else {
            this.hasRealTimeInfo = false;
        }

        if (stop.station.isPresent()) {
            this.station = TransitStation.toStation(new TransitStation(stop.station.get()));
        }

        if (stop.frequency.isPresent()) {
            frequency = DepartureFrequencyInfo.toDepartureFrequency(new DepartureFrequencyInfo(stop.frequency.get()));
            // Alternatives come only from the frequency block. Each one is wrapped as a
            // TransitDeparture and unwrapped to the public AlternativeDeparture.
            List<AlternativeDep> sdkAlternatives = stop.frequency.get().getAlternatives();
            if (sdkAlternatives.isEmpty()) {
                // Both empty cases use the immutable empty list, so alternatives is never null and
                // equals and hashCode use it directly.
                alternatives = Collections.emptyList();
            } else {
                alternatives = new ArrayList<AlternativeDeparture>(sdkAlternatives.size());

                for (AlternativeDep item : sdkAlternatives) {
                    alternatives.add(TransitDeparture.unwrap(new TransitDeparture(item)));
                }
            }
        } else {
            alternatives = Collections.emptyList();
        }
    }

    public String getPlatform() {
        return platform;
    }

    public DepartureFrequency getFrequency() {
        return frequency;
    }

    public List<AlternativeDeparture> getAlternatives() {
        // Returns a read-only view over the internal list; callers cannot modify it.
        return Collections.unmodifiableList(alternatives);
    }

    public Station getStation() {
        return station;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        DepartureImpl that = (DepartureImpl) o;
        // Frequency and station may be null and are compared null-safely, while platform and
        // alternatives are always set by the constructor.
        return platform.equals(that.platform) &&
                (frequency != null ? frequency.equals(that.frequency) :
                        that.frequency == null) &&
                alternatives.equals(that.alternatives) &&
                (station != null ? station.equals(that.station) :
                        that.station == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + platform.hashCode();
        result = 31 * result + (frequency != null ? frequency.hashCode() : 0);
        result = 31 * result + alternatives.hashCode();
        result = 31 * result + (station != null ? station.hashCode() : 0);
        return result;
    }

    public static void setFactory(final ObjectFactory<Departure, DepartureImpl> factory) {
        DepartureImpl.factory = factory;
    }

    static Departure toDeparture(DepartureImpl stop) {
        Departure ret = null;

        if (stop != null) {
            // A null departure yields null; otherwise setFactory must have run first.
            ret = factory.create(stop);
        }

        return ret;
    }
}
