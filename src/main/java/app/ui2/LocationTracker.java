/*
 * Listens to navigation events to decide when to re-route automatically. When a navigation ends,
 * it tries an automatic re-route unless routes are already pending. Mode changes start waypoint
 * handling or move the camera to the next waypoint on the map controller. When the position is
 * snapped away from the route, it keeps a distance budget that must be covered first. Only after
 * that does it ask the route helper whether to re-route, and only when no candidate route is
 * within reach. Segment changes re-arm the budget; step updates and stops clear and disarm it.
 */
package app.ui2;

import app.util.GeoMath;
import app.geo2.Coordinate;
import app.guidance.alerts.ChoiceMode;
import app.guidance.alerts.NavigationListenerAdapter;
import app.guidance.alerts.RouteStep;
import app.manager.AlternativeRoute;
import app.map.tiles.request.RouteController;
import app.map.tiles.request.RouteTileCallback;
import app.map.tiles.request.RouteView;
import app.model2.HashWrapper;
import app.model2.LocationInfo;
import app.route.snap.CandidateRouteTracker;
import app.route.snap.SnapResult;
import app.snap.api.SnapCallback;

public class LocationTracker extends NavigationListenerAdapter {

    public final RouteTileCallback routeCallback;

    public final SnapCallback snapCallback;

    /**
     * The budget still to cover before a re-route is considered. Zero or less means no budget is
     * pending.
     */
    public double remainingDistance;

    /**
     * Position at the previous budget update; each new snap subtracts the distance moved from it.
     */
    public Coordinate lastPosition;

    /**
     * False only between a segment change and the first snap that sets a budget. While it is true,
     * no new budget is set.
     */
    public boolean distanceInitialized;

    public LocationTracker(RouteTileCallback routeTileCallback, SnapCallback snapCallback) {
        this.routeCallback = routeTileCallback;
        this.snapCallback = snapCallback;
    }

    @Override
    public void onFinished() {
        // The route callback is assumed to be a RouteController; any other implementation fails
        // this cast.
        RouteController routeController = (RouteController) this.routeCallback;
        if (!routeController.hasPendingRoutes()) {
            routeController.tryAutoReroute();
        }
    }

    @Override
    public void onModeChanged(ChoiceMode choiceMode) {
        RouteView tileMapView = ((RouteController) this.routeCallback).routeView;
        if (tileMapView != null) {
            AbstractMapController mapController = (AbstractMapController) tileMapView;
            // Ordinal 1 starts waypoint handling, ordinal 2 offers the switch to the next waypoint
            // of the current route if it has one, and any other mode is only logged.
            int ordinal = choiceMode.ordinal();
            if (ordinal == 1) {
                mapController.startWaypointHandling();
            } else if (ordinal != 2) {
                AbstractMapController.LOG.warn("Bad HandlingWaypointState {}", choiceMode);
            } else {
                AlternativeRoute route = mapController.routeManager.getRoute();
                if (route != null && route.hasNextWaypoint()) {
                    mapController.cameraModel.updateWaypoints(route);
                }
            }
        }
    }

    @Override
    public void onReset() {
        // Only the budget is cleared. lastPosition and the armed flag stay as they were.
        this.remainingDistance = 0.0d;
    }

    /**
     * The first snap after a segment change, on a route from the user's location and with unknown
     * speed or speed under 50, sets the budget to min(distance, 500): 1200 gives 500, 300 gives 300.
     */
    @Override
    public void onRouteRemoved(SnapResult snapResult) {
        double distance = snapResult.distance;
        LocationInfo record = snapResult.getRecord();
        // A non-null userLocationIndex means the current route starts at the user's location,
        // which is required before a budget can be set.
        Integer routeId = ((RouteController) this.routeCallback).getCurrentRoute().userLocationIndex;
        boolean initializedNow = false;
        if (routeId != null && !this.distanceInitialized) {
            Float speed = record.getSpeedKmh();
            if (speed == null || speed.floatValue() < 50.0f) {
                this.remainingDistance = Math.min(distance, 500.0d);
                this.distanceInitialized = true;
                this.lastPosition = record.location;
                initializedNow = true;
            }
        }
        // initializedNow skips the subtraction on the snap that set the budget. Example: a budget
        // of 500 and a later move whose GeoMath distance times 1000 is 120 leaves 380.
        if (!initializedNow && this.remainingDistance > 0.0d && this.lastPosition != null) {
            this.remainingDistance -= GeoMath.distance(this.lastPosition, record.location) * 1000.0d;
            this.lastPosition = record.location;
        }
        // a route refresh is only considered once the tracked distance has been covered
        if (this.remainingDistance > 0.0d) {
            return;
        }
        // An infinite distance or any route still within reach blocks the refresh.
        if (!Double.isInfinite(distance) && ((CandidateRouteTracker) this.snapCallback).findCandidates().isEmpty()) {
            RouteController routeController = (RouteController) this.routeCallback;
            // Pending routes suppress the re-route, as in onFinished; otherwise the route helper
            // decides from the distance and the snapped record.
            if (!routeController.hasPendingRoutes() && routeController.routeHelper.shouldAutoreroute(distance, record)) {
                routeController.tryAutoReroute();
            }
        }
    }

    @Override
    public void onStepsUpdated(RouteStep[] steps, float speed) {
        // Fresh steps mean the route is back in use: the budget is dropped and stays disarmed
        // until the next segment change.
        this.remainingDistance = 0.0d;
        this.lastPosition = null;
        this.distanceInitialized = true;
    }

    @Override
    public void onStopped() {
        this.remainingDistance = 0.0d;
        this.lastPosition = null;
        this.distanceInitialized = true;
    }

    @Override
    public void onSegmentChanged(int i, HashWrapper hashWrapper) {
        // Re-arms the budget: the next snap that meets the onRouteRemoved conditions can set it.
        this.distanceInitialized = false;
    }
}
