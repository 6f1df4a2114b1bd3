/*
 * Keeps the displayed alternative routes in step with the route candidates and the live route. It
 * tells SectionRouteController listeners when a route drops out, or when the primary route moves
 * away from the live one. Each onRoutesReady narrows routes to those still in the live route info,
 * then removes sections for any no longer among the candidates, then adopts the candidates.
 * lastSegment holds the last primary token, so a switch is reported once.
 */
package app.guidance.alerts;

import app.map.listeners.MapCallbacks;
import app.map.listeners.MapHost;
import app.map.tiles.request.RouteController;
import app.map.tiles.request.RouteTileCallback;
import app.manager.AlternativeRoute;
import app.manager.RouteSection;
import app.manager.SectionRouteController;
import navi.route.plan.RouteDescriptor;
import app.model2.HashWrapper;
import app.route.RouteEntry;
import app.route.snap.CandidateRouteTracker;
import app.route.snap.SnapResult;
import app.snap.api.SnapCallback;
import app.util.RouteFlag;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RouteTracker implements MapHost {
    public final RouteTileCallback navState;
    public final SnapCallback routeSource;
    /**
     * Token of the primary route seen on the previous call; it is compared by reference.
     */
    public HashWrapper lastSegment;
    /**
     * Null until the first call and again after a switch away from the live route. When null, the
     * next call adopts the candidates without any removals.
     */
    public List<AlternativeRoute> routes;
    public final List<MapCallbacks> listeners = new ArrayList<>();

    public RouteTracker(RouteTileCallback routePlanner, SnapCallback routeSource) {
        navState = routePlanner;
        this.routeSource = routeSource;
    }

    public final void notifyListeners(RouteSection remove) {
        // Each registered listener must be a SectionRouteController and the section an
        // AlternativeRoute, because both are cast.
        for (SectionRouteController listener : (List<SectionRouteController>) (List) listeners) {
            listener.updateRoute((AlternativeRoute) remove, RouteFlag.CHANGED_TO_LIVE_ROUTE);
        }
    }

    @Override
    public void onRoutesReady(SnapResult request, AlternativeRoute primary, Collection<RouteEntry> segments) {
        HashWrapper currentSegment = null;
        if (((RouteController) navState).getRouteInfo() != null && routes != null && !routes.isEmpty()) {
            // remove any missing routes from displayed that are not in live route
            List<AlternativeRoute> liveRoutes = ((RouteDescriptor) ((RouteController) navState).getRouteInfo()).routes;
            List<AlternativeRoute> newlyDisplayed = new ArrayList<>();
            for (AlternativeRoute route : routes) {
                // Routes absent from the live route info are dropped here without a removeSection
                // call.
                if (liveRoutes.contains(route)) {
                    newlyDisplayed.add(route);
                }
            }
            routes = newlyDisplayed;
        }
        List<AlternativeRoute> displayed = ((CandidateRouteTracker) routeSource).findCandidates();
        if (routes == null) {
            routes = displayed;
        } else {
            //remove no longer included routes
            for (AlternativeRoute route : routes) {
                if (!displayed.contains(route)) {
                    for (SectionRouteController listener : (List<SectionRouteController>) (List) listeners) {
                        listener.removeSection(route);
                    }
                }
            }
            routes = displayed;
        }
        if (primary != null && ((RouteController) navState).getRouteInfo() != null) {
            AlternativeRoute liveAlternative = ((RouteDescriptor) ((RouteController) navState).getRouteInfo()).route;
            currentSegment = primary.routeToken;
            HashWrapper liveRoute = liveAlternative.routeToken;
            // Reference comparison: a new primary token that is not the live route's resets routes
            // and notifies once. The same primary on the next call is not reported again.
            if (lastSegment != currentSegment && currentSegment != liveRoute) {
                routes = null;
                notifyListeners(primary);
            }
            lastSegment = currentSegment;
        }
    }

    @Override
    public void onClear() {

    }
}
