package com.here.android.mpa.search;

import com.nokia.maps.annotation.Internal;
import com.nokia.maps.annotation.Online;

import java.util.Date;

/**
 * A departure on a page of a transit schedule.
 */
@Online
public class TransitDeparture {

    private final String lineId;
    private final Date time;

    @Internal
    public TransitDeparture(String lineId, Date time) {
        this.lineId = lineId;
        // The Date is kept as given, so a caller who later changes it changes this departure too.
        this.time = time;
    }

    /**
     * Returns the identifier of the line, a key of {@link TransitSchedulePage#getLines()}
     */
    public String getLineId() {
        return lineId;
    }

    public Date getTime() {
        // Hands out a copy so callers can't change the stored time; null stays null.
        return time != null ? new Date(time.getTime()) : null;
    }
}
