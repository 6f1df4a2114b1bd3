/*
 * On each route update, clears the current trip and, for routes where isRouteTypeOne holds,
 * requests place data for the route's last waypoint. A result becomes a MallParkingFlag stored as
 * the trip. A failed request is retried after three minutes, at most three times per route. The
 * next route update resets retryCount and cancels pending retries, all of which run through one
 * handler.
 */
package app.ar.ui;

import android.os.Handler;

import app.error.ResourceError;
import app.job.JobExecutor;
import app.json.JsonObject;
import app.manager.AlternativeRoute;
import app.map.panel.TripOverlay;
import app.map.tiles.request.RouteController;
import app.model2.MallParkingFlag;
import app.model2.Waypoint;
import app.request.PlaceRequest;
import app.util.RouteFlag;
import game.response.messages.LocationDescriptorResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ManeuverLoader implements ManeuverSource {
    public static final Logger LOG = LoggerFactory.getLogger(ManeuverLoader.class);
    /**
     * Three minutes in milliseconds, 180000.
     */
    private static final long RETRY_DELAY = 3 * 60 * 1000;
    private static final int RETRY_COUNT = 3;
    public final JobExecutor loader;
    public final RouteController navigator;
    public final TripOverlay routeState;
    public final Handler handler = new Handler();
    public int retryCount;
    public AlternativeRoute route;
    public final Runnable retryTask = () -> loadLastManeuver();

    public ManeuverLoader(JobExecutor loader, RouteController navigator, TripOverlay routeState) {
        this.loader = loader;
        this.navigator = navigator;
        this.routeState = routeState;
    }

    @Override
    public void onCanceled(PlaceRequest sender) {
    }

    @Override
    public void onError(PlaceRequest sender, ResourceError error) {
        LOG.error("", error);
        // Counts 0, 1 and 2 pass, so one request is followed by at most three retries.
        if (retryCount < RETRY_COUNT) {
            ++retryCount;
            handler.postDelayed(retryTask, RETRY_DELAY);
        }
    }

    @Override
    public void notifyRouteUpdate(AlternativeRoute route, RouteFlag flag) {
        // Drops any retries still pending for the previous route before the counter is reset.
        handler.removeCallbacksAndMessages(null);
        retryCount = 0;
        routeState.trip = null;
        routeState.notifyObservers();
        this.route = route;
        if (route.isRouteTypeOne()) {
            loadLastManeuver();
        }
    }

    @Override
    public void onResult(PlaceRequest sender, LocationDescriptorResponse result) {
        routeState.setTrip(new MallParkingFlag((JsonObject) result.getDefaultAttribute().attributes.get("info")));
    }

    public final void loadLastManeuver() {
        Waypoint[] waypoints = route.routeRequest.routePoints.items;
        // Needs route set and at least one waypoint; only the last point of the request is looked
        // up.
        loader.execute(this, new PlaceRequest(waypoints[waypoints.length - 1]));
    }
}
