package app.ui2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.welrira.services.navigation.RouteAlternativesInfo;

import app.analytics.LicenseChecker;
import app.analytics3.AnalyticsScreen;
import app.billing.market.INavigationModeListener;
import app.callbacks.Marker;
import app.core.service.NavigationController;
import app.core.service.ServiceMarker;
import app.floating.FloatingIcon;
import app.gps.GpsLocationManager;
import app.guidance.alerts.GuidanceController;
import app.guidance.alerts.TurnAdvisor;
import app.job.JobExecutor;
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
import app.preferences.DefaultPreferences;
import app.route.snap.SnapController;
import app.snap.api.SnapCallback;
import app.tiles.radial.provider.IncidentSource;
import app.tiles.radial.provider.InitialLocationManager;
import app.util.WeakListenerProxy;

import java.util.Collection;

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
        routeManager.listeners.add(this.guidanceController);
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
     * Offers the switch from the waypoint being driven to to the next one of the current route.
     */
    public void startWaypointHandling() {
        app.manager.AlternativeRoute route = this.routeManager.getRoute();
        if (route != null) {
            this.cameraModel.updateWaypoints(route);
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

    @Override
    public void sendReport(RouteDataPair data) {
        sendReport(data, null);
    }

    @Override
    public void sendReport(RouteDataPair data, String name) {
        LOG.debug("Report {} {}", data.routeData, name);
    }

    @Override
    public void sendReportByTypeId(int type, Boolean support, String nickname, long id) {
        LOG.debug("Report type {} id {}", type, id);
    }
}
