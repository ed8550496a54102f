/*
 * Builds a transit route over a route plan from the service's route model, converting each section
 * through RouteSectionImpl and its factory, which must be set first.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.routing.RoutePlan;
import com.here.android.mpa.urbanmobility.RouteSection;
import com.here.api.transit.sdk.model.Route;
import com.here.api.transit.sdk.model.Section;
import com.nokia.maps.RouteBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A transit route of the service over the plan it was calculated for: its sections in order.
 */
public class RouteAdapter extends RouteBase {

    private final List<RouteSection> sections;

    RouteAdapter(RoutePlan routePlan, Route route) {
        super(routePlan);
        // Sized to the model's sections and filled in their order; a route with no sections gives
        // an empty list.
        sections = new ArrayList<RouteSection>(route.sections.size());
        for (Section section : route.sections) {
            sections.add(RouteSectionImpl.toRouteSection(new RouteSectionImpl(section)));
        }
    }

    @Override
    public List<RouteSection> getSections() {
        return Collections.unmodifiableList(sections);
    }
}
