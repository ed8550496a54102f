package com.here.android.mpa.urbanmobility;

import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.NearbyCoverageResultImpl;

/**
 * The transit coverage near a point.
 */
public class NearbyCoverageResult extends TransitObject<NearbyCoverageResultImpl> {
    static {
        NearbyCoverageResultImpl.setResultFactory(new ObjectFactory<NearbyCoverageResult, NearbyCoverageResultImpl>() {
            @Override
            public NearbyCoverageResult create(NearbyCoverageResultImpl impl) {
                return new NearbyCoverageResult(impl);
            }
        });
    }

    NearbyCoverageResult(NearbyCoverageResultImpl impl) {
        super(impl);
    }

    /**
     * The kind of coverage at the point. The stations and lines found are in
     * getExploredCoverage().
     */
    public CoverageType getType() {
        return impl.getType();
    }

    /**
     * Holds the radius searched and the stations and lines found within it.
     */
    public ExploredCoverage getExploredCoverage() {
        return impl.getExploredCoverage();
    }

    /**
     * @return the city the point is in, or null when it is in none
     */
    public City getCity() {
        return impl.getCity();
    }
}
