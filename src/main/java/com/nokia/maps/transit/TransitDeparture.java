/*
 * Builds a departure from an SDK alternative departure by filling fields inherited from
 * TransitEvent: the wrapped line, its direction as label, its operator, the time and real-time
 * data. A static mapper set through setDepartureMapper converts it back to AlternativeDeparture in
 * unwrap.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.AlternativeDeparture;
import com.here.api.transit.sdk.model.AlternativeDep;
import com.here.api.transit.sdk.model.Line;
import com.nokia.maps.ClassRegistrar;
import com.nokia.maps.ObjectFactory;

public class TransitDeparture extends TransitEvent {
    static {
        ClassRegistrar.register(AlternativeDeparture.class);
    }

    /**
     * Without a line, label becomes "", while operator and this.line stay unset. Date and
     * realTimeInfo are set only when present; without realTimeInfo both flags stay false.
     */
    protected TransitDeparture(AlternativeDep altDep) {
        if (altDep.line.isPresent()) {
            Line line = altDep.line.get();
            // Line, label and operator all come from the same SDK line; an absent direction gives
            // the label "" and an absent operator leaves operator unset.
            this.line = LineImpl.toLine(new LineImpl(line));
            label = line.direction.orElse("");
            if (line.operator.isPresent()) {
                operator = OperatorImpl.toOperator(new OperatorImpl(line.operator.get()));
            }
        } else {
            label = "";
        }
        if (altDep.time.isPresent()) {
            date = altDep.time.get();
        }
        // hasRealTimeInfo mirrors whether real-time info was supplied.
        if (altDep.realTimeInfo.isPresent()) {
            hasRealTimeInfo = true;
            realTimeInfo = RealTimeInfoWrapper.toRealTimeInfo(new RealTimeInfoWrapper(altDep.realTimeInfo.get()));
            // readRealTimeFlags is called only after realTimeInfo has been assigned, and not at
            // all when real-time info is absent.
            readRealTimeFlags();
        } else {
            hasRealTimeInfo = false;
        }
    }

    private static ObjectFactory<AlternativeDeparture, TransitDeparture> departureMapper;

    public static void setDepartureMapper(ObjectFactory<AlternativeDeparture, TransitDeparture> departureMapper) {
        TransitDeparture.departureMapper = departureMapper;
    }

    /**
     * Null gives null; any other departure is passed to the shared mapper.
     */
    static AlternativeDeparture unwrap(TransitDeparture departure) {
        AlternativeDeparture dep = null;
        if (departure != null) {
            dep = departureMapper.create(departure);
        }
        return dep;
    }

}
