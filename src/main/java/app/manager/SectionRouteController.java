/*
 * Keeps the current set of route alternatives and the active route plan, both guarded by this
 * object's monitor. updateRoute picks the alternatives whose base token matches the new route and
 * hands them to applyRoute. applyRoute builds the plan with RouteBuilder and notifies every
 * registered map listener. reset and clear both drop the two references, but only reset notifies
 * listeners, and getPathShape derives bounds from the plan, else the route summary, else the
 * alternatives' info.
 */
package app.manager;

import g.a.tf.model.Bounds;
import app.ui2.AbstractMapController;
import app.map.listeners.MapCallbacks;
import app.map.listener.MapListener;
import app.gps.GpsListener;
import app.gps.GpsLocationManager;
import app.gps.GpsSource;
import navi.route.callbacks.RouteMarker;
import navi.route.plan.RouteBuilder;
import navi.route.plan.RouteDescriptor;
import app.util.RouteFlag;

import java.util.ArrayList;
import java.util.List;

/**
 * Responsible for tracking the user route.
 */
public class SectionRouteController implements MapCallbacks {
    public RouteAlternatives currentRoute;
    public final GpsSource owner;

    public GpsListener snapshot;
    public RouteMarker routeRef;
    public AbstractMapController config;

    public SectionRouteController(GpsSource owner) {
        this.owner = owner;
    }

    public synchronized void reset() {
        routeRef = null;
        currentRoute = null;

        for (MapListener listener : this.listeners) {
            listener.onReset2();
        }
    }

    /**
     * The matching and the rebuild share one lock, so the current route cannot change between
     * them. Each alternative's getBaseRouteToken() is compared with route.routeToken, and route
     * must be non-null.
     */
    public void updateRoute(AlternativeRoute route, RouteFlag flag) {
        List<AlternativeRoute> altRoutes = new ArrayList<>();

        synchronized (this) {
            if (getCurrentRoute() != null) {
                // Only alternatives whose base token equals the new route's token are kept; with
                // no current route, the list passed on is empty.
                for (AlternativeRoute r : getCurrentRoute().alternativeRoutes) {
                    if (route.routeToken.equals(r.getBaseRouteToken())) {
                        altRoutes.add(r);
                    }
                }
            }

            applyRoute(route, altRoutes, flag);
        }
    }

    public synchronized RouteMarker getRouteRef() {
        return routeRef;
    }

    public final void applyRoute(AlternativeRoute route, List<AlternativeRoute> alternativeRoutes, RouteFlag flag) {
        // Java monitors are re-entrant, so calls from updateRoute and removeSection, which already
        // hold this lock, proceed.
        synchronized (this) {
            routeRef = routeBuilder.buildPlan(route, alternativeRoutes);

            // The GPS listener is detached while listeners are notified and re-attached afterwards
            boolean hasListener = ((GpsLocationManager)owner).removeListener(snapshot);
            for (MapListener listener : this.listeners) {
                listener.onRouteEvent(route, flag);
            }

            // The listener is re-added only if removeListener reported it was registered. Both
            // casts require owner to be a GpsLocationManager.
            if (hasListener) ((GpsLocationManager)owner).addListener(snapshot);
        }
    }

    /**
     * Each fallback takes the lock separately, so routeRef may change between the steps.
     */
    public Bounds getPathShape() {
        synchronized (this) {
            if (routeRef != null) {
                RouteMarker sharedRouteRef = routeRef;
                // routeRef is assumed to be a RouteDescriptor, and createSegment receives null
                // here.
                return ((RouteDescriptor) sharedRouteRef).createSegment(null);
            }
        }

        AlternativeRoute route = getRoute();
        if (route != null) {
            return route.getSummary();
        }

        RouteAlternatives current;
        synchronized (this) {
            current = currentRoute;
        }

        if (current != null) {
            return current.info.getBounds();
        }

        return null;
    }

    public synchronized AlternativeRoute getRoute() {
        AlternativeRoute ret = null;
        if (routeRef != null) {
            ret = ((RouteDescriptor) routeRef).route;
        }

        return ret;
    }

    public void setCurrentRoute(RouteAlternatives route) {
        synchronized (this) {
            currentRoute = route;
        }
    }

    public RouteAlternatives getCurrentRoute() {
        synchronized (this) {
            return currentRoute;
        }
    }

    public void clear() {
        synchronized (this) {
            routeRef = null;
            currentRoute = null;
        }
    }

    public void removeSection(AlternativeRoute section) {
        synchronized (this) {
            if (routeRef != null) {
                // currentRoute is assumed non-null whenever routeRef is set. Only a removal from
                // the plan's own list rebuilds the plan, flagged LIVE_ROUTE_SKIPPED.
                currentRoute.alternativeRoutes.remove(section);

                List<AlternativeRoute> alts = ((RouteDescriptor) routeRef).routes;
                boolean removed = alts.remove(section);
                if (removed) {
                    applyRoute(((RouteDescriptor) routeRef).route, alts, RouteFlag.LIVE_ROUTE_SKIPPED);
                }
            }
        }
    }

    /**
     * volatile covers only replacement of the list reference; reset and applyRoute iterate the
     * ArrayList itself under this lock.
     */
    public volatile List<MapListener> listeners = new ArrayList<>();
    public final RouteBuilder routeBuilder = new RouteBuilder();
}
