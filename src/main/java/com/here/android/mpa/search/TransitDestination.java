package com.here.android.mpa.search;

import com.nokia.maps.annotation.Internal;
import com.nokia.maps.annotation.Online;

/**
 * A destination reached from a place on one of its lines.
 */
@Online
public class TransitDestination {

    private final String lineId;
    private final String title;

    @Internal
    public TransitDestination(String lineId, String title) {
        // Both values are stored as given; nothing checks that lineId names a known line.
        this.lineId = lineId;
        this.title = title;
    }

    /**
     * Returns the identifier of the line, a key of {@link TransitLinesAttribute#getLines()}
     */
    public String getLineId() {
        return lineId;
    }

    public String getTitle() {
        return title;
    }
}
