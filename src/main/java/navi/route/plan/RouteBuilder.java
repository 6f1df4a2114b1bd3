/*
 * Caches the last route list and the plan built from it. buildPlan compares the current route plus
 * alternatives with the previous call's list. It builds a new RouteDescriptor with fresh
 * RouteSlices only when they differ and otherwise returns the cached plan.
 */
package navi.route.plan;

import g.a.tf.model.Bounds;
import g.a.tf.model.binary.Landmarks;
import app.manager.AlternativeRoute;
import app.manager.DistanceProfile;
import app.manager.RouteSection;
import app.manager.RouteSlices;
import app.model2.HashWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RouteBuilder {

    public List<AlternativeRoute> lastRoutes;
    public RouteDescriptor lastPlan;


    public RouteDescriptor buildPlan(final AlternativeRoute current, final List<AlternativeRoute> route) {
        // The current route comes first, so a change to it alone also forces a rebuild.
        final List<AlternativeRoute> routes = new ArrayList<AlternativeRoute>();
        routes.add(current);
        routes.addAll(route);

        // the plan is rebuilt unless every route is already known by its route token
        boolean updated = true;
        // Routes are matched by routeToken equality at the same position, so [a, b] and [b, a]
        // count as changed.
        if (lastRoutes != null && routes.size() == lastRoutes.size()) {
            // Equal sizes guarantee the iterator has an element for every new route.
            updated = false;
            final Iterator<AlternativeRoute> iterator = lastRoutes.iterator();
            for (RouteSection section : routes) {
                final HashWrapper routeToken = section.routeToken;
                final boolean found = ((RouteSection) iterator.next()).routeToken.equals(routeToken);
                if (!found) {
                    updated = true;
                    break;
                }
            }
        }

        if (updated) {
            final DistanceProfile profile = current.distanceProfile;
            final Landmarks landmarks = current.routeDefinition.routePoints;
            final List<Bounds> summaries = new ArrayList<Bounds>();
            // Only the alternatives feed the summaries; the current route contributes its distance
            // profile and route points instead.
            for (AlternativeRoute input : route) {
                summaries.add(input.getSummary());
            }
            final RouteSlices routeSlices = new RouteSlices(profile, landmarks, summaries);

            lastPlan = new RouteDescriptor(current, route, routeSlices);
        }

        // Stored on every call, even when unchanged.
        lastRoutes = routes;
        return lastPlan;
    }

}
