package app.ui2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.welrira.services.navigation.RouteAlternativesInfo;
import com.welrira.utils.DataChunkParcelable;

import app.analytics.LicenseChecker;
import app.analytics3.AnalyticsScreen;
import app.billing.market.INavigationModeListener;
import app.callbacks.Marker;
import app.core.service.NavigationController;
import app.core.service.ServiceMarker;
import app.floating.FloatingIcon;
import app.gps.GpsLocationManager;
import app.gps.MockLocationDetector;
import app.guidance.alerts.GuidanceController;
import app.guidance.alerts.TurnAdvisor;
import app.job.JobExecutor;
import app.request.ReportRequest;
import app.model2.LocationList;
import app.location.gps.tag.DownloadQueue;
import app.manager.SectionRouteController;
import app.map.listener.MapListener;
import app.map.listeners.MapHost;
import app.map.listeners.MapMarker;
import app.map.listeners.MapOverlay;
import app.map.panel.BasePresenter;
import app.map.panel.ButtonsVisibleState;
import app.map.panel.CompassState;
import app.map.panel.DelegatingListener;
import app.map.panel.DestinationReachedOverlay;
import app.map.panel.DisplayState;
import app.map.panel.EtaModel;
import app.map.panel.HudModel;
import app.map.panel.MapLocationModel;
import app.map.panel.PointOverlay;
import app.map.panel.NearbyParkingsState;
import app.map.panel.PresenterListener;
import app.map.panel.RoadInfoState;
import app.map.panel.RouteDataPair;
import app.map.panel.RouteEndpoints;
import app.map.panel.RouteInfoState;
import app.map.panel.RouteOptions;
import app.map.panel.RoutePanelState;
import app.map.panel.RoutePresenter;
import app.map.panel.SelectedRouteOverlay;
import app.map.panel.SelectionState;
import app.map.panel.ToggleableState;
import app.map.panel.TrafficLegendState;
import app.map.panel.TripOverlay;
import app.map.panel.TripProgress;
import app.map.panel.WaypointSwitchOverlay;
import app.map.render.BaseMapPresenter;
import app.map.render.MapPresenterMarker;
import app.map.render.MapRenderBuffer;
import app.map.render.ViewBinderFactory;
import app.map.span.SpanCalculator;
import app.map.tiles.request.RouteController;
import app.map.tiles.request.RouteView;
import app.map.tiles.request.TileListener;
import app.map.tiles.request.TileRefreshListener;
import app.map.tiles.request.TileRequestController;
import app.map.tiles.request.TileRequestListener;
import app.map.tiles.request.sets.ViewTileSetSource;
import app.map.zoom.ZoomModel;
import app.geo2.Coordinate;
import app.geo2.GeoPoint;
import app.geo2.LocationPoint;
import app.manager.AlternativeRoute;
import app.manager.RouteBuilder;
import app.map.di.MapViewState;
import app.model2.FavoriteLocation;
import app.model2.HashWrapper;
import app.model2.LocationInfo;
import app.model2.RouteRequest;
import app.model2.Waypoint;
import app.nav.ui.activity.base.RouteInfoListener;
import app.nav.ui.menu.MapButtons;
import app.nav.ui.places.RerouteState;
import app.core.service.PositionListener;
import app.util.GeoMath;
import app.util.RouteFlag;
import g.a.tf.model.Bounds;
import app.preferences.DefaultPreferences;
import app.route.snap.SnapController;
import app.snap.api.SnapCallback;
import app.tiles.radial.provider.IncidentSource;
import app.tiles.radial.provider.InitialLocationManager;
import app.util.WeakListenerProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

/**
 * Base of the map screen controller: it owns the models that the map panels observe, hands itself
 * to the panel presenters as their listener, and answers the route, tile and report callbacks of
 * the map screen. Subclasses supply the overlay presenters in initializeComponents.
 */
public abstract class AbstractMapController implements PresenterListener, ViewBinderFactory, ReportSender,
        ShortcutListener, MapActionListener, RouteView, TileRequestListener {
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(AbstractMapController.class);

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final JobExecutor executor;
    public final Context context;
    public final InitialLocationManager initialLocationManager;
    public final SectionRouteController routeManager;
    public final RouteController mapManager;
    public final TileRequestController mapWorker;
    public final MapListener positionTrackingFilter;
    public final DelegatingListener workIndicator;
    public final MapPresenterMarker mapController;
    public final DisplayState settingsModel;
    public final ZoomModel mapOverlay;
    public final SelectionState statusModel;
    public final ToggleableState mapEvents;
    public final CompassState guidanceModel;
    public final MapLocationModel positionModelHolder;
    public final PoiLabelUpdater routeRecorder;
    public final SnapCallback liveRoutesWithinReachSupplier;
    public final SnapController locationSource;
    public final ButtonsVisibleState routeOptions;
    public final TouchTimeoutController routeStore;
    public final MapHost liveRouteEventsNotifier;
    public final MapOverlay routeTapSwitcher;
    public final WeakListenerProxy alternativesHandler;
    public final DownloadQueue mockedLocationsSupportChecker;
    public final GpsLocationManager androidLocationManager;
    public final ServiceMarker settingsProvider;
    public final app.audio.SoundController soundPlayer;
    public final LocationTracker reroutingController;
    public final Marker appNavigatingNotifier;
    public final FloatingIcon navigationFloatingIconModel;
    public final TileListener onTripDownloadJobScheduleNotifier;
    public final TileRefreshListener mapLeftNotifier;
    public final IncidentSource tilesInNeighborhood;
    public final INavigationModeListener navigationModeListener;
    public final MapMarker pzuSpeedLimitNearSchoolHandler;
    public final ViewTileSetSource routeOverviewTileCache;
    public final SpanCalculator routeOverviewZoomCalculator;
    public final LicenseChecker firebaseAnalytics;
    public final TripProgress infoStore;
    public final NavigationAlerts routeRequested;
    public final RoutePresenter warningSource;
    public final MarkerListener previewNavigatorController;

    // The models that the panel presenters observe.
    public final RouteEndpoints mapState = new RouteEndpoints();
    public final RoadInfoState layerModel = new RoadInfoState();
    public final EtaModel routeState = new EtaModel();
    public final HudModel keepScreenOn;
    public final TrafficLegendState gpsModel;
    public final RoutePanelState sensorModel = new RoutePanelState();
    public final RouteOptions zoomModel = new RouteOptions();
    public final RouteInfoState displayModel = new RouteInfoState();
    public final WaypointSwitchOverlay cameraModel = new WaypointSwitchOverlay();
    public final NearbyParkingsState routeCache = new NearbyParkingsState();
    public final DestinationReachedOverlay destinationReached = new DestinationReachedOverlay();
    public final TripOverlay dataModel = new TripOverlay();
    public final SelectedRouteOverlay selectedRoute = new SelectedRouteOverlay();
    /**
     * Turns snapped positions into guidance events for the listeners below.
     */
    public final GuidanceController guidanceController;
    public final TurnAdvisor guidance;
    /**
     * Both the alternatives dialog and the route info dialog are offered for several routes.
     */
    public final boolean routeActive = true;
    public final MapRenderBuffer routeRequester;

    /**
     * The map screen this controller serves, set when the screen binds to the service.
     */
    public Listener host;
    /**
     * The place marked on the map; saveState keeps it for the next screen.
     */
    public Waypoint markedPlace;
    /**
     * True while a route screen shows the navigation.
     */
    public boolean navigationActive;
    /**
     * Set when the user turned position tracking on, cleared when it is turned off.
     */
    public boolean trackingRequested;
    /**
     * Set when the map is to be centred on the position once tracking resumes.
     */
    public boolean centerPending;
    public RouteInfoListener routeInfoListener;
    public final List<PositionListener> positionListeners = new ArrayList<PositionListener>();
    /**
     * The state of the reroute and waypoint-switch offer.
     */
    public final RerouteState rerouteState = new RerouteState();
    /**
     * The last GPS fix, or null before the first one.
     */
    public final Supplier<Coordinate> gpsPosition = new Supplier<Coordinate>() {
        @Override
        public Coordinate get() {
            LocationInfo fix = AbstractMapController.this.androidLocationManager.getLastLocation();
            return fix != null ? fix.location : null;
        }
    };
    /**
     * The point the map camera looks at.
     */
    public final Supplier<Coordinate> mapCenter = new Supplier<Coordinate>() {
        @Override
        public Coordinate get() {
            return ((app.map.render.MapOverlay) AbstractMapController.this.mapController).camera.center;
        }
    };

    public AbstractMapController(JobExecutor jobExecutor, Context context, InitialLocationManager initialLocationManager,
            SectionRouteController routeManager, RouteController mapManager, TileRequestController mapWorker,
            MapListener positionTrackingFilter, DelegatingListener workIndicator, BaseMapPresenter mapPresenter,
            DisplayState settingsModel, ZoomModel zoomModel, SelectionState statusModel, ToggleableState trackingModel,
            CompassState compassModel, MapLocationModel contextMenuModel, PoiLabelUpdater contextMenuController,
            SnapCallback liveRoutesWithinReachSupplier, SnapController locationSource,
            ButtonsVisibleState buttonsHidingModel, TouchTimeoutController buttonsHidingController,
            MapHost liveRouteEventsNotifier, MapOverlay routeTapSwitcher, WeakListenerProxy alternativesHandler,
            DownloadQueue mockedLocationsSupportChecker, GpsLocationManager androidLocationManager,
            ServiceMarker settingsProvider, app.audio.SoundController soundPlayer, LocationTracker reroutingController,
            Marker appNavigatingNotifier, FloatingIcon navigationFloatingIconModel,
            TileListener onTripDownloadJobScheduleNotifier, TileRefreshListener mapLeftNotifier,
            IncidentSource tilesInNeighborhood, INavigationModeListener navigationModeListener,
            MapMarker pzuSpeedLimitNearSchoolHandler, ViewTileSetSource routeOverviewTileCache,
            SpanCalculator routeOverviewZoomCalculator, LicenseChecker firebaseAnalytics, TripProgress infoStore,
            NavigationAlerts routeRequested, RoutePresenter warningSource, MarkerListener previewNavigatorController) {
        this.executor = jobExecutor;
        this.context = context;
        this.initialLocationManager = initialLocationManager;
        this.routeManager = routeManager;
        this.mapManager = mapManager;
        this.mapWorker = mapWorker;
        this.positionTrackingFilter = positionTrackingFilter;
        this.workIndicator = workIndicator;
        this.mapController = mapPresenter;
        this.settingsModel = settingsModel;
        this.mapOverlay = zoomModel;
        this.statusModel = statusModel;
        this.mapEvents = trackingModel;
        this.guidanceModel = compassModel;
        this.positionModelHolder = contextMenuModel;
        this.routeRecorder = contextMenuController;
        this.liveRoutesWithinReachSupplier = liveRoutesWithinReachSupplier;
        this.locationSource = locationSource;
        this.routeOptions = buttonsHidingModel;
        this.routeStore = buttonsHidingController;
        this.liveRouteEventsNotifier = liveRouteEventsNotifier;
        this.routeTapSwitcher = routeTapSwitcher;
        this.alternativesHandler = alternativesHandler;
        this.mockedLocationsSupportChecker = mockedLocationsSupportChecker;
        this.androidLocationManager = androidLocationManager;
        this.settingsProvider = settingsProvider;
        this.soundPlayer = soundPlayer;
        this.reroutingController = reroutingController;
        this.appNavigatingNotifier = appNavigatingNotifier;
        this.navigationFloatingIconModel = navigationFloatingIconModel;
        this.onTripDownloadJobScheduleNotifier = onTripDownloadJobScheduleNotifier;
        this.mapLeftNotifier = mapLeftNotifier;
        this.tilesInNeighborhood = tilesInNeighborhood;
        this.navigationModeListener = navigationModeListener;
        this.pzuSpeedLimitNearSchoolHandler = pzuSpeedLimitNearSchoolHandler;
        this.routeOverviewTileCache = routeOverviewTileCache;
        this.routeOverviewZoomCalculator = routeOverviewZoomCalculator;
        this.firebaseAnalytics = firebaseAnalytics;
        this.infoStore = infoStore;
        this.routeRequested = routeRequested;
        this.warningSource = warningSource;
        this.previewNavigatorController = previewNavigatorController;

        DefaultPreferences preferences = new DefaultPreferences(context);
        NavigationController navigationController = (NavigationController) settingsProvider;
        this.keepScreenOn = new HudModel(this.mapState, this.layerModel, this.routeState, preferences);
        this.gpsModel = new TrafficLegendState(navigationController.notifier);
        this.guidanceController = new GuidanceController(soundPlayer, preferences, navigationController.notifier,
                this.layerModel, this.routeState, this.selectedRoute, this.routeCache, contextMenuController,
                routeManager, navigationFloatingIconModel, pzuSpeedLimitNearSchoolHandler, firebaseAnalytics);
        this.guidance = new TurnAdvisor(navigationController.dataStore.voiceData, mapManager, soundPlayer, preferences);
        // Guidance events reach the voice advice, the rerouting check and the navigation alerts.
        this.guidanceController.listeners.addElement(this.guidance);
        this.guidanceController.listeners.addElement(reroutingController);
        this.guidanceController.listeners.addElement(routeRequested);
        locationSource.addListener(this.guidanceController);
        // The snapped fixes go to a point model of their own: the context menu's model holds the tapped point.
        locationSource.addListener(new LocationUpdateHandler(mapPresenter, new PointOverlay(null), compassModel));
        // The section control the snapper finds goes to the average speed check.
        locationSource.addListener(new app.guidance.alerts.GuidanceDelegate(infoStore));
        // The guidance's next two steps are the HUD's manoeuvres; the HUD redraws on each snapped
        // position, after the guidance has updated the speed, limit and arrival it reads.
        this.guidanceController.listeners.addElement(new app.guidance.alerts.RouteChoiceListener(this.mapState, this.sensorModel));
        locationSource.addListener(this.keepScreenOn);
        routeManager.listeners.add(this.guidanceController);
        // The destination-reached flag follows the guidance steps and is cleared by a new route.
        StateToggleListener arrivalListener = new StateToggleListener();
        arrivalListener.monitor = this.destinationReached;
        this.guidanceController.listeners.addElement(arrivalListener);
        mapManager.routeObservers.add(arrivalListener);
        // A new route fetches the car parks near its destination, which the arrival panels offer.
        mapManager.routeObservers.add((route, flag) -> mapManager.updateRoute(route, this.routeCache));
        this.routeRequester = ((app.map.render.MapPresenter) mapPresenter).renderBuffer;
        // Route results and tile requests come back to this controller.
        mapManager.routeView = this;
        routeManager.config = this;
    }

    /**
     * Builds the overlay presenters; subclasses add theirs after calling this.
     */
    public void initializeComponents() {
    }

    /**
     * The id of the view that the overlay presenters attach to.
     */
    public abstract int getOverlayContainerId();

    @Override
    public int getViewType() {
        return getOverlayContainerId();
    }

    @Override
    public void onPresenterUpdated(BasePresenter<?> presenter) {
        // nothing to do: the presenter's own binding refreshes its view.
    }

    /**
     * The screen analytics events are reported for: navigation while a route is loaded, else the map.
     */
    public AnalyticsScreen getCurrentScreen() {
        return this.routeManager.getRoute() != null ? AnalyticsScreen.NAVIGATION_SCREEN : AnalyticsScreen.MAP_SCREEN;
    }

    /**
     * Shows the string as the status message of the map screen.
     */
    public void showMessage(int resId) {
        this.statusModel.selectedItem = null;
        this.statusModel.selectedName = this.context.getString(resId);
        this.statusModel.notifyObservers();
    }

    /**
     * Drops the route request in progress, if any.
     */
    public void cancelRouteRequest() {
        this.mapManager.clearRouteState();
    }

    /**
     * Forgets the shown alternatives and the status message once a new route is being requested.
     */
    public void clearRouteState() {
        this.zoomModel.setAlternatives(null);
        this.statusModel.clearSelection();
    }

    /**
     * The waypoint being driven to is reached: the route store counts it as passed and the route
     * goes on along its next leg (snapping, guidance, a reroute from there).
     */
    public void startWaypointHandling() {
        app.manager.AlternativeRoute route = this.routeManager.getRoute();
        if (route != null && route.hasNextWaypoint()) {
            this.mapManager.tripStore.incrementOffset();
            route.currentIndex++;
        }
    }

    /**
     * Shows the route alternatives; requested marks them as asked for by the user.
     */
    public void showAlternatives(boolean requested, RouteAlternativesInfo alternatives) {
        this.zoomModel.multiRouteRequested = requested;
        this.zoomModel.setAlternatives(alternatives);
    }

    public void onStop() {
        // Pending panel refreshes are dropped once the screen is no longer shown.
        this.mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Marks the point and moves the map to it; false when the point has no place.
     */
    public boolean showPoint(FavoriteLocation point) {
        if (point == null || point.location == null) {
            return false;
        }
        setAutoFollow(false);
        setMarkedPlace(point.location);
        showPlace(point.location);
        return true;
    }

    /**
     * Moves the map to the place, leaving the zoom as it is.
     */
    public void showPlace(Waypoint place) {
        centerOn(GeoPoint.fromCoordinate(place.getLocationInfo()));
    }

    public void setMarkedPlace(Waypoint place) {
        this.markedPlace = place;
        this.routeRequester.setMarkedPoint(place);
    }

    /**
     * Turns following the position on or off.
     */
    public void setAutoFollow(boolean enabled) {
        ((BaseMapPresenter) this.mapController).setFollowMode(enabled);
    }

    /**
     * Turns position tracking on: the zoom follows the speed again and the map follows the position.
     */
    public void startTracking() {
        this.trackingRequested = true;
        this.centerPending = false;
        this.mapOverlay.enableTracking();
        setAutoFollow(true);
        showMessage(com.welrira.WelriRa.R.string.location_tracking_on);
        notifyNavigationMode();
    }

    /**
     * Tells the navigation mode listener (the GPS-lost voice message) whether a route screen shows
     * the navigation and whether the position is tracked.
     */
    public void notifyNavigationMode() {
        this.navigationModeListener.onNavigationModeChanged(this.navigationActive, this.trackingRequested);
    }

    public void centerOn(GeoPoint point) {
        this.routeRequester.lookAt(point, 0.0F);
    }

    /**
     * Centres the map on the fix; without a fix the map stays where it is.
     */
    public void centerOnFix(LocationInfo fix) {
        if (fix != null && fix.location != null) {
            centerOn(fix.location);
        }
    }

    public void setZoom(float zoom) {
        this.mapOverlay.setExplicitValue(zoom, false);
    }

    /**
     * The place the map's actions are meant for: the context menu's point while the menu shows,
     * else the map centre as a waypoint (the point the user looks at).
     */
    public Waypoint getCenterPlace() {
        if (this.positionModelHolder.visible) {
            return this.positionModelHolder.getRoute();
        }
        return new Waypoint(new LocationPoint(GeoPoint.fromCoordinate(this.mapCenter.get()), null, null), null);
    }

    /**
     * Closes the context menu, the traffic legend and the route panel.
     */
    public void closePopups() {
        this.routeRecorder.reset();
        this.positionModelHolder.visible = false;
        this.positionModelHolder.notifyObservers();
        this.gpsModel.setVisible(false);
        this.sensorModel.enabled = false;
        this.sensorModel.notifyObservers();
    }

    /**
     * Stops the panel refreshes and the route overview updates while the screen is not shown.
     */
    public void stopUpdates() {
        onStop();
        ((app.map.tiles.request.RouteOverviewTileCache) this.routeOverviewTileCache).stopTimer();
    }

    /**
     * Called when the screen leaves the map: the popups and the selection go; a finishing screen
     * is forgotten.
     */
    public void detach(boolean finishing) {
        closePopups();
        this.statusModel.clearSelection();
        if (finishing) {
            this.host = null;
            this.routeInfoListener = null;
            this.positionListeners.clear();
        }
    }

    /**
     * Sets the map up for a map or route screen. free leaves the camera where the user put it;
     * fitRoute shows the whole route when there is one, else the place the screen was opened on;
     * the saved state gives the zoom.
     */
    public void prepare(boolean free, boolean fitRoute, MapViewState state) {
        setAutoFollow(!free && state.chooseMode);
        // The manoeuvres are spoken on a map or route screen once it has a route, which may come
        // after the screen is set up (the advisor checks for it).
        this.guidance.active = true;
        Bounds bounds = fitRoute ? this.routeManager.getPathShape() : null;
        if (bounds != null) {
            centerOn(GeoPoint.fromCoordinate(GeoMath.center(bounds)));
        } else if (state.viewParams.center != null) {
            showPlace(state.viewParams.center);
        }
        if (!Float.isNaN(state.zoom)) {
            setZoom(state.zoom);
        }
    }

    /**
     * Sets the map up for the search screen; forcedState, when given, keeps its zoom.
     */
    public void prepareSearch(boolean firstStart, boolean hideRoute, MapViewState forcedState, boolean resetZoom) {
        setAutoFollow(false);
        this.guidance.active = false;
        if (hideRoute) {
            this.routeRequester.setRoute(null, null);
        }
        if (forcedState != null && !Float.isNaN(forcedState.zoom)) {
            setZoom(forcedState.zoom);
        } else if (resetZoom && firstStart) {
            this.mapOverlay.clearExplicitValue();
        }
    }

    /**
     * Drives on to the waypoint after the next one of the current route.
     */
    public void skipWaypoint() {
        AlternativeRoute route = this.routeManager.getRoute();
        if (route != null && route.hasNextWaypoint()) {
            RouteRequest request = route.routeRequest;
            RouteBuilder builder = new RouteBuilder(request);
            // The position goes in after the waypoints passed and the next one, which is skipped.
            builder.setUserLocationIndex(route.nextWaypointIndex() + 1);
            this.mapManager.applyRoute(builder.build(), null);
        }
    }

    /**
     * The user chose an alternative: the alternatives close, the choice counts as confirmed and the
     * chosen route, stored as it arrived, becomes the current one for navigation.
     */
    public void showAlternative(HashWrapper alternative, RouteAlternativesInfo info, RouteFlag flag) {
        showAlternatives(false, null);
        this.mapManager.setAlternativeConfirmed(true);
        this.mapManager.routeDispatcher.requestTiles(this.mapManager.tripStore.saveAlternatives(info, alternative), null, null);
    }

    /**
     * Drops the route of a service that has gone.
     */
    public void resetRoute() {
        this.mapManager.resetRouteState();
        this.routeRequester.setRoute(null, null);
    }

    /**
     * Redraws the markers.
     */
    public void refreshDisplay() {
        this.routeRequester.updateVisiblePlaces();
    }

    /**
     * The map data changed: the tiles are made again.
     */
    public void refreshData() {
        ((app.map.render.MapOverlay) this.mapController).refresh();
    }

    public void addPositionListener(PositionListener listener) {
        this.positionListeners.add(listener);
    }

    public void setRouteInfoListener(RouteInfoListener listener) {
        this.routeInfoListener = listener;
    }

    /**
     * The state kept over a pause: the route info panel and the marked place.
     */
    public Bundle saveState() {
        Bundle state = new Bundle();
        state.putBundle("state.route_info_model", this.displayModel.saveState());
        if (this.markedPlace != null) {
            state.putParcelable("state.marked_point", DataChunkParcelable.wrap(this.markedPlace));
        }
        return state;
    }

    /**
     * The screen that shows the map decides which map buttons it offers.
     */
    public interface Listener {
        boolean isButtonVisible(MapButtons.ButtonType type);
    }

    @Override
    public void sendReport(RouteDataPair data) {
        sendReport(data, null);
    }

    /**
     * Sends a new report of the warning type with the recorded track; name is the voice note's
     * file, and oppositeLane marks a report for the opposite lane.
     */
    @Override
    public void sendReport(RouteDataPair data, String name) {
        LocationList track = data.waypointData;
        this.executor.execute(null, new ReportRequest(data.routeData.typeId, track, null,
                ((MockLocationDetector) this.mockedLocationsSupportChecker).isMockLocationEnabled(track), data.oppositeLane, null, null, name));
    }

    /**
     * Confirms (support true) or denies another user's report of the warning id.
     */
    @Override
    public void sendReportByTypeId(int type, Boolean support, String nickname, long id) {
        LocationList track = this.androidLocationManager.getRecordedTrack();
        this.executor.execute(null, new ReportRequest(type, track, support,
                ((MockLocationDetector) this.mockedLocationsSupportChecker).isMockLocationEnabled(track), null, nickname, id, null));
    }
}
