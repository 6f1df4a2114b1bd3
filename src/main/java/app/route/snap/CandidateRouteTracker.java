/*
 * Tracks which alternative routes the device is currently near, so that only those routes get
 * snapped on each fix. positionUpdated stores every fix in lastSignal, and updateTargets replaces
 * the map of each route's latest successfully snapped position. findCandidates keeps a route when
 * its first checkpoint point, or its last recorded snapped position, lies close to the last fix.
 * Both map accesses lock on the instance.
 */
package app.route.snap;

import app.util.GeoMath;
import app.geo2.Coordinate;
import app.model2.LocationInfo;
import app.snap.api.SnapCallback;
import app.snap.result.SnapResult;
import app.map.tiles.request.RouteController;
import app.manager.AlternativeRoute;
import app.manager.Path2;
import navi.route.callbacks.RouteMarker;
import navi.route.plan.RouteDescriptor;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class CandidateRouteTracker implements SnapCallback {
    /**
     * Holds only routes whose most recent snap succeeded; updateTargets and matchesRecent read and
     * write it under this object's monitor.
     */
    public final AbstractMap<AlternativeRoute, Coordinate> candidateTargets = new HashMap<>();
    public final AtomicReference<Coordinate> lastSignal = new AtomicReference<>();
    public final RouteController source;

    public CandidateRouteTracker(RouteController source) {
        this.source = source;
    }

    public List<AlternativeRoute> findCandidates() {
        List<AlternativeRoute> result = new ArrayList<>();

        RouteMarker info = source.getRouteInfo();
        if (info == null) {
            return result;
        }

        List<AlternativeRoute> allRoutes = ((RouteDescriptor) info).routes;
        Coordinate current = lastSignal.get();

        for (AlternativeRoute route : allRoutes) {

            // Index into the route's routePoints for its first checkpoint; checkpointIndices must
            // have at least one entry.
            int firstIdx = route.checkpointIndices[0];

            // The distance is scaled by 1000 and compared with 50, the same threshold
            // matchesRecent uses.
            boolean isNearStart = (GeoMath.distance(current, route.routeDefinition.routePoints.get(firstIdx)) * 1000.0) < 50.0;
            // Short-circuits, so the map lookup runs only for routes that are not near their start
            // point.
            boolean matchesRecent = isNearStart || matchesRecent(route, current);

            if (matchesRecent) result.add(route);
        }
        return result;
    }

    public synchronized void updateTargets(List<SnapResult> targets) {
        // Clearing first drops routes whose snap failed this time. If a route appears twice, its
        // later successful result wins.
        candidateTargets.clear();

        for (SnapResult sp : targets) {
            if (sp.snappingSucceeded)
                candidateTargets.put(sp.route, sp.snappedPosition);

        }
    }

    public final boolean matchesRecent(AlternativeRoute route, Coordinate current) {
        Coordinate last;
        synchronized (this) {
            last = candidateTargets.get(route);
        }
        // Null means no successful snap was recorded for the route, which counts as no match.
        return last != null && GeoMath.distance(current, last) * 1000.0 < 50.0;
    }

    @Override
    public void positionUpdated(boolean forced, LocationInfo location, float fps, boolean precise) {
        lastSignal.set(location.location);
    }

    @Override
    public void positionLost() {
    }
}
