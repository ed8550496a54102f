package com.here.android.mpa.search;

import com.nokia.maps.PlacesTransitSchedulePage;
import com.nokia.maps.ObjectFactory;
import com.nokia.maps.annotation.Online;
import com.nokia.maps.BgFactory;

import java.util.List;
import java.util.Map;

/**
 * The class that represents the TransitSchedulePage object from the search request.
 */
@Online
public class TransitSchedulePage {
    /**
     * Wrapped platform page; every getter reads through it.
     */
    protected PlacesTransitSchedulePage nativePage;

    static {
        // Registered when the class loads. Pages are produced by the platform layer through this
        // factory when a page request completes.
        PlacesTransitSchedulePage.setFactories(new BgFactory<TransitSchedulePage, PlacesTransitSchedulePage>() {

            @Override
            public PlacesTransitSchedulePage get(TransitSchedulePage key) {
                // A null wrapper unwraps to null.
                return key != null ? key.nativePage : null;
            }

        }, new ObjectFactory<TransitSchedulePage, PlacesTransitSchedulePage>() {

            @Override
            public TransitSchedulePage create(PlacesTransitSchedulePage other) {
                // A null platform page gives a null wrapper.
                return other != null ? new TransitSchedulePage(other) : null;
            }
        });
    }

    /**
     * Package-private, so instances come from the registered factory or from this package.
     */
    TransitSchedulePage(PlacesTransitSchedulePage page) {
        nativePage = page;
    }

    /**
     * Returns the offset count of this page of schedule.
     *
     * @return the offset count
     */
    public int getOffsetCount() {
        return nativePage.getOffsetCount();
    }

    /**
     * Returns the request for the next page of schedule.
     *
     * @return the next page
     */
    public TransitSchedulePageRequest getNextPageRequest() {
        // Built from the wrapped page; running it with execute fetches the following page.
        return nativePage.getNextPageRequest();
    }

    /**
     * Returns the request for the previous page of schedule.
     *
     * @return the previous page
     */
    public TransitSchedulePageRequest getPreviousPageRequest() {
        // Running it with execute fetches the preceding page, in the same way as the next-page
        // request.
        return nativePage.getPreviousPageRequest();
    }

    /**
     * Returns TransitDepartures shown on this page of schedule.
     *
     * @return the list of TransitDepartures
     */
    public List<TransitDeparture> getItems() {
        return nativePage.getItems();
    }

    /**
     * Returns lines shown on this page of schedule.
     *
     * @return the mapping of the identifiers to the TransitLines
     */
    public Map<String, TransitLine> getLines() {
        // Keys are line identifiers, so departures on this page can refer to lines by id.
        return nativePage.getLines();
    }

    /**
     * Returns operators shown on this page of schedule.
     *
     * @return the mapping of the identifiers to the TransitOperators
     */
    public Map<String, TransitOperator> getOperators() {
        // Keys are operator identifiers.
        return nativePage.getOperators();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hash comes from the wrapped page only; it is 31 when that is null.
        result = prime * result
                + ((nativePage == null) ? 0 : nativePage.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        TransitSchedulePage other = (TransitSchedulePage) obj;
        return nativePage == null ? other.nativePage == null : nativePage.equals(other.nativePage);
    }
}
