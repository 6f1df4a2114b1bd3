/*
 * Builds the navigation map screen on top of AbstractMapController. The constructor hands most
 * collaborators to the base class and keeps a few that only this subclass uses.
 * initializeComponents must run after construction: it runs the base setup first, then reads
 * inherited models and the kept fields to create the overlay presenters, and freezes them in
 * overlays. Several presenters share one object, such as the service facade, the route planner,
 * the DialogPresenter or a NavigationState, so a change seen by one is seen by the others.
 * createBinder chooses how the download indicator behaves, and getOverlayContainerId names the
 * view that most presenters attach to.
 */
package app.ui2;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateFormat;
import android.view.View;

import com.welrira.WelriRa.R;
import com.welrira.ui.view.CustomImageView;

import app.map.speed.contract.IUserTracker;
import navi.ui.route.dialog.DialogPresenter;
import app.graphics.DrawableFactory;
import app.ar.ui.ManeuverLoader;
import app.map.listener.MapListener;
import app.map.panel.BasePresenter;
import app.map.panel.CompassState;
import app.map.panel.DelegatingListener;
import app.map.panel.DestinationReachedAdapter;
import app.map.panel.DisplayState;
import app.map.panel.DistanceAlertPresenter;
import app.map.panel.DownloadPercentAdapter;
import app.map.panel.HudPanel;
import app.map.panel.InfoBarHolder;
import app.map.panel.MapButtonsPresenter;
import app.map.panel.MapLocationModel;
import app.map.panel.MapMenuPresenter;
import app.map.panel.MessagePresenter;
import app.map.panel.NavigationState;
import app.map.panel.NearbyParkingsPresenter;
import app.map.panel.OdometerHolder;
import app.map.panel.ParkingPaymentPresenter;
import app.map.panel.RouteAlertPresenter;
import app.map.panel.RoutePresenter;
import app.map.panel.SelectionState;
import app.map.panel.SoundToggleHolder;
import app.map.panel.ToggleableState;
import app.map.panel.TrafficLegendPresenter;
import app.map.panel.TrackingButtonListener;
import app.map.panel.TripButtonsAdapter;
import app.map.panel.TripProgress;
import app.map.panel.TurnPanelPresenter;
import app.map.panel.WaypointContextMenu;
import app.map.panel.WaypointSwitchAdapter;
import app.map.panel.WarningPresenter;
import app.map.panel.ButtonsVisibleState;
import app.map.panel.AssistantHolder;
import app.map.panel.AlternativesAdapter;
import app.map.panel.CompassHolder;
import app.map.panel.ZoomViewAdapter;
import app.map.zoom.ZoomModel;
import app.map.menu.MapMenuButton;
import app.map.render.BaseMapPresenter;
import app.map.render.DataCallback;
import app.map.span.SpanCalculator;
import app.map.listeners.MapHost;
import app.map.listeners.MapMarker;
import app.map.listeners.MapOverlay;
import app.map.speed.contract.SpeedOverlayTheme;
import app.job.JobExecutor;
import app.callbacks.Marker;
import app.snap.api.SnapCallback;
import app.route.snap.SnapController;
import app.tiles.radial.provider.IncidentSource;
import app.tiles.radial.provider.InitialLocationManager;
import app.map.tiles.request.TileRequestController;
import app.map.tiles.request.TileListener;
import app.map.tiles.request.TileRefreshListener;
import app.map.tiles.request.sets.ViewTileSetSource;
import app.gps.GpsLocationManager;
import app.location.gps.tag.DownloadQueue;
import app.manager.SectionRouteController;
import app.core.service.ServiceMarker;
import app.core.service.NavigationController;
import app.core.service.ProviderStateManager;
import app.core.service.ServiceFacade;
import app.core.service.SyncManager;
import app.data.RoutePlanner;
import app.billing.market.INavigationModeListener;
import app.floating.FloatingIcon;
import app.analytics.LicenseChecker;
import app.audio.SoundController;
import app.preferences.DefaultPreferences;
import app.util.WeakListenerProxy;
import app.map.tiles.request.RouteController;
import app.backlight.BacklightManagerBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;

public class MapScreen extends AbstractMapController {
    public final Context appContext2;
    public final Resources appResources;
    /**
     * Preferences kept only for this subclass; MapMenuPresenter receives them.
     */
    public final DefaultPreferences mapState2;
    /**
     * The same ServiceMarker also goes to the base class; initializeComponents casts it to
     * NavigationController, so it must be one at runtime.
     */
    public final ServiceMarker navigationState;
    public final DrawableFactory mapMode;
    /**
     * The same RouteController the base class receives; ManeuverLoader uses it, and its storage
     * feeds DownloadPercentAdapter.
     */
    public final RouteController routeData;
    /**
     * Also passed to the base class and to the sound toggle presenter.
     */
    public final SoundController soundController;
    /**
     * Read only by RouteAlertPresenter.
     */
    public final BacklightManagerBase warningListener;
    public final JobExecutor jobExecutor;
    /**
     * Kept rather than passed up, so that initializeComponents can register the shared
     * NavigationState on it.
     */
    public final DistanceAlertPresenter routeListener2;
    /**
     * Created here, and the one instance is shared by AlternativesAdapter and RouteAlertPresenter,
     * so both drive the same dialog state.
     */
    public final DialogPresenter gestureHandler;
    /**
     * Null until initializeComponents runs; after that it holds a read-only view of the presenter
     * list.
     */
    public Collection<BasePresenter<?>> overlays;

    /**
     * Resources, preferences, drawableFactory, warningService, distanceAlertPresenter and
     * speedOverlayTheme stay out of the super call, while the rest go to AbstractMapController in
     * the order it expects. speedOverlayTheme is then cast to IUserTracker to register zoomModel
     * as a listener; this throws ClassCastException unless it implements that interface.
     */
    public MapScreen(
            JobExecutor jobExecutor,
            Context context,
            Resources resources,

            DefaultPreferences preferences,
            ServiceMarker serviceMarker,
            DrawableFactory drawableFactory,
            InitialLocationManager initialLocationManager,
            SectionRouteController sectionRouteController,
            RouteController routeController,
            TileRequestController tileRequestController,
            MapListener mapListener,
            DelegatingListener delegatingListener,
            BaseMapPresenter mapPresenterMarker,
            ZoomModel zoomModel,
            SelectionState selectionState,
            ToggleableState toggleableState,
            CompassState compassState,
            MapLocationModel mapLocationModel,
            PoiLabelUpdater timeout,
            SnapCallback smartPointFinder,
            SnapController namedPointFinder,
            ButtonsVisibleState waypointContextMenuShowState,
            TouchTimeoutController touchTimeoutController,
            MapHost mapHost,
            MapOverlay mapOverlay,
            WeakListenerProxy weakListenerProxy,
            DownloadQueue downloadQueue,
            GpsLocationManager gpsLocationManager,
            SoundController soundController,
            BacklightManagerBase warningService,
            LocationTracker tracker,
            Marker gestureDispatcher,
            FloatingIcon optionButtonManager,
            TileListener downloadListener,
            TileRefreshListener tileRefreshListener,
            IncidentSource incidentSource,
            INavigationModeListener adBanner,
            MapMarker mapMarker,
            ViewTileSetSource viewTileSetSource,
            SpanCalculator spanCalculator,
            LicenseChecker callback,
            TripProgress tripProgress,
            DistanceAlertPresenter distanceAlertPresenter,
            NavigationAlerts navigationAlerts,
            RoutePresenter categoryFilterState,
            SpeedOverlayTheme speedOverlayTheme,
            MarkerListener markerListener
    ) {
        // createDefaultSettings is static because it is evaluated inside the super call, before
        // the instance exists.
        super(jobExecutor,
                context,
                initialLocationManager,
                sectionRouteController,
                routeController,
                tileRequestController,
                mapListener,
                delegatingListener,
                mapPresenterMarker,
                createDefaultSettings(),
                zoomModel,
                selectionState,
                toggleableState,
                compassState,
                mapLocationModel,
                timeout,
                smartPointFinder,
                namedPointFinder,
                waypointContextMenuShowState,
                touchTimeoutController,
                mapHost,
                mapOverlay,
                weakListenerProxy,
                downloadQueue,
                gpsLocationManager,
                serviceMarker,
                soundController,
                tracker,
                gestureDispatcher,
                optionButtonManager,
                downloadListener,
                tileRefreshListener,
                incidentSource,
                adBanner,
                mapMarker,
                viewTileSetSource,
                spanCalculator,
                callback,
                tripProgress,
                navigationAlerts,
                categoryFilterState,
                markerListener
        );
        this.jobExecutor = jobExecutor;
        this.appContext2 = context;
        this.appResources = resources;
        this.mapState2 = preferences;
        this.navigationState = serviceMarker;
        this.mapMode = drawableFactory;
        this.routeData = routeController;
        this.soundController = soundController;
        this.warningListener = warningService;
        this.gestureHandler = new DialogPresenter();
        this.routeListener2 = distanceAlertPresenter;

        ((IUserTracker) speedOverlayTheme).addListener(zoomModel);
    }

    /**
     * Builds a fresh EnumSet on each call, so each screen gets its own DisplayState starting from
     * these six menu buttons.
     */
    public static DisplayState createDefaultSettings() {
        return new DisplayState(EnumSet.of(
                MapMenuButton.SHOW_MANOEUVRES,
                MapMenuButton.AVOID_TRAFFIC_JAM,
                MapMenuButton.SWITCH_WAYPOINT,
                MapMenuButton.REROUTE,
                MapMenuButton.SEARCH,
                MapMenuButton.SEND_ARRIVAL_SMS));
    }

    /**
     * Picks the binder from the layout, and the result depends only on whether the indicator view
     * exists and whether a listener is given.
     */
    @Override
    public DataCallback createBinder(View root, CustomImageView.LayoutChangeListener layoutChangeListener) {

        CustomImageView downloadIndicator = root.findViewById(R.id.download_indicator);

        // No indicator view in the layout means nothing to animate, so the binder does nothing.
        if (downloadIndicator == null) {
            return new NoOpIndicator();
        } else if (layoutChangeListener != null) {
            downloadIndicator.setLayoutChangeListener(layoutChangeListener);
            // When a listener is given, the view takes the listener and is hidden with INVISIBLE,
            // so it keeps its layout space, and the binder stays a no-op.
            downloadIndicator.setVisibility(View.INVISIBLE);
            return new NoOpIndicator();
        } else {
            // Only without a listener does the indicator blink, through a BlinkingIndicator tied
            // to the view and its context.
            return new BlinkingIndicator(downloadIndicator, root.getContext());
        }
    }

    /**
     * Calls the base version first, because the steps below read inherited fields such as
     * dataModel, mapController, mainHandler and the various models.
     */
    @Override
    public void initializeComponents() {
        super.initializeComponents();
        // The loader registers itself in its navigator's route observers, so it stays referenced from
        // there.
        ManeuverLoader maneuverLoader = new ManeuverLoader(this.jobExecutor, this.routeData, this.dataModel);
        maneuverLoader.navigator.routeObservers.add(maneuverLoader);
        // Throws ClassCastException unless the constructor's ServiceMarker is a
        // NavigationController; its data store supplies the facade and route planner shared below.
        NavigationController navigationController = ((NavigationController) this.navigationState);
        SyncManager syncManager = navigationController.dataStore;
        ServiceFacade facade = syncManager.remoteDataManager;
        RoutePlanner routePlanner = syncManager.userLocations;
        // The next step casts mapController to RouteRefresher, which fails unless the map
        // controller implements it.
        ProviderStateManager providerStateManager = navigationController.getCategoryFilter();
        // A category switched on or off redraws the map's overlay.
        providerStateManager.refresher = (app.map.tiles.request.RouteRefresher) this.mapController;

        // An ArrayList keeps the presenters in the order they are added here.
        Collection<BasePresenter<?>> presenters = new ArrayList<BasePresenter<?>>();
        presenters.add(new HudPanel(mainHandler, this, this.keepScreenOn, R.id.hud_container, this.mapMode, this.appResources));
        presenters.add(new ZoomViewAdapter(mainHandler, this, this.mapOverlay, R.id.map_overlay_container));
        presenters.add(new TrackingButtonListener(mainHandler, this, this.mapEvents, R.id.map_overlay_container, this.alternativesHandler));
        // The sound toggle gets its own ToggleableState, built with true, rather than the one
        // given to the constructor.
        presenters.add(new SoundToggleHolder(mainHandler, this, new ToggleableState(this.appContext2, true), R.id.map_overlay_container, this.soundController, this));
        presenters.add(new CompassHolder(mainHandler, this, guidanceModel, R.id.map_overlay_container));
        // facade and routePlanner come from the same sync manager, so WaypointContextMenu,
        // AlternativesAdapter, RouteAlertPresenter and WaypointSwitchAdapter all work on the same
        // objects.
        presenters.add(new WaypointContextMenu(mainHandler, this, positionModelHolder, R.id.map_overlay_container, this.mapMode, this.alternativesHandler, this.appResources, providerStateManager, routePlanner, this, facade, this.mapController));
        presenters.add(new WarningPresenter(mainHandler, this, this.warningSource.primarySink, R.id.map_overlay_container, this, this.navigationState));
        presenters.add(new InfoBarHolder(mainHandler, this, this.layerModel, R.id.map_overlay_container, this.mapMode));
        // The 24-hour clock setting is read once here; a later system change reaches the odometer
        // only if components are initialized again.
        presenters.add(new OdometerHolder(mainHandler, this, this.routeState, R.id.map_overlay_container, this.appResources, DateFormat.is24HourFormat(this.appContext2)));
        presenters.add(new TurnPanelPresenter(mainHandler, this, this.mapState, R.id.map_overlay_container, this.mapMode, this.appResources));
        presenters.add(new DownloadPercentAdapter(mainHandler, this, this.routeData.storage, R.id.map_overlay_container));
        // Casts mapController to BaseMapPresenter and lets it build its own presenter for this
        // list.
        presenters.add(((BaseMapPresenter) this.mapController).createWorkTask(mainHandler, this));
        presenters.add(new TrafficLegendPresenter(this.mainHandler, this, this.gpsModel, R.id.map_overlay_container));
        presenters.add(new AssistantHolder(mainHandler, this, this.sensorModel, R.id.map_overlay_container, this.routeRequested));
        presenters.add(new MapMenuPresenter(mainHandler, this, this.settingsModel, R.id.map_overlay_container, this.mapMode, this.routeRequested, this.alternativesHandler, this, this, this.routeRecorder, this.mapState2));
        // Receives the same DialogPresenter, facade and routeActive as RouteAlertPresenter on the
        // next line.
        presenters.add(new AlternativesAdapter(mainHandler, this, this.zoomModel, facade, this.gestureHandler, this.routeActive));
        presenters.add(new RouteAlertPresenter(mainHandler, this, this.displayModel, facade, this.warningListener, this.gestureHandler, this.routeActive, this.zoomModel));
        presenters.add(new WaypointSwitchAdapter(mainHandler, this, this.cameraModel, routePlanner));
        presenters.add(new MessagePresenter(mainHandler, this, this.statusModel, this.alternativesHandler));
        // One NavigationState is given to routeListener2, infoStore and ParkingPaymentPresenter,
        // so all three see the same state. Both observers are added before the presenter is created.
        NavigationState navigationState = new NavigationState(this.routeListener2, this.infoStore);
        this.routeListener2.addObserver(navigationState);
        this.infoStore.addObserver(navigationState);
        // Receives the shared NavigationState rather than either of its two sources directly.
        presenters.add(new ParkingPaymentPresenter(mainHandler, this, navigationState, R.id.map_overlay_container, this.mapMode, this, null));
        presenters.add(new NearbyParkingsPresenter(this.mainHandler, this, this.routeCache));
        presenters.add(new MapButtonsPresenter(mainHandler, this, this.routeOptions, R.id.map_overlay_container, this.routeStore));
        presenters.add(new DestinationReachedAdapter(mainHandler, this, this.destinationReached));
        presenters.add(new TripButtonsAdapter(mainHandler, this, this.dataModel));
        // Publishes only an unmodifiable view, so callers can't add or remove presenters; the set
        // changes only by editing this method.
        this.overlays = Collections.unmodifiableCollection(presenters);
    }

    /**
     * Returns the same container id that most presenters above were built with.
     */
    @Override
    public int getOverlayContainerId() {
        return R.id.map_overlay_container;
    }
}
