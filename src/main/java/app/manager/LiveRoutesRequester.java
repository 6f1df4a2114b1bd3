/*
 * Requests live route updates for the active route and applies the answer. notifyRouteUpdate
 * queues a LiveRoutesJob, with itself as callback, when the route's live routes were explicitly
 * not computed or the flag is one of two named triggers, and records the request time. The
 * response reaches onProperty, which rebuilds the route alternatives from the returned definitions
 * and installs them in routeStore and in the navigation view. It then posts a reroute to the
 * navigation handler. The remaining callbacks ignore their events.
 */
package app.manager;

import app.error.ResourceError;
import app.gps.RequestFactory;
import app.json.JsonObject;
import app.logs.client.ClientEventLogger;
import app.logs.client.ClientEventLoggerApi;
import app.logs.client.LogCategory2;
import navi.route.callbacks.RouteCallback;
import app.map.navigation.NavigationController;
import app.map.tiles.request.RouteController;
import app.map.tiles.request.RouteStore;
import app.map.tiles.request.TileRequestController;
import app.model2.HashWrapper;
import app.model2.RouteDefinition;
import app.model2.RouteRequest;
import app.net.transport.Packet;
import app.network.session.PacketObserver;
import app.request.CancelableTask;
import app.request.LiveRoutesJob;
import app.util.RouteFlag;

import java.util.ArrayList;
import java.util.List;

public class LiveRoutesRequester implements RouteCallback {
    public final TileRequestController scheduler;
    public final RequestFactory requestFactory;
    public final SectionRouteController routeStore;
    public final PacketObserver routeView;
    public final RouteController routeProvider;
    public final ClientEventLoggerApi logger;
    /**
     * Set on each request; onProperty logs the time elapsed since it.
     */
    public long lastRequestTime;

    public LiveRoutesRequester(TileRequestController scheduler, RequestFactory requestFactory, SectionRouteController routeStore, PacketObserver routeView, RouteController routeProvider, ClientEventLoggerApi logger) {
        this.scheduler = scheduler;
        this.requestFactory = requestFactory;
        this.routeStore = routeStore;
        this.routeView = routeView;
        this.routeProvider = routeProvider;
        this.logger = logger;
    }

    @Override
    public void onJobFinished(CancelableTask job, Void result) {
    }

    @Override
    public void notifyRouteUpdate(AlternativeRoute route, RouteFlag flag) {
        if (route.active) {
            // liveRoutesComputed must be exactly FALSE; null triggers a request only when the flag
            // matches.
            boolean shouldRequest = Boolean.FALSE.equals(route.routeDefinition.liveRoutesComputed) ||
                            RouteFlag.ALTERNATIVE_COUCH_MODE.equals(flag) ||
                            RouteFlag.ROUTE_STORE_OPENING_JOB.equals(flag);
            if (shouldRequest) {
                this.lastRequestTime = System.currentTimeMillis();
                ((ClientEventLogger) this.logger).logToServer(LogCategory2.LIVE_TRIPS, "--haze--", "LiveRoutesRequestJob requested");
                CancelableTask job = new LiveRoutesJob(requestFactory, route, routeView, this, logger);
                // A closed scheduler drops the job, though lastRequestTime and the log entry are
                // already written.
                if (!scheduler.isClosed()) {
                    scheduler.jobRunner.executeWithListener(scheduler.new JobListener(this), job, scheduler.jobSettings);
                }
            }
        }

    }

    @Override
    public void onProperty(String propertyName, JsonObject property) {
        // Both keys must be present, otherwise the response is ignored.
        if (property.entries.containsKey("live.routes") && property.entries.containsKey("current.route")) {
            RouteDefinition targetRoute = new RouteDefinition((JsonObject)property.entries.get("current.route"));
            List<RouteDefinition> liveRoutes = new ArrayList();
            for(JsonObject routeInfo : (JsonObject[]) property.entries.get("live.routes")) {
                liveRoutes.add(new RouteDefinition(routeInfo));
            }

            HashWrapper requestedToken = targetRoute.routeToken;
            RouteSection currentSlice = this.routeStore.getRoute();
            HashWrapper currentToken = currentSlice != null ? currentSlice.routeToken : null;
            RouteRequest routeRequest = this.routeProvider.getCurrentRoute();
            // Applies the answer only if its token matches the route currently stored and a route
            // request exists, so a response for another route is dropped.
            if (requestedToken.equals(currentToken) && routeRequest != null) {
                // Each live definition is fed to the store callback, which then yields the
                // combined alternatives.
                RouteStore.RouteStoreCallback builder = this.routeProvider.getRouteStorage().openStore(routeRequest, RouteFlag.LIVE_ROUTE_REQUESTER);

                for(RouteDefinition liveRoute : liveRoutes) {
                    builder.onDefinition(liveRoute);
                }

                RouteAlternatives newRoutes = builder.getAlternatives();
                this.routeStore.setCurrentRoute(newRoutes);
                ((NavigationController) this.routeView).setRouteInfo(newRoutes);

                // routeView must be a NavigationController for these casts; the reroute is posted
                // to its handler instead of being run here.
                NavigationController navigation = (NavigationController) this.routeView;
                navigation.handler.post(() -> navigation.rerouteWith(targetRoute, RouteFlag.LIVE_ROUTE_REQUESTER));

                ((ClientEventLogger) this.logger).logToServer(LogCategory2.LIVE_TRIPS, "--haze--", "LiveRoutesRequester handle response (receivedLiveRoutes: %s, time: %s ms)", liveRoutes.size(), System.currentTimeMillis() - this.lastRequestTime);
            }
        }

    }

    @Override
    public void onOpen() {
    }

    @Override
    public void onCanceled(CancelableTask<Void> job) {
    }

    @Override
    public void onError(CancelableTask<Void> job, ResourceError error) {
    }

    @Override
    public void onRequest(Packet packet, Packet.PacketHeader key) {
    }

    @Override
    public void onClose() {
    }
}
