/*
 * Wraps a TransitRouteResult and answers every query by delegating to it, so the wrapper keeps no
 * state of its own. When this class is first initialized, the static block registers two
 * converters with TransitRouteResult. One unwraps a result to its implementation, and the other
 * wraps an implementation in a new result.
 */
package com.here.android.mpa.routing;

import com.here.android.mpa.urbanmobility.Alert;
import com.here.android.mpa.urbanmobility.ErrorCode;
import com.here.android.mpa.urbanmobility.Link;
import com.here.android.mpa.urbanmobility.Operator;
import com.nokia.maps.BgFactory;
import com.nokia.maps.ObjectFactory;
import com.nokia.maps.transit.TransitRouteResult;

import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

/**
 * The result of a transit route calculation: the routes, or the error.
 */
public class UMCalculateResult {

    /**
     * A route option the service could not keep.
     */
    public enum ViolatedOption {
        MAXIMUM_WALKING_DISTANCE,
        MAXIMUM_CHANGES_COUNT,
        RESTRICT_TRANSIT_TYPES,
        WALKING_SPEED
    }

    static {
        TransitRouteResult.setConverters(new BgFactory<UMCalculateResult, TransitRouteResult>() {
            @Override
            public TransitRouteResult get(UMCalculateResult key) {
                // A null wrapper maps to null instead of throwing, so callers can unwrap an absent
                // result.
                return key != null ? key.impl : null;
            }
        }, new ObjectFactory<UMCalculateResult, TransitRouteResult>() {
            @Override
            public UMCalculateResult create(TransitRouteResult impl) {
                // Creates a fresh wrapper on each call, and equals is not overridden, so wrapping
                // the same implementation twice gives two unequal objects.
                return new UMCalculateResult(impl);
            }
        });
    }

    final TransitRouteResult impl;

    UMCalculateResult(TransitRouteResult impl) {
        this.impl = impl;
    }

    public ErrorCode getError() {
        return impl.getErrorCode();
    }

    /**
     * @return the service's text of the error, or ""
     */
    public String getErrorMessage() {
        return impl.getErrorMessage();
    }

    public List<UMRouteResult> getRoutes() {
        return impl.getRouteResults();
    }

    public Collection<Link> getLinks() {
        return impl.getLinks();
    }

    public Collection<Alert> getAlerts() {
        return impl.getAlerts();
    }

    public Collection<Operator> getOperators() {
        return impl.getOperators();
    }

    public EnumSet<ViolatedOption> getViolatedOptions() {
        return impl.getViolatedOptions();
    }
}
