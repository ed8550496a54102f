/*
 * Checks that LocationRelay.forSource hooks a LocationDataSource and passes its location and
 * status callbacks to the one listener set on it. Source turns the data source's callbacks into
 * methods the tests call directly, and Recorder keeps what arrives in order. The tests cover
 * passing a location through, the status range filter, and that a relay listens only to its own
 * source.
 */
package com.nokia.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.location.Location;
import android.location.LocationManager;
import android.location.LocationProvider;

import com.here.android.mpa.common.LocationDataSource;
import com.here.android.mpa.common.PositioningManager.LocationMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationRelayTest {

    /**
     * Gives the tests a way to fire the callbacks that a data source makes when a fix or a
     * provider status changes.
     */
    private static class Source extends LocationDataSource {
        void update(LocationMethod method, Location location) {
            onLocationUpdated(method, location);
        }

        void status(LocationMethod method, int status) {
            onStatusUpdated(method, status);
        }
    }

    private static class Recorder implements LocationListener {
        /**
         * Lists grow in arrival order. The location method argument is ignored because the tests
         * only check values.
         */
        final List<Location> locations = new ArrayList<Location>();
        final List<Integer> statuses = new ArrayList<Integer>();

        @Override
        public void onLocationChanged(LocationMethod locationMethod, Location location) {
            locations.add(location);
        }

        @Override
        public void onStatusChanged(LocationMethod locationMethod, int status) {
            statuses.add(status);
        }
    }

    @Test
    public void sourceUpdatesReachTheListenerHandedIn() {
        Source source = new Source();
        Recorder listener = new Recorder();
        LocationRelay.forSource(source).setListener(listener);

        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(52.53);
        location.setLongitude(13.38);
        source.update(LocationMethod.GPS, location);

        assertEquals(1, listener.locations.size());
        // The listener gets the very Location object the source passed, not a copy.
        assertSame(location, listener.locations.get(0));
    }

    @Test
    public void onlyStatusesInProviderRangeAreForwarded() {
        Source source = new Source();
        Recorder listener = new Recorder();
        LocationRelay.forSource(source).setListener(listener);

        // These calls bracket the three Android provider constants, OUT_OF_SERVICE (0) to
        // AVAILABLE (2). The values -1 and 3 are dropped and the three in range arrive in order.
        source.status(LocationMethod.NETWORK, LocationProvider.OUT_OF_SERVICE - 1);
        source.status(LocationMethod.NETWORK, LocationProvider.OUT_OF_SERVICE);
        source.status(LocationMethod.NETWORK, LocationProvider.TEMPORARILY_UNAVAILABLE);
        source.status(LocationMethod.NETWORK, LocationProvider.AVAILABLE);
        source.status(LocationMethod.NETWORK, LocationProvider.AVAILABLE + 1);

        assertEquals(3, listener.statuses.size());
        assertEquals(LocationProvider.OUT_OF_SERVICE, (int) listener.statuses.get(0));
        assertEquals(LocationProvider.AVAILABLE, (int) listener.statuses.get(2));
    }

    @Test
    public void eachSourceHasItsOwnRelay() {
        Source first = new Source();
        Source second = new Source();
        Recorder listener = new Recorder();
        LocationRelay.forSource(first).setListener(listener);

        // The listener sits on the first source's relay, so an update from the second source must
        // not reach it.
        second.update(LocationMethod.GPS, new Location(LocationManager.GPS_PROVIDER));

        assertEquals(0, listener.locations.size());
    }
}
