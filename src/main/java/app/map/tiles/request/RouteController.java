/*
 * Coordinates route state for the map. It starts, restores and reroutes routes through
 * TripDownloadJob tasks, and receives their results as a job listener. Requests are built with
 * RouteBuilder and handed to the TileRequestController, either with callbacks or queued on its
 * session. onResult, onError and onCanceled then match the finished task against tripJob, the one
 * current download job. Ready routes go to the SectionRouteController, both flushers and every
 * route observer. Declarations and the confirmed-alternative flag live in RouteStore and its
 * preferences.
 */
package app.map.tiles.request;

import android.content.Context;

import app.backlight.BacklightManagerBase;
import app.error.FlaggedError;
import app.error.ResourceError;
import app.history.StoreListener;
import app.model2.LocationInfo;
import app.model2.LocationList;
import app.model2.RouteRequest;
import app.ui2.AbstractMapController;
import app.guidance.alerts.TurnAdvisor;
import app.map.panel.DownloadProgressOverlay;
import app.route.RouteTracker;
import app.route.WarningsManager;
import app.map.listener.MapListener;
import app.job.JobListenerAdapter;
import app.job.JobTarget;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.request.CancelableTask;
import app.request.TripDownloadJob;
import app.resources.StringResources;
import app.tiles.MapTileSource;
import app.tiles.TileVariantProvider;
import app.tiles.radial.provider.PlaceFilter;
import app.tiles.radial.provider.TilesInViewSelector;
import app.gps.GpsLocationManager;
import app.gps.LocationSource;
import app.manager.AlternativeRoute;
import app.manager.AlternativesListener;
import app.manager.RerouteThrottle;
import app.manager.RouteBuilder;
import app.manager.RouteHolder;
import navi.route.callbacks.RouteMarker;
import app.manager.RouteObserver;
import app.manager.SectionRouteController;
import app.core.service.NearbyCarParksLoader;
import app.core.service.RoamingMonitor;
import app.logs.client.ClientEventLogger;
import app.logs.client.ClientEventLoggerApi;
import app.util.RouteFlag;
import com.welrira.services.map.RouteRepresentation;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public class RouteController extends JobListenerAdapter implements RouteTileCallback, RouteObserver, Refreshable {
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(RouteController.class);

    /**
     * Source for getCache; while it is null, getCache returns null.
     */
    public TileCacheProvider navigator;
    /**
     * Each observer is told of every non-null route passed to onRouteReady.
     */
    public final Set<navi.route.callbacks.RouteListener> routeObservers = new HashSet<>();
    public final Context context;
    public final TileRequestController routeDispatcher;
    public final RerouteThrottle routeHelper;
    public final SectionRouteController routeState;
    public TilesInViewSelector tileCache;
    public final RouteSegmentSource routeFlusher;
    public final RouteTileListener routeCacheFlusher;
    public final RouteTracker mapCore;
    public final MapTileSource mapState;
    public final PlaceFilter settingsStore;
    public final RouteStore tripStore;
    public WarningsManager mapModel;
    public final app.manager.RouteMarker routeSource;
    /**
     * Handed to each new TripDownloadJob; it is not set in the constructor.
     */
    public AlternativesListener routeRequest;
    /**
     * The map screen that follows the route state; set while it is bound.
     */
    public app.nav.ui.activity.base.RouteInfoListener stateListener;
    public final DefaultPreferences permissions;

    public final DownloadProgressOverlay storage;
    public final NearbyCarParksLoader routeUpdater;
    public final TileListener routeCallbacks;
    public TileConsumer routeStorage;
    public final LocationSource routeProvider;
    public StoreListener tripSettings;
    public TileRefreshListener mapLeftRegistry;
    public final ClientEventLoggerApi routeIdGenerator;
    /**
     * Starts null, so the first setMode call always counts as a change.
     */
    public Mode mode;
    public TripListener tripListener;
    public RouteRepresentation.Marker routeAdapter;
    /**
     * applyRoute casts it to AbstractMapController to give rerouting advice or show errors. While
     * it is null, applyRoute returns false.
     */
    public volatile RouteView routeView;
    /**
     * Holds the current trip download job. forgetJob clears it only for that exact task, so
     * results of replaced jobs can be told apart.
     */
    public final AtomicReference<TripDownloadJob> tripJob = new AtomicReference<>();

    /**
     * Both route events and resets refresh the bound route list adapter.
     */
    public final MapListener jobListener = new MapListener() {

        @Override
        public void onRouteEvent(AlternativeRoute route, RouteFlag flag) {
            notifyRouteAdapter(RouteController.this);
        }

        @Override
        public void onReset2() {
            notifyRouteAdapter(RouteController.this);
        }
    };
    /**
     * Receives the route when a stored route loader finishes in onResult.
     */
    public AtomicReference<RouteListener> routeConsumer = new AtomicReference<>();


    /**
     * navigator, routeRequest, stateListener, tripSettings, tripListener, routeAdapter, routeView
     * and mapModel are left unset here and stay null until assigned from outside.
     */
    public RouteController(Context context, DefaultPreferences permissions, RoamingMonitor roamingMonitor, TileRequestController requestController, SectionRouteController routeState, LocationSource locationSource, NearbyCarParksLoader carParksLoader, DownloadProgressOverlay loadingOverlay, RouteSegmentSource segmentSource, RouteTileListener tileListener, app.manager.RouteMarker routeMarker, TilesInViewSelector tileCache, MapTileSource mapState, TileListener routeCallbacks, TileRefreshListener mapLeftRegistry, RouteTracker routeTracker, PlaceFilter settingsStore, RouteStore tripStore) {
        this.context = context;
        this.routeSource = routeMarker;
        this.mapState = mapState;
        this.settingsStore = settingsStore;
        routeIdGenerator = ClientEventLogger.getInstance();
        this.tripStore = tripStore;
        this.permissions = permissions;
        this.routeHelper = new RerouteThrottle(false, roamingMonitor, permissions);
        this.routeProvider = locationSource;
        this.routeDispatcher = requestController;
        this.routeState = routeState;
        this.storage = loadingOverlay;
        this.routeFlusher = segmentSource;
        this.routeCacheFlusher = tileListener;
        this.tileCache = tileCache;
        this.routeUpdater = carParksLoader;
        mapCore = routeTracker;
        this.mapLeftRegistry = mapLeftRegistry;
        this.routeCallbacks = routeCallbacks;
    }

    /**
     * Refreshes the RouteListAdapter that registered itself as routeAdapter; nothing happens if
     * none is bound.
     */
    public static void notifyRouteAdapter(RouteController routeController) {
        RouteRepresentation.Marker marker = routeController.routeAdapter;
        if (marker != null) {
            ((RouteListAdapter) marker).refresh();
        }
    }

    @Override
    public void onResult(CancelableTask task, Object data) {
        // tripJob is read before forgetJob clears it, so the check below compares against the job
        // that was current when the result arrived. A TripDownloadJob result from a replaced job
        // is dropped. A route from a stored-route loader also goes to the route consumer and is
        // flagged ROUTE_STORE_OPENING_JOB.
        AlternativeRoute route = (AlternativeRoute) data;
        RouteListener routeConsumer = this.routeConsumer.get();
        boolean routePreviouslyStored = task instanceof RouteStore.StoredRouteLoader;
        if (routePreviouslyStored && routeConsumer != null) {
            routeConsumer.onRouteChanged(route);
        }
        TripDownloadJob currentTripJob = tripJob.get();
        forgetJob(task);
        if (!(task instanceof TripDownloadJob) || currentTripJob == task) {
            if (routePreviouslyStored) {
                onRouteReady(route, RouteFlag.ROUTE_STORE_OPENING_JOB);
            } else {
                onRouteReady(route, RouteFlag.OTHER);
            }
        }
    }

    public void setDeclaredRoute(RouteRequest route) {
        // Must run on the main thread. The store's listener hears of the new declaration before it
        // is stored. It is written to the "decl" file under the current route's index only when a
        // route is held.
        final RouteStore store = tripStore;
        AlternativeRoute current = routeState.getRoute();
        store.checkMainThread();
        if (store.listener != null) {
            store.listener.onDeclarationChanged(route);
        }
        store.currentDeclaration.set(route);
        if (current != null) {
            store.writeRouteAsync(store.routeFile(current.index, "decl"), route, null);
        }
    }

    public void setTentativeRoute(RouteRequest routeRequest) {
        // Clearing the confirmed flag first makes the route list drop the current route on its
        // next refresh. The declaration is stored under a newly allocated index.
        setAlternativeConfirmed(false);
        final RouteStore store = tripStore;
        store.checkMainThread();
        if (store.listener != null) {
            store.listener.onDeclarationChanged(routeRequest);
        }
        store.currentDeclaration.set(routeRequest);
        store.storeDeclaration(store.allocateIndex(), routeRequest);
    }

    @Override
    public void refresh() {
        // Drops the reference to the current download job, then switches to map-only mode, which
        // also resets the route state.
        TripDownloadJob job = tripJob.getAndSet(null);
        if (job != null) {
            LOG.debug("Current trip download job canceled");
        }
        setMode(Mode.MAP_ONLY);
    }

    public byte getTileLevel() {
        // tileCache must be a TileCache; this returns its currentLevel.
        return ((TileCache) tileCache).currentLevel;
    }

    public AlternativeRoute getRoute() {
        return routeState.getRoute();
    }

    public RouteMarker getRouteInfo() {
        return routeState.getRouteRef();
    }

    public RouteRequest getCurrentRoute() {
        AlternativeRoute routeWrapper = getRoute();
        // With no active route this falls back to the stored declaration.
        return routeWrapper != null ? routeWrapper.routeRequest : tripStore.currentDeclaration.get();
    }

    public RouteStore getRouteStorage() {
        return tripStore;
    }

    public boolean hasAlternativeConfirmed() {
        // The same preference key is written by setAlternativeConfirmed.
        return tripStore.prefs.getBoolean("prefs.alternative.confirmed", false);
    }

    public boolean hasRoute() {
        // A route that can still be loaded from the store counts, even before it is loaded.
        return getRoute() != null || tripStore.getLastRoute(false) != null;
    }

    public boolean isRouteMode() {
        return mode == Mode.ROUTE;
    }

    public boolean hasPendingRoutes() {
        TileRequestManager session = routeDispatcher.session;
        // True while the session is marked cancelled, holds a pending request or has active
        // requests. startRouteJob sets cancelled for a background job it runs directly, and
        // onRouteReady and onError clear it.
        return session.cancelled || session.pendingRequest != null || !session.activeRequests.isEmpty();
    }

    public void clearRouteState() {
        TileRequestController controller = routeDispatcher;
        controller.state = null;
        TileRequestManager session = controller.session;
        // The pending request is taken out of the session before it is passed to requestTiles with
        // no callbacks, so it no longer sits there as pending.
        CancelableTask<AlternativeRoute> task = session.pendingRequest;
        session.pendingRequest = null;
        if (task != null) {
            controller.requestTiles(task, null, null);
        }
        mapState.reset();
    }

    public final boolean tryAutoReroute() {
        if (permissions.getBoolean(PrefKey.AUTOREROUTING_ENABLED)) {
            // Reroutes when there is no route marker or its data source is enabled. A null
            // restrictedDistance leaves it unset.
            RouteHolder route = (RouteHolder) routeSource;
            if (route == null || route.dataSource.expanded) {
                return rerouteWithRestrictedDistance(null);
            }
        }
        return false;
    }

    public void resetRouteState() {
        // Caches are flushed before stored routes and the declaration are cleared, and the
        // confirmed flag is reset last.
        flushRouteCaches();
        RouteStore tripCache = tripStore;
        tripCache.clearRoutes();
        tripCache.notifyDeclaration(null);
        setAlternativeConfirmed(false);
    }

    @Override
    public RequestMode getCache() {
        TileCacheProvider provider = navigator;
        return provider != null ? provider.getCache() : null;
    }

    public void flushRouteCaches() {
        routeState.reset();
        routeFlusher.flush();
        routeCacheFlusher.flush();
    }

    public boolean applyRoute(RouteRequest route, Float restrictedDistance) {
        // A null request or kind 3 is rejected. A request without userLocationIndex gets index 1.
        // It returns true only when the job started and a routeView is bound. A failed start with
        // a view shows the GPS waypoint error.
        if (route != null && route.kind != 3) {
            RouteBuilder builder = new RouteBuilder(route);
            if (route.userLocationIndex == null) {
                builder.setUserLocationIndex(1);
            }
            builder.restrictedDistance = restrictedDistance;
            if (hasAlternativeConfirmed()) {
                // The alternatives request is cleared only while an alternative is confirmed.
                builder.computeAlternative = null;
            }
            boolean started = startRoute(builder.build(), null, null, true);
            if (routeView != null) {
                if (started) {
                    AbstractMapController controller = (AbstractMapController) routeView;
                    TurnAdvisor advisor = controller.guidance;
                    // pendingRefresh keeps the rerouting advice from being sent again while one is
                    // still pending.
                    if (!advisor.pendingRefresh) {
                        advisor.pendingRefresh = true;
                        advisor.sendAdvice(TurnAdvisor.reroutingAdvice);
                    }
                    controller.clearRouteState();
                    controller.settingsModel.refresh();
                    return true;
                } else {
                    ((AbstractMapController) routeView).showMessage(StringResources.waypoints_gps_error);
                }
            }
        }
        return false;
    }

    public void setAlternativeConfirmed(boolean confirmed) {
        // commit writes synchronously, so hasAlternativeConfirmed sees the value as soon as this
        // returns.
        tripStore.prefs.edit().putBoolean("prefs.alternative.confirmed", confirmed).commit();
    }

    public final void forgetJob(CancelableTask task) {
        // Identity comparison: a task that is not the current job leaves tripJob unchanged.
        if (task == tripJob.get()) {
            tripJob.set(null);
        }
    }

    public void setRouteListener(RouteListener observer) {
        routeConsumer.set(observer);
    }

    public boolean setMode(Mode mode) {
        // Any change of mode updates inMapOnlyMode, but only a change into MAP_ONLY resets
        // routeState and returns true. Example: ROUTE to MAP_ONLY returns true, MAP_ONLY to ROUTE
        // returns false, and repeating the current mode does nothing.
        LOG.debug(String.format("setMode: %s", mode.name()));
        boolean modeChanged = false;
        if (this.mode != mode) {
            if (mode == Mode.MAP_ONLY) {
                routeState.reset();
                modeChanged = true;
            }

            this.mode = mode;
            PlaceFilter selector = this.settingsStore;
            ((TileVariantProvider) selector).inMapOnlyMode = mode == Mode.MAP_ONLY;
        }

        return modeChanged;
    }

    public boolean rerouteWithRestrictedDistance(Float restrictedDistance) {
        AlternativeRoute route = getRoute();
        // The restricted distance is passed through to applyRoute unchanged.
        if (route != null) {
            RouteBuilder builder = new RouteBuilder(route.routeRequest);
            // Rerouting reuses the current request with recompute set. With no route it returns
            // false.
            builder.recompute = true;
            // The position goes in after the waypoints passed on the route, which stay behind.
            builder.setUserLocationIndex(route.nextWaypointIndex());
            return applyRoute(builder.build(), restrictedDistance);
        }
        return false;
    }

    public boolean startRouteJob(boolean background, RouteRequest request, String callbackOnSuccess, JobTarget callbackOnError, boolean reversed) {
        ((TileListenerRegistry) routeCallbacks).notifyListeners();
        TripDownloadJob currentJob = tripJob.getAndSet(null);
        if (currentJob != null) {
            LOG.debug("Current trip download job canceled");
        }
        // A request with a user location index needs a position. It uses the GPS track, or else
        // the last known location as a one-item track, and returns false without creating a job
        // when neither exists.
        if (request.userLocationIndex != null) {
            GpsLocationManager gpsLocationManager = ((GpsLocationManager) routeProvider);
            LocationList track = gpsLocationManager.getTrack();
            if (track.items.length == 0) {
                LocationInfo info = gpsLocationManager.getLastLocation();
                if (info != null) {
                    track = new LocationList(new LocationInfo[]{info});
                }
            }
            if (track.items.length == 0) {
                return false;
            }
            RouteBuilder builder = new RouteBuilder(request);
            builder.userLocation = track;
            request = builder.build();
        }

        TripDownloadJob job = new TripDownloadJob(request, routeProvider, routeRequest, tripStore, routeIdGenerator, tripSettings, reversed, tripJob);
        // The job is stored in tripJob before dispatch, so onResult and onCanceled can recognise
        // it even if it finishes at once.
        tripJob.set(job);
        if (background) {
            TileRequestController requestController = routeDispatcher;
            // In background mode, an active controller gets the job as its pending request.
            // Otherwise the session is marked cancelled, the job is added to its active requests
            // and run through jobRunner directly.
            if (requestController.isActive()) {
                requestController.session.setPendingRequest(job);
            } else {
                TileRequestManager session = requestController.session;
                session.cancelled = true;
                session.activeRequests.add(job);
                BacklightManagerBase.sendPermanentOn(session.context, 16);
                requestController.jobRunner.execute(session, job);
            }
        } else {
            // The foreground path hands the job to requestTiles along with both callbacks.
            routeDispatcher.requestTiles(job, callbackOnSuccess, callbackOnError);
        }
        return true;
    }

    public boolean startRoute(RouteRequest request, String callbackOnSuccess, JobTarget callbackOnError, boolean reversed) {
        // Foreground start, with no background queuing.
        return startRouteJob(false, request, callbackOnSuccess, callbackOnError, reversed);
    }

    public boolean restoreRoute(String callbackOnSuccess, JobTarget callbackOnError, boolean skipTaskOnError) {
        // Only when no route is held. It loads the last stored route task with skipTaskOnError and
        // flushes the route caches before requesting it. It returns false when a route exists or
        // nothing is stored.
        if (getRoute() == null) {
            CancelableTask<AlternativeRoute> task = tripStore.getLastRoute(skipTaskOnError);
            if (task != null) {
                flushRouteCaches();
                routeDispatcher.requestTiles(task, callbackOnSuccess, callbackOnError);
                return true;
            }
        }
        return false;
    }

    public void updateRoute(AlternativeRoute route, NearbyCarParksLoader.Callback callback) {
        routeUpdater.fetchCarParksForRoute(route, callback, true);
    }

    public RouteRequest getCurrentRouteCopy(boolean withoutTimeAndSpeed) {
        RouteRequest request = getCurrentRoute();
        // With withoutTimeAndSpeed it returns a rebuild through RouteBuilder(request, false);
        // otherwise it returns the same instance.
        return withoutTimeAndSpeed ? new RouteBuilder(request, false).build() : request;
    }

    @Override
    public void onError(CancelableTask task, ResourceError error) {
        // forgetJob runs first. A TripDownloadJob that fails with a FlaggedError while no route is
        // held has its own request reapplied through applyRoute. session.cancelled is cleared in
        // every case.
        forgetJob(task);

        if (task instanceof TripDownloadJob && error instanceof FlaggedError) {
            if (getRoute() == null) {
                applyRoute(((TripDownloadJob) task).routeBuilder.build(), null);
            }
        }
        routeDispatcher.session.cancelled = false;
    }

    @Override
    public void onCanceled(CancelableTask task) {
        // The trip listener hears of the end only when the cancelled task was the current job;
        // tripJob is read before forgetJob clears it.
        TripDownloadJob currentJob = tripJob.get();
        forgetJob(task);
        TripListener listener = tripListener;
        if (listener != null && task == currentJob) {
            listener.onTripEnded();
        }
    }

    public void onRouteReady(AlternativeRoute route, RouteFlag flag) {
        // A null route is ignored. Otherwise cancelled is cleared, and the route goes to
        // routeState with its flag, then to both flushers, then to each observer. routeObservers
        // is a HashSet, so observers are called in no fixed order.
        if (route != null) {
            routeDispatcher.session.cancelled = false;
            routeState.updateRoute(route, flag);
            routeFlusher.setRoute(route);
            routeCacheFlusher.setRoute(route);
            for (navi.route.callbacks.RouteListener observer : routeObservers) {
                observer.notifyRouteUpdate(route, flag);
            }
        }
    }

    public enum Mode {
        MAP_ONLY, ROUTE
    }

    /**
     * Refreshes the bound RouteListAdapter, if any, the same way notifyRouteAdapter does.
     */
    public void refreshRouteAdapter(RouteRequest route) {
        RouteRepresentation.Marker marker = routeAdapter;
        if (marker != null) {
            ((RouteListAdapter) marker).refresh();
        }
    }

    public interface RouteListener {
        void onRouteChanged(AlternativeRoute currentRoute);
    }

    public interface TripListener {
        void onTripEnded();
    }
}
