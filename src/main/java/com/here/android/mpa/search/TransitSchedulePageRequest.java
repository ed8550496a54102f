/*
 * Request for one page of a transit schedule, producing a TransitSchedulePage. The constructor
 * passes the implementation to Request and also keeps it in nativeRequest, which the unwrapping
 * factory returns. hashCode and equals use the inherited pimpl instead. The other factory wraps an
 * implementation and maps null to null.
 */
package com.here.android.mpa.search;

import com.nokia.maps.PlacesTransitSchedulePageRequest;
import com.nokia.maps.ObjectFactory;
import com.nokia.maps.annotation.Online;
import com.nokia.maps.BgFactory;

/**
 * The class that represents a request for a page of a transit schedule.
 */
public class TransitSchedulePageRequest extends Request<TransitSchedulePage> {

    private PlacesTransitSchedulePageRequest nativeRequest;

    static {
        PlacesTransitSchedulePageRequest.setFactories(new BgFactory<TransitSchedulePageRequest, PlacesTransitSchedulePageRequest>() {

            @Override
            public PlacesTransitSchedulePageRequest get(TransitSchedulePageRequest key) {
                // There is no null check here, unlike the creating factory, so a null key throws
                // NullPointerException.
                return key.nativeRequest;
            }

        }, new ObjectFactory<TransitSchedulePageRequest, PlacesTransitSchedulePageRequest>() {

            @Override
            public TransitSchedulePageRequest create(PlacesTransitSchedulePageRequest other) {
                return other != null ? new TransitSchedulePageRequest(other) : null;
            }
        });
    }

    @Online
    TransitSchedulePageRequest(PlacesTransitSchedulePageRequest request) {
        super(request);
        // The unwrapping factory reads this field, which is already typed as
        // PlacesTransitSchedulePageRequest, so it needs no cast of pimpl.
        nativeRequest = request;
    }

    /**
     * Instructs request to execute asynchronously.
     *
     * @param listener the results listener that is to receive the result of the search
     * @return error code
     */
    @Online
    @Override
    public ErrorCode execute(ResultListener<TransitSchedulePage> listener) {
        return super.execute(listener);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null pimpl yields 31; otherwise the result is 31 plus the implementation's hash.
        result = prime * result + ((pimpl == null) ? 0 : pimpl.hashCode());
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
        TransitSchedulePageRequest other = (TransitSchedulePageRequest) obj;
        // Wrappers around the same or equal implementations compare equal, and two with null pimpl
        // also match.
        return pimpl == null ? other.pimpl == null : pimpl.equals(other.pimpl);
    }
}
