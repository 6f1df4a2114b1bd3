/*
 * Downloads route alternatives for a route request and hands them on only if this job is still the
 * current one. execute logs a start, attaches the user's GPS track to short requests, builds the
 * request, opens a route store callback and sends a SharedMarkerRequest. The inner listener turns
 * each "route." message in the reply into a RouteDefinition, stores it and logs timings. After the
 * exchange and the error check, alternatives and the request are published only while activeJob
 * still holds this job, so a newer download supersedes older ones.
 */
package app.request;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import app.di.ConnectionListener;
import app.error.RemoteServiceError;
import app.gps.GpsLocationManager;
import app.gps.LocationSink;
import app.history.StoreListener;
import app.logs.client.ClientEventLogger;
import app.logs.client.ClientEventLoggerApi;
import app.logs.client.LogCategory2;
import app.manager.AlternativesListener;
import app.manager.RouteBuilder;
import app.map.tiles.request.RouteStore;
import app.model2.LocationList;
import app.model2.RouteDefinition;
import app.model2.RouteRequest;
import app.net.transport.DelegatingListener;
import app.net.transport.Packet;
import app.net.transport.SessionListener;
import app.network.session.NetworkErrorPresenter;
import app.network.session.PacketExchanger;
import app.network.session.Session;
import app.json.JsonObject;
import app.server.request.SharedMarkerRequest;
import app.util.RouteFlag;

public class TripDownloadJob extends JobRequest {
    public final LocationSink locationSource;
    public final RouteBuilder routeBuilder;
    public final AlternativesListener listener;
    public final RouteStore routeLoader;
    public final ClientEventLoggerApi tracker;
    public final StoreListener preferences;
    public final boolean notify;
    /**
     * Shared slot that names the latest download; a job whose entry has been replaced still does
     * its network work but publishes nothing.
     */
    public final AtomicReference<TripDownloadJob> activeJob;
    /**
     * Set when execute starts; the inner listener measures elapsed time from this value.
     */
    public long startTime;

    public TripDownloadJob(
        RouteRequest request,
        LocationSink locationSource,
        AlternativesListener listener,
        RouteStore routeLoader,
        ClientEventLoggerApi tracker,
        StoreListener preferences,
        boolean notify,
        AtomicReference<TripDownloadJob> activeJob) {

        super(null);
        this.locationSource = locationSource;
        // The builder is made from the request at construction, and execute may still add the user
        // track before it builds.
        this.routeBuilder = new RouteBuilder(request);
        this.listener = listener;
        this.routeLoader = routeLoader;
        this.tracker = tracker;
        this.preferences = preferences;
        this.notify = notify;
        this.activeJob = activeJob;
    }

    @Override
    public ConnectionListener.ConnectionState getConnectionType() {
        return ConnectionListener.ConnectionState.DOWNLOADING_ROUTE;
    }

    @Override
    public Object execute(Session session) throws RemoteServiceError, IOException {
        startTime = System.currentTimeMillis();
        ClientEventLogger logger = (ClientEventLogger) tracker;
        Object[] objects = new Object[0];
        logger.logToServer(LogCategory2.ROUTE_HANDLING, "--haze--", "TripDownloadJob start performing operation", objects);
        // The track is attached only for short requests and only when it holds at least one point;
        // an empty track leaves userLocation as it was.
        if (routeBuilder.isShort()) {
            LocationList track = ((GpsLocationManager) locationSource).getTrack();
            if (track.items.length > 0) {
                routeBuilder.userLocation = track;
            }
        }

        // build runs after the track step so the built request includes the track.
        RouteRequest routeRequest = routeBuilder.build();
        NetworkErrorPresenter errorPresenter = new NetworkErrorPresenter();
        // The callback collects the routes as they arrive and hands them back below.
        RouteStore.RouteStoreCallback callbackRoute = routeLoader.openStore(routeRequest, RouteFlag.OTHER);
        AlternativeRouteListener alternativeListener = new AlternativeRouteListener(errorPresenter, callbackRoute);

        Packet packet = new SharedMarkerRequest();
        packet.getDefaultAttribute().putObject("route.dcl", routeRequest);
        PacketExchanger exchanger = (PacketExchanger) session;
        exchanger.sendPacket(packet, alternativeListener);
        // Runs after sendPacket returns, so errors the listener recorded during the exchange are
        // checked before anything is published.
        errorPresenter.checkError(exchanger);
        // Identity check: if a second download was stored in activeJob while this one was running,
        // this job's alternatives are dropped.
        if (activeJob.get() == this) {
            listener.onAlternativesReady(callbackRoute.getAlternatives());
            // The preference change follows the alternatives, with notify passed on unchanged.
            preferences.onChange(routeRequest, notify);
        }
        return null;
    }

    /**
     * Reply handler built around the error presenter; its sendMessage stores route messages and
     * ignores every other name.
     */
    public class AlternativeRouteListener extends DelegatingListener {
        public final RouteStore.RouteStoreCallback routeHandle;

        public AlternativeRouteListener(SessionListener sessionListener, RouteStore.RouteStoreCallback routeStoreCallback) {
            super(sessionListener);
            this.routeHandle = routeStoreCallback;
        }

        @Override
        public void sendMessage(String name, JsonObject content) {
            // Only names that begin with "route." are stored; any other message does nothing in
            // this override.
            if (name.startsWith("route.")) {
                // receivedTime is taken before parsing and storing, so the first logged value is
                // this route's handling time and the second is time since execute began; for
                // example, start at 200, receipt at 1000 and storage done by 1030 log 30 and 830.
                long receivedTime = System.currentTimeMillis();
                RouteDefinition route = new RouteDefinition(content);
                routeHandle.onDefinition(route);
                ClientEventLogger myLogger = (ClientEventLogger) tracker;
                Object[] objects = new Object[]{
                    (System.currentTimeMillis() - receivedTime),
                    (System.currentTimeMillis() - startTime),
                    route.toTripRoute().length
                };
                myLogger.logToServer(LogCategory2.ROUTE_HANDLING, "--haze--", "TripDownloadJob on alternative stored (this: %s ms; since request: %s ms, length: %s km)", objects);
            }
        }

        @Override
        public int typeCode() {
            return 131079;
        }
    }
}
