/*
 * Builds and wires the application's object graph. Most methods take collaborators that other
 * methods built, reject any null one, and return either a new implementation typed as an interface
 * or one of their own arguments under another type, so that two consumers see one instance. The
 * class has no fields, so calls share no state. Build order comes only from which results are
 * passed into which methods: for example, createMapRenderer's presenter is retyped by
 * createAbstractMapDisplayHandle, passed into createRouteOverviewCalculator, and both then reach
 * createMapLifecycleController. Several methods cast an interface argument back to the concrete
 * class that a sibling method builds, so those arguments need that implementation. The register,
 * bind and attach methods only check their argument for null, and at most hand it back.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.Resources;

import com.welrira.Application;
import com.welrira.WelriRa.R;

import app.injection.TimeSynchronizerBase;
import app.render.DistanceAdapter;
import app.render.MapCamera;
import app.render.RotatedHaze;
import app.render.Vector2Math;
import app.activity.DrivingDetector;
import g.a.vg.s2.api.DetectorMarker;
import app.analytics3.AnalyticsTracker;
import app.callbacks.ActivityLifecycleListener;
import app.callbacks.Marker;
import app.callbacks.Token;
import app.autostart.AutostartAllowedChecker;
import app.autostart.AutostartHandler;
import app.autostart.AutostopHandler;
import app.autostart.StorageProvider;
import app.autostart.bluetooth.BluetoothDeviceClassHelper;
import app.billing.market.GpsLostNotifier;
import app.billing.market.VoiceGpsLostHandler;
import app.consents.ConsentsHelper;
import app.consents.UserConsentHelper;
import app.logs.wrapper.LogEventSenderApi;
import app.cache.placedetails.PlaceDetailsCache;
import app.floating.DefaultFloatingIconModel;
import app.floating.FloatingFeature;
import app.floating.FloatingIconPresenter;
import app.geo2.Coordinate;
import app.gps.GpsLocationManager;
import app.location.gps.tag.DownloadQueue;
import app.guidance.alerts.RouteTracker;
import app.guidance.alerts.RouteTracker2;
import app.guidance.alerts.VoiceWarningTimer;
import app.map.tiles.request.RouteOverviewTileCache;
import app.map.tiles.request.RouteTileCallback;
import app.map.tiles.request.TileRefreshListener;
import app.map.tiles.request.sets.TileSetMarker;
import app.map.tiles.request.sets.TileSetSource;
import app.lannovo.api.PointTagRepository;
import app.preferences.PersistentPreferences;
import app.request.SessionTokenRequest;
import app.location.sharing.EncodingTokenHandler;
import app.location.sharing.LocationShareHandler;
import app.location.sharing.ShareLocationManager;
import app.location.sharing.ShareLocationManager2;
import app.tiles.LastLocationStore;
import app.tiles.RadialTileIdsSupplier;
import app.tiles.TileIdentifierFactory;
import app.tiles.TileSourceProvider;
import app.tiles.radial.provider.IncidentSource;
import app.tiles.radial.provider.RadialTileIdsSupplierApi;
import app.tiles.radial.provider.TilesInViewSelector;
import app.analytics.LicenseChecker;
import app.ui2.LocationTracker;
import app.ui2.MapScreen;
import app.ui2.TouchTimeoutController;
import app.util.StorageMonitoring;
import app.connectivity.ConnectivityEvent;
import app.connectivity.ConnectivityMonitor;
import app.events.SearchEventTag;

/**
 * Every constructing method uses new on each call, so asking a method twice yields two objects.
 * Sharing one instance is the caller's job: it must pass the same result to every method that
 * needs that object.
 */
public final class AppModule {
    /**
     * Picks one of two TaskRunner implementations at call time from a string resource and hands
     * both candidates the same six collaborators. The Context serves only that lookup and is not
     * passed on. The RouteController is the object that createMapSource exposes as the map source,
     * and the IdleTaskRunner is the type that provideIdleTaskRunner builds.
     */
    public final app.core.service.TaskRunner createRegistrationManager(Context context, app.core.service.RegistrationManager registrationManager, app.network.session.IdleTaskRunner serverConnectionManager, app.core.service.SyncManager settingsManager, app.map.tiles.request.RouteController mapManager, app.preferences.DefaultPreferences nePreferences, app.preferences.PersistentPreferences nePersistentPreferences) {
        // Kotlin's Intrinsics.checkParameterIsNotNull throws for a null value and puts the given
        // parameter name in the message, so the throw null after it is not reached in practice and
        // only closes the branch. The same guard pair repeats for each checked parameter in this
        // class, in declaration order, so the first null argument in that order is the one
        // reported.
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (registrationManager == null) {
            Intrinsics.checkParameterIsNotNull(registrationManager, "registrationManager");
            throw null;
        }
        if (serverConnectionManager == null) {
            Intrinsics.checkParameterIsNotNull(serverConnectionManager, "serverConnectionManager");
            throw null;
        }
        if (settingsManager == null) {
            Intrinsics.checkParameterIsNotNull(settingsManager, "settingsManager");
            throw null;
        }
        if (mapManager == null) {
            Intrinsics.checkParameterIsNotNull(mapManager, "mapManager");
            throw null;
        }
        if (nePreferences == null) {
            Intrinsics.checkParameterIsNotNull(nePreferences, "nePreferences");
            throw null;
        }
        if (nePersistentPreferences == null) {
            Intrinsics.checkParameterIsNotNull(nePersistentPreferences, "nePersistentPreferences");
            throw null;
        }
        // The flag is true exactly when the fb_appId string resource has at least one character;
        // an empty resource makes it false. Only the length is tested, and the resource text is
        // not used further.
        boolean canUseFacebook = context.getString(R.string.fb_appId).length() > 0;
        // With the flag true the result is a LogoutRegistrationManager, otherwise an
        // AppResetManager. Callers see only the TaskRunner type, so nothing downstream can tell
        // which class was chosen without a type check.
        return canUseFacebook ? new app.core.service.LogoutRegistrationManager(registrationManager, serverConnectionManager, settingsManager, mapManager, nePreferences, nePersistentPreferences) : new app.core.service.AppResetManager(registrationManager, serverConnectionManager, settingsManager, mapManager, nePreferences, nePersistentPreferences);
    }

    /**
     * Wraps the route controller in a new SpeedGate. Whatever the method name suggests, the result
     * is the SpeedGate that createManualReroutingHandle takes as manualReroutingManager, and each
     * call creates a separate gate.
     */
    public final app.route.snap.SpeedGate createMapDisplayModel(app.map.tiles.request.RouteController mapManager) {
        if (mapManager == null) {
            Intrinsics.checkParameterIsNotNull(mapManager, "mapManager");
            throw null;
        }
        return new app.route.snap.SpeedGate(mapManager);
    }

    /**
     * Builds nothing. The RouteController is returned unchanged under its RouteTileCallback type,
     * which compiles only because RouteController is a subtype of it. Consumers such as
     * createManualReroutingHandle take both a mapManager and a mapSource, so when the source comes
     * from here they see one object through two interfaces.
     */
    public final app.map.tiles.request.RouteTileCallback createMapSource(app.map.tiles.request.RouteController mapManager) {
        if (mapManager == null) {
            Intrinsics.checkParameterIsNotNull(mapManager, "mapManager");
            throw null;
        }
        return mapManager;
    }

    /**
     * Returns a new ConfigurationDispatcher typed as ConfigurationObserver. It takes no
     * collaborators, so it can be built at any point in the graph.
     */
    public final app.startup.config.ConfigurationObserver createRouteEventsNotifier() {
        return new app.startup.config.ConfigurationDispatcher();
    }

    /**
     * Returns a new app.ui2.RouteHolder under the ReporterProvider type, which createMapRenderer
     * accepts as crashReporterProvider. This class is distinct from the app.manager.RouteHolder
     * that provideRouteHolder builds.
     */
    public final app.crash.ReporterProvider createDistanceCalculator() {
        return new app.ui2.RouteHolder();
    }

    /**
     * Creates a WeakListenerProxy with no dependencies. createMapViewListener and
     * createMapLifecycleController both take this type as mapAtlasListener, and they reach one
     * proxy only if the caller passes the same result to both.
     */
    public final app.util.WeakListenerProxy createMessageBus() {
        return new app.util.WeakListenerProxy();
    }

    /**
     * Returns a new ClampMath typed as the Stylable contract. createGeometricalCalculations
     * receives it as extendedMath and forwards it to QueryIntersector.
     */
    public final app.ui.balloon.contract.Stylable createGeometryUtils() {
        return new app.render.ClampMath();
    }

    /**
     * Creates an empty RoadInfoState, which createContextMenuController later takes as
     * infoBarModel.
     */
    public final app.map.panel.RoadInfoState createInfoBarModel() {
        return new app.map.panel.RoadInfoState();
    }

    /**
     * Whatever the name suggests, returns a new ViewVisibility typed as MapCover, the type that
     * createMapRenderer expects as mapCover.
     */
    public final app.tiles.radial.provider.MapCover createSoundModel() {
        return new app.tiles.ViewVisibility();
    }

    /**
     * Creates the RotatedHaze that createMapRenderer and createTileStackSelector both take as
     * mapViewBounds. They share one only if the caller passes the same result to each.
     */
    public final RotatedHaze createMapCover() {
        return new RotatedHaze();
    }

    /**
     * Returns a new RecentActivityMovementDetector as the MovementDetector that
     * createTerminableActivityHistory requires, so it must be built before the driving activity
     * history.
     */
    public final g.a.vg.s2.movementdetection.MovementDetector createMovementDetector() {
        return new g.a.vg.s2.movementdetection.RecentActivityMovementDetector();
    }

    /**
     * Creates a SelectedRouteOverlay, the parkingPaymentModel argument of
     * createContextMenuController.
     */
    public final app.map.panel.SelectedRouteOverlay createParkingPaymentModel() {
        return new app.map.panel.SelectedRouteOverlay();
    }

    /**
     * Returns a new RouteSpanCalculator as a SpanCalculator. createRouteOverviewCalculator and
     * createMapLifecycleController both take this type as routeOverviewZoomCalculator.
     */
    public final app.map.span.SpanCalculator createMapCache() {
        return new app.map.action.RouteSpanCalculator();
    }

    /**
     * Returns app.snap.result.RouteSnapper as SnapBase, the routeSnapper argument of
     * createManualReroutingHandle. It is a different class from app.route.snap.RouteSnapper, which
     * createMapSnapperFactory and createSnappable return as Snappable.
     */
    public final app.snap.result.SnapBase createLocationProvider() {
        return new app.snap.result.RouteSnapper();
    }

    /**
     * Returns a new DistanceAdapter typed as the balloon Observer contract. createDistanceVisitor
     * and createGeometricalCalculations both take it as sphericalProjection.
     */
    public final app.ui.balloon.contract.Observer createSphericalProjection() {
        return new DistanceAdapter();
    }

    /**
     * Returns a new ZoomTileIndex as TileSetFlag. createMapRenderer, createRouteOverviewCalculator
     * and createTileStackSelector each take this type under the name tileIdsForOpenGl.
     */
    public final app.map.tiles.request.sets.TileSetFlag createTileCountSupplier() {
        return new app.map.tiles.request.ZoomTileIndex();
    }

    /**
     * Returns a new Vector2Math as the Selectable contract, which createGeometricalCalculations
     * takes as vectorMath.
     */
    public final app.ui.balloon.contract.Selectable createVectorMath() {
        return new Vector2Math();
    }

    /**
     * Returns a new TileStackHolder as ViewModeProvider. createInitialZoomController passes it
     * straight into the MapCamera constructor.
     */
    public final app.tiles.radial.provider.ViewModeProvider createViewModeProvider() {
        return new app.tiles.TileStackHolder();
    }

    /**
     * Returns a new OverlayViewFactory as ViewBinderFactory, the binderFactory argument of
     * createMapRenderer.
     */
    public final app.map.render.ViewBinderFactory createCompassModel() {
        return new app.ui2.OverlayViewFactory();
    }

    /**
     * Builds a RouteFilter over the default preferences. Both createManualReroutingHandle and
     * createMapRenderer take the returned FilterSet as warningFilter.
     */
    public final app.filters.FilterSet createWarningFilter(app.preferences.DefaultPreferences nePreferences) {
        if (nePreferences == null) {
            Intrinsics.checkParameterIsNotNull(nePreferences, "nePreferences");
            throw null;
        }
        return new app.filters.RouteFilter(nePreferences);
    }

    /**
     * Returns a ScreenDensityProvider built from the context and preferences, typed as
     * ExtendedMapListener, which createMapRenderer receives as displayDensityDpi. The imageCache
     * parameters of other methods are DrawableFactory, a different type that this method does not
     * produce.
     */
    public final app.map.render.listener.ExtendedMapListener createImageCache(Context context, app.preferences.DefaultPreferences preferences) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (preferences == null) {
            Intrinsics.checkParameterIsNotNull(preferences, "preferences");
            throw null;
        }
        return new app.map.render.ScreenDensityProvider(context, preferences);
    }

    /**
     * Creates a ButtonsVisibleState. createButtonsHidingHandle wraps it in a
     * TouchTimeoutController, and createMapRenderer and createMapLifecycleController each take
     * both a model of this type and that controller.
     */
    public final app.map.panel.ButtonsVisibleState createButtonsModel() {
        return new app.map.panel.ButtonsVisibleState();
    }

    /**
     * Builds an app.ui2.LocationTracker from the map source and the route supplier;
     * createMapLifecycleController takes it as reroutingController. createLiveRouteNotifier takes
     * the same argument pair but builds a guidance RouteTracker instead.
     */
    public final app.ui2.LocationTracker createLiveRouteController(app.map.tiles.request.RouteTileCallback mapSource, app.snap.api.SnapCallback liveRoutesWithinReachSupplier) {
        if (mapSource == null) {
            Intrinsics.checkParameterIsNotNull(mapSource, "mapSource");
            throw null;
        }
        if (liveRoutesWithinReachSupplier == null) {
            Intrinsics.checkParameterIsNotNull(liveRoutesWithinReachSupplier, "liveRoutesWithinReachSupplier");
            throw null;
        }
        return new app.ui2.LocationTracker(mapSource, liveRoutesWithinReachSupplier);
    }

    /**
     * Returns the NavigationController itself under the ServiceMarker type; no new object is made.
     * Together with createMapControllerHandle this forms the chain NavigationController,
     * ServiceMarker, BaseMarker, in which all three types name the same instance.
     */
    public final app.core.service.ServiceMarker createUserSettingsHandle(app.core.service.NavigationController userSettings) {
        if (userSettings == null) {
            Intrinsics.checkParameterIsNotNull(userSettings, "userSettings");
            throw null;
        }
        return userSettings;
    }

    /**
     * Returns the presenter unchanged under MapPresenterMarker. The BaseMapPresenter type is what
     * createMapRenderer builds, and createRouteOverviewCalculator takes the marker as
     * mapDisplayManager, so the overview cache and the MapScreen can both hold one presenter.
     */
    public final app.map.render.MapPresenterMarker createAbstractMapDisplayHandle(app.map.render.BaseMapPresenter abstractMapDisplayManager) {
        if (abstractMapDisplayManager == null) {
            Intrinsics.checkParameterIsNotNull(abstractMapDisplayManager, "abstractMapDisplayManager");
            throw null;
        }
        return abstractMapDisplayManager;
    }

    /**
     * Returns a new BoundingBoxFactory as VirtualViewBoundingBoxProvider. It is the input of
     * createBoundingBoxProvider, createRadialTileIdsSupplier and createTileStackSelector.
     */
    public final app.tiles.radial.provider.VirtualViewBoundingBoxProvider createZoomCache() {
        return new app.tiles.BoundingBoxFactory();
    }

    /**
     * Passes the ServiceMarker back as BaseMarker without wrapping it. createMapRenderer takes
     * that type as mapSupport.
     */
    public final app.core.service.BaseMarker createMapControllerHandle(app.core.service.ServiceMarker mapControllerSupport) {
        if (mapControllerSupport == null) {
            Intrinsics.checkParameterIsNotNull(mapControllerSupport, "mapControllerSupport");
            throw null;
        }
        return mapControllerSupport;
    }

    /**
     * Builds a PointTagStore over the default preferences and returns it as PointTagRepository.
     */
    public final PointTagRepository createPointTagStore(app.preferences.DefaultPreferences preferences) {
        if (preferences == null) {
            Intrinsics.checkParameterIsNotNull(preferences, "preferences");
            throw null;
        }
        return new app.lannovo.PointTagStore(preferences);
    }

    /**
     * Retypes the handler built by createSoundPlayerHandle as INavigationModeListener, which
     * createMapLifecycleController takes as navigationModeListener. The handler and the listener
     * are one object.
     */
    public final app.billing.market.INavigationModeListener createVoiceGpsLostHandle(app.billing.market.VoiceGpsLostHandler voiceGpsLostHandler) {
        if (voiceGpsLostHandler == null) {
            Intrinsics.checkParameterIsNotNull(voiceGpsLostHandler, "voiceGpsLostHandler");
            throw null;
        }
        return voiceGpsLostHandler;
    }

    /**
     * Returns the MapHost unchanged as a MapStateListener. createLiveRouteNotifier builds its
     * MapHost as a guidance RouteTracker, so feeding that result in here gives
     * createLiveRouteVisitor the same tracker as userManuallySwitchedToLiveListener.
     */
    public final app.map.listeners.MapStateListener createLiveRouteEventsHandle(app.map.listeners.MapHost liveRouteEventsNotifier) {
        if (liveRouteEventsNotifier == null) {
            Intrinsics.checkParameterIsNotNull(liveRouteEventsNotifier, "liveRouteEventsNotifier");
            throw null;
        }
        return liveRouteEventsNotifier;
    }

    /**
     * Builds a TileSourceConfig from the roaming monitor and the time synchronizer, typed as the
     * geo Shape that createMapRenderer takes as expirableFilter. The synchronizer type is the one
     * that provideWaitable creates.
     */
    public final app.geo2.Shape createTimeSyncRouter(app.core.service.RoamingMonitor hardwareInfo, TimeSynchronizerBase timeSynchronizer) {
        if (hardwareInfo == null) {
            Intrinsics.checkParameterIsNotNull(hardwareInfo, "hardwareInfo");
            throw null;
        }
        if (timeSynchronizer == null) {
            Intrinsics.checkParameterIsNotNull(timeSynchronizer, "timeSynchronizer");
            throw null;
        }
        return new app.tiles.TileSourceConfig(hardwareInfo, timeSynchronizer);
    }

    /**
     * Constructs a RecognitionController from the context and the two activity histories.
     * createRecognitionController builds the same class from the same argument types, so calling
     * both yields two separate controllers.
     */
    public final app.activity.RecognitionController createDeviceActivityTracker(Context context, app.activity.CachedActivityHistory deviceActivityHistory, app.activity.DrivingActivityHistory terminableActivityHistory) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (deviceActivityHistory == null) {
            Intrinsics.checkParameterIsNotNull(deviceActivityHistory, "deviceActivityHistory");
            throw null;
        }
        if (terminableActivityHistory == null) {
            Intrinsics.checkParameterIsNotNull(terminableActivityHistory, "terminableActivityHistory");
            throw null;
        }
        return new app.activity.RecognitionController(context, deviceActivityHistory, terminableActivityHistory);
    }

    /**
     * Builds a CachedActivityHistory that receives the CryptoMarker, the type createCryptoMarker
     * produces as PasswordEncryptedStreams. createCachedActivityHistory performs the same
     * construction under another parameter name.
     */
    public final app.activity.CachedActivityHistory createDeviceActivityHistory(Context context, app.security.crypto.CryptoMarker contentEncryptor) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (contentEncryptor == null) {
            Intrinsics.checkParameterIsNotNull(contentEncryptor, "contentEncryptor");
            throw null;
        }
        return new app.activity.CachedActivityHistory(context, contentEncryptor);
    }

    /**
     * Builds a DrivingActivityHistory around the movement detector from createMovementDetector.
     * The result is the second history that both recognition controller factories take.
     */
    public final app.activity.DrivingActivityHistory createTerminableActivityHistory(Context context, g.a.vg.s2.movementdetection.MovementDetector movementDetector) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (movementDetector == null) {
            Intrinsics.checkParameterIsNotNull(movementDetector, "movementDetector");
            throw null;
        }
        return new app.activity.DrivingActivityHistory(context, movementDetector);
    }

    /**
     * Wraps the application in a new EventTracker, returned with an unbounded wildcard so callers
     * cannot rely on its type argument. createMapListenerTag accepts it as eventTracker.
     */
    public final AnalyticsTracker<?> createEventTracker(Application application) {
        if (application == null) {
            Intrinsics.checkParameterIsNotNull(application, "application");
            throw null;
        }
        return new app.analytics3.EventTracker(application);
    }

    /**
     * Builds the MapCamera that createMapRenderer and createTileStackSelector take, seeding it
     * from the last stored location and the zoom model's current value.
     */
    public final MapCamera createInitialZoomController(app.tiles.radial.provider.InitialLocationManager initialLocationManager, app.map.zoom.ZoomModel zoomModel, app.tiles.radial.provider.ViewModeProvider viewModeProvider) {
        if (initialLocationManager == null) {
            Intrinsics.checkParameterIsNotNull(initialLocationManager, "initialLocationManager");
            throw null;
        }
        if (zoomModel == null) {
            Intrinsics.checkParameterIsNotNull(zoomModel, "zoomModel");
            throw null;
        }
        if (viewModeProvider == null) {
            Intrinsics.checkParameterIsNotNull(viewModeProvider, "viewModeProvider");
            throw null;
        }
        // The cast requires the InitialLocationManager to be a LastLocationStore, which is what
        // provideInitialLocationManager builds. Any other implementation makes this line throw
        // ClassCastException before a camera exists.
        Coordinate coordinate = ((LastLocationStore) initialLocationManager).getLastLocation();
        // The zoom is copied as a primitive float at build time, so later changes in the ZoomModel
        // do not alter the value passed here.
        float zoomValue = zoomModel.getValue();
        // The zoom value goes through MapCamera.pixelsToMeters before reaching the constructor.
        // The second argument is the literal 0.0, the same for every camera built here.
        return new MapCamera(coordinate, 0.0d, MapCamera.pixelsToMeters(zoomValue), viewModeProvider);
    }

    /**
     * Builds a TileInitializer as TileSetSource from five tile collaborators, passing them in
     * parameter order. The tileIdConverter is the TileIdentifierFactory that createTileIdConverter
     * obtains by casting.
     */
    public final TileSetSource createTileRouteSupplier(app.preferences.DefaultPreferences preferences, app.tiles.radial.provider.PlaceFilter tileVariantProvider, app.ui.balloon.contract.Notifier tileAcquisitionOrganizer, app.tiles.radial.provider.RadialTileIdsSupplierApi radialOrderedTileIdsSupplier, app.tiles.TileIdentifierFactory tileIdConverter) {
        if (preferences == null) {
            Intrinsics.checkParameterIsNotNull(preferences, "preferences");
            throw null;
        }
        if (tileVariantProvider == null) {
            Intrinsics.checkParameterIsNotNull(tileVariantProvider, "tileVariantProvider");
            throw null;
        }
        if (tileAcquisitionOrganizer == null) {
            Intrinsics.checkParameterIsNotNull(tileAcquisitionOrganizer, "tileAcquisitionOrganizer");
            throw null;
        }
        if (radialOrderedTileIdsSupplier == null) {
            Intrinsics.checkParameterIsNotNull(radialOrderedTileIdsSupplier, "radialOrderedTileIdsSupplier");
            throw null;
        }
        if (tileIdConverter == null) {
            Intrinsics.checkParameterIsNotNull(tileIdConverter, "tileIdConverter");
            throw null;
        }
        return new app.map.tiles.request.TileInitializer(preferences, tileVariantProvider, tileAcquisitionOrganizer, radialOrderedTileIdsSupplier, tileIdConverter);
    }

    /**
     * Whatever the name suggests, the result is a CompassState built from the context and
     * preferences. createMapRenderer takes it as compassModel, and createMapLifecycleController
     * takes it as compassAndDirectionalModel.
     */
    public final app.map.panel.CompassState createZoomLevelModel(Context context, app.preferences.DefaultPreferences preferences) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (preferences == null) {
            Intrinsics.checkParameterIsNotNull(preferences, "preferences");
            throw null;
        }
        return new app.map.panel.CompassState(context, preferences);
    }

    /**
     * Creates a MapLocationModel seeded with the last stored location.
     * createContextMenuController, createMapRenderer and createMapLifecycleController take it as
     * contextMenuModel.
     */
    public final app.map.panel.MapLocationModel createLocationModel(app.tiles.radial.provider.InitialLocationManager initialLocationManager) {
        if (initialLocationManager == null) {
            Intrinsics.checkParameterIsNotNull(initialLocationManager, "initialLocationManager");
            throw null;
        }
        // The same cast as in createInitialZoomController: the InitialLocationManager must be a
        // LastLocationStore, or a ClassCastException is thrown here. The coordinate is read once,
        // when this method runs.
        Coordinate coordinate = ((LastLocationStore) initialLocationManager).getLastLocation();
        return new app.map.panel.MapLocationModel(coordinate);
    }

    /**
     * Assembles a PoiLabelUpdater from the location model, the snap controller, two panel models,
     * resources and the ServiceMarker. The result is the contextMenuController of
     * createMapRenderer and of createMapLifecycleController. It must be built after
     * createManualReroutingHandle, whose SnapController it takes as locationSource.
     */
    public final app.ui2.PoiLabelUpdater createContextMenuController(app.map.panel.MapLocationModel contextMenuModel, app.route.snap.SnapController locationSource, app.map.panel.RoadInfoState infoBarModel, app.map.panel.SelectedRouteOverlay parkingPaymentModel, Resources resources, app.core.service.ServiceMarker mapControllerSupport) {
        if (contextMenuModel == null) {
            Intrinsics.checkParameterIsNotNull(contextMenuModel, "contextMenuModel");
            throw null;
        }
        if (locationSource == null) {
            Intrinsics.checkParameterIsNotNull(locationSource, "locationSource");
            throw null;
        }
        if (infoBarModel == null) {
            Intrinsics.checkParameterIsNotNull(infoBarModel, "infoBarModel");
            throw null;
        }
        if (parkingPaymentModel == null) {
            Intrinsics.checkParameterIsNotNull(parkingPaymentModel, "parkingPaymentModel");
            throw null;
        }
        if (resources == null) {
            Intrinsics.checkParameterIsNotNull(resources, "resources");
            throw null;
        }
        if (mapControllerSupport == null) {
            Intrinsics.checkParameterIsNotNull(mapControllerSupport, "mapControllerSupport");
            throw null;
        }
        return new app.ui2.PoiLabelUpdater(contextMenuModel, locationSource, infoBarModel, parkingPaymentModel, resources, mapControllerSupport);
    }

    /**
     * Builds the SnapController, the widest consumer in the snapping chain. It needs the results
     * of createMapDisplayModel, createTileStackMapper, createLocationProvider,
     * createMapSnapperFactory or createSnappable, createMapDisplayStub, createWarningFilter,
     * provideTileSourceSelector and providePlaceFilter, so all of those run first. When mapSource
     * comes from createMapSource, mapManager and mapSource are one object.
     */
    public final app.route.snap.SnapController createManualReroutingHandle(app.map.tiles.request.RouteController mapManager, app.map.tiles.request.RouteTileCallback mapSource, Context context, app.preferences.DefaultPreferences preferences, app.route.snap.SpeedGate manualReroutingManager, app.snap.api.SnapTarget mapSnapper, app.snap.result.SnapBase routeSnapper, app.snap.api.Snappable activeRouteSelector, app.snap.api.SnapCallback liveRoutesWithinReachSupplier, app.filters.FilterSet warningFilter, app.tiles.radial.provider.TileSourceTileStacksSelector tileSourceTileStacksSelector, app.tiles.radial.provider.PlaceFilter tileVariantProvider) {
        if (mapManager == null) {
            Intrinsics.checkParameterIsNotNull(mapManager, "mapManager");
            throw null;
        }
        if (mapSource == null) {
            Intrinsics.checkParameterIsNotNull(mapSource, "mapSource");
            throw null;
        }
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (preferences == null) {
            Intrinsics.checkParameterIsNotNull(preferences, "preferences");
            throw null;
        }
        if (manualReroutingManager == null) {
            Intrinsics.checkParameterIsNotNull(manualReroutingManager, "manualReroutingManager");
            throw null;
        }
        if (mapSnapper == null) {
            Intrinsics.checkParameterIsNotNull(mapSnapper, "mapSnapper");
            throw null;
        }
        if (routeSnapper == null) {
            Intrinsics.checkParameterIsNotNull(routeSnapper, "routeSnapper");
            throw null;
        }
        if (activeRouteSelector == null) {
            Intrinsics.checkParameterIsNotNull(activeRouteSelector, "activeRouteSelector");
            throw null;
        }
        if (liveRoutesWithinReachSupplier == null) {
            Intrinsics.checkParameterIsNotNull(liveRoutesWithinReachSupplier, "liveRoutesWithinReachSupplier");
            throw null;
        }
        if (warningFilter == null) {
            Intrinsics.checkParameterIsNotNull(warningFilter, "warningFilter");
            throw null;
        }
        if (tileSourceTileStacksSelector == null) {
            Intrinsics.checkParameterIsNotNull(tileSourceTileStacksSelector, "tileSourceTileStacksSelector");
            throw null;
        }
        if (tileVariantProvider == null) {
            Intrinsics.checkParameterIsNotNull(tileVariantProvider, "tileVariantProvider");
            throw null;
        }
        // All twelve arguments reach the constructor in declaration order, so a new parameter must
        // be added at the same position in both lists.
        return new app.route.snap.SnapController(mapManager, mapSource, context, preferences, manualReroutingManager, mapSnapper, routeSnapper, activeRouteSelector, liveRoutesWithinReachSupplier, warningFilter, tileSourceTileStacksSelector, tileVariantProvider);
    }

    /**
     * Returns app.route.snap.RouteSnapper built from the default preferences, typed as the
     * Snappable that createManualReroutingHandle takes as activeRouteSelector. createSnappable
     * builds an identical object, so either method can supply that argument.
     */
    public final app.snap.api.Snappable createMapSnapperFactory(app.preferences.DefaultPreferences preferences) {
        if (preferences == null) {
            Intrinsics.checkParameterIsNotNull(preferences, "preferences");
            throw null;
        }
        return new app.route.snap.RouteSnapper(preferences);
    }

    /**
     * Returns a RouteSnapper2 built from the map source, the tile stack selector and the place
     * filter, typed as the SnapTarget that createManualReroutingHandle takes as mapSnapper.
     */
    public final app.snap.api.SnapTarget createTileStackMapper(RouteTileCallback mapSource, app.tiles.radial.provider.TileSourceTileStacksSelector tileSourceTileStacksSelector, app.tiles.radial.provider.PlaceFilter tileVariantProvider) {
        if (mapSource == null) {
            Intrinsics.checkParameterIsNotNull(mapSource, "mapSource");
            throw null;
        }
        if (tileSourceTileStacksSelector == null) {
            Intrinsics.checkParameterIsNotNull(tileSourceTileStacksSelector, "tileSourceTileStacksSelector");
            throw null;
        }
        if (tileVariantProvider == null) {
            Intrinsics.checkParameterIsNotNull(tileVariantProvider, "tileVariantProvider");
            throw null;
        }
        return new app.route.snap.RouteSnapper2(mapSource, tileSourceTileStacksSelector, tileVariantProvider);
    }

    /**
     * Wraps the route controller in a CandidateRouteTracker typed as SnapCallback.
     * createLiveRouteController, createManualReroutingHandle, createLiveRouteNotifier and
     * createMapLifecycleController all take this type as liveRoutesWithinReachSupplier, so passing
     * one result to all of them keeps them on one tracker.
     */
    public final app.snap.api.SnapCallback createMapDisplayStub(app.map.tiles.request.RouteController mapManager) {
        if (mapManager == null) {
            Intrinsics.checkParameterIsNotNull(mapManager, "mapManager");
            throw null;
        }
        return new app.route.snap.CandidateRouteTracker(mapManager);
    }

    /**
     * Wraps the listener proxy in an app.ui2.ServiceHolder typed as MapViewListener, which
     * createMapRenderer receives as activePointWatcher.
     */
    public final app.map.render.MapViewListener createMapViewListener(app.util.WeakListenerProxy mapAtlasListener) {
        if (mapAtlasListener == null) {
            Intrinsics.checkParameterIsNotNull(mapAtlasListener, "mapAtlasListener");
            throw null;
        }
        return new app.ui2.ServiceHolder(mapAtlasListener);
    }

    /**
     * Builds a TouchTimeoutController over the given buttons model. createMapRenderer and
     * createMapLifecycleController each receive both this controller and a ButtonsVisibleState as
     * separate arguments.
     */
    public final TouchTimeoutController createButtonsHidingHandle(app.map.panel.ButtonsVisibleState buttonsHidingModel) {
        if (buttonsHidingModel == null) {
            Intrinsics.checkParameterIsNotNull(buttonsHidingModel, "buttonsHidingModel");
            throw null;
        }
        return new TouchTimeoutController(buttonsHidingModel);
    }

    /**
     * Builds a RouteTracker2 from the route controller, the distance result and a
     * MapStateListener. It is returned as app.map.listeners.MapOverlay, the routeTapSwitcher of
     * createMapRenderer and createMapLifecycleController. That interface is distinct from the
     * app.map.render.MapOverlay class that createMapRenderer constructs.
     */
    public final app.map.listeners.MapOverlay createLiveRouteVisitor(app.map.tiles.request.RouteController mapManager, app.render.RouteResult getDistanceVisitor, app.map.listeners.MapStateListener userManuallySwitchedToLiveListener) {
        if (mapManager == null) {
            Intrinsics.checkParameterIsNotNull(mapManager, "mapManager");
            throw null;
        }
        if (getDistanceVisitor == null) {
            Intrinsics.checkParameterIsNotNull(getDistanceVisitor, "getDistanceVisitor");
            throw null;
        }
        if (userManuallySwitchedToLiveListener == null) {
            Intrinsics.checkParameterIsNotNull(userManuallySwitchedToLiveListener, "userManuallySwitchedToLiveListener");
            throw null;
        }
        return new RouteTracker2(mapManager, getDistanceVisitor, userManuallySwitchedToLiveListener);
    }

    /**
     * Builds the guidance RouteTracker as a MapHost from the map source and the route supplier.
     * createLiveRouteEventsHandle retypes it as MapStateListener, and createMapLifecycleController
     * takes it as liveRouteEventsNotifier. It is not the app.route.RouteTracker that
     * provideRouteTracker builds.
     */
    public final app.map.listeners.MapHost createLiveRouteNotifier(app.map.tiles.request.RouteTileCallback mapSource, app.snap.api.SnapCallback liveRoutesWithinReachSupplier) {
        if (mapSource == null) {
            Intrinsics.checkParameterIsNotNull(mapSource, "mapSource");
            throw null;
        }
        if (liveRoutesWithinReachSupplier == null) {
            Intrinsics.checkParameterIsNotNull(liveRoutesWithinReachSupplier, "liveRoutesWithinReachSupplier");
            throw null;
        }
        return new RouteTracker(mapSource, liveRoutesWithinReachSupplier);
    }

    /**
     * Combines the projection and the geometry calculations into a RouteResult.
     * createLiveRouteVisitor takes the result as getDistanceVisitor, so this method runs after
     * createGeometricalCalculations.
     */
    public final app.render.RouteResult createDistanceVisitor(app.ui.balloon.contract.Observer sphericalProjection, app.ui.balloon.contract.Measurable geometricalCalculationsUtils) {
        if (sphericalProjection == null) {
            Intrinsics.checkParameterIsNotNull(sphericalProjection, "sphericalProjection");
            throw null;
        }
        if (geometricalCalculationsUtils == null) {
            Intrinsics.checkParameterIsNotNull(geometricalCalculationsUtils, "geometricalCalculationsUtils");
            throw null;
        }
        return new app.render.RouteResult(sphericalProjection, geometricalCalculationsUtils);
    }

    /**
     * Builds a QueryIntersector from the three math helpers, in the order vector math, extended
     * math, projection. Its inputs come from createVectorMath, createGeometryUtils and
     * createSphericalProjection, and its result feeds createDistanceVisitor.
     */
    public final app.ui.balloon.contract.Measurable createGeometricalCalculations(app.ui.balloon.contract.Selectable vectorMath, app.ui.balloon.contract.Stylable extendedMath, app.ui.balloon.contract.Observer sphericalProjection) {
        if (vectorMath == null) {
            Intrinsics.checkParameterIsNotNull(vectorMath, "vectorMath");
            throw null;
        }
        if (extendedMath == null) {
            Intrinsics.checkParameterIsNotNull(extendedMath, "extendedMath");
            throw null;
        }
        if (sphericalProjection == null) {
            Intrinsics.checkParameterIsNotNull(sphericalProjection, "sphericalProjection");
            throw null;
        }
        return new app.render.QueryIntersector(vectorMath, extendedMath, sphericalProjection);
    }

    /**
     * Builds the map presenter from thirty-four collaborators and returns it as BaseMapPresenter.
     * It comes late in the build order because its inputs include results of the camera, snapping,
     * tile, gesture and rendering factories here. createAbstractMapDisplayHandle then retypes the
     * result for createRouteOverviewCalculator, and createMapLifecycleController takes it as
     * abstractMapDisplayManager.
     */
    public final app.map.render.BaseMapPresenter createMapRenderer(Context context, app.preferences.DefaultPreferences preferences, app.graphics.DrawableFactory imageCache, app.core.service.BaseMarker mapSupport, app.graphics.Styleable resourceIdProvider, app.map.tiles.request.RouteTileCallback mapSource, app.map.panel.SelectionState messageModel, app.map.zoom.ZoomModel zoomModel, app.map.panel.ToggleableState trackingModel, app.map.panel.CompassState compassModel, app.map.panel.MapLocationModel contextMenuModel, app.ui2.PoiLabelUpdater contextMenuController, app.map.render.ViewBinderFactory binderFactory, app.map.render.MapViewListener activePointWatcher, app.map.panel.ButtonsVisibleState buttonsHidingModel, app.ui2.TouchTimeoutController buttonsHidingController, app.map.listeners.MapOverlay routeTapSwitcher, app.crash.ReporterProvider crashReporterProvider, MapCamera camera, app.core.service.DayTimeManager dayNightTimeManager, app.tiles.radial.provider.MapCover mapCover, app.map.render.listener.ExtendedMapListener displayDensityDpi, app.filters.FilterSet warningFilter, app.map.tiles.request.sets.TileSetFlag tileIdsForOpenGl, app.tiles.MapTileSource mapTileSource, app.geo2.Shape expirableFilter, app.tiles.radial.provider.PlaceFilter tileVariantProvider, RotatedHaze mapViewBounds, app.map.render.listener.MapEventTag mapGestureDetector, app.map.render.listener.RenderListenerTag renderingStateNotifier, app.map.render.MapViewDependencies glSurfaceViewFactory, app.map.render.MapRenderBuffer bufferingMapRenderer, app.tiles.radial.provider.TilesInViewSelector tilesInViewSelector, app.di.CompositeRouteSource styles) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (preferences == null) {
            Intrinsics.checkParameterIsNotNull(preferences, "preferences");
            throw null;
        }
        if (imageCache == null) {
            Intrinsics.checkParameterIsNotNull(imageCache, "imageCache");
            throw null;
        }
        if (mapSupport == null) {
            Intrinsics.checkParameterIsNotNull(mapSupport, "mapSupport");
            throw null;
        }
        if (resourceIdProvider == null) {
            Intrinsics.checkParameterIsNotNull(resourceIdProvider, "resourceIdProvider");
            throw null;
        }
        if (mapSource == null) {
            Intrinsics.checkParameterIsNotNull(mapSource, "mapSource");
            throw null;
        }
        if (messageModel == null) {
            Intrinsics.checkParameterIsNotNull(messageModel, "messageModel");
            throw null;
        }
        if (zoomModel == null) {
            Intrinsics.checkParameterIsNotNull(zoomModel, "zoomModel");
            throw null;
        }
        if (trackingModel == null) {
            Intrinsics.checkParameterIsNotNull(trackingModel, "trackingModel");
            throw null;
        }
        if (compassModel == null) {
            Intrinsics.checkParameterIsNotNull(compassModel, "compassModel");
            throw null;
        }
        if (contextMenuModel == null) {
            Intrinsics.checkParameterIsNotNull(contextMenuModel, "contextMenuModel");
            throw null;
        }
        if (contextMenuController == null) {
            Intrinsics.checkParameterIsNotNull(contextMenuController, "contextMenuController");
            throw null;
        }
        if (binderFactory == null) {
            Intrinsics.checkParameterIsNotNull(binderFactory, "binderFactory");
            throw null;
        }
        if (activePointWatcher == null) {
            Intrinsics.checkParameterIsNotNull(activePointWatcher, "activePointWatcher");
            throw null;
        }
        if (buttonsHidingModel == null) {
            Intrinsics.checkParameterIsNotNull(buttonsHidingModel, "buttonsHidingModel");
            throw null;
        }
        if (buttonsHidingController == null) {
            Intrinsics.checkParameterIsNotNull(buttonsHidingController, "buttonsHidingController");
            throw null;
        }
        if (routeTapSwitcher == null) {
            Intrinsics.checkParameterIsNotNull(routeTapSwitcher, "routeTapSwitcher");
            throw null;
        }
        if (crashReporterProvider == null) {
            Intrinsics.checkParameterIsNotNull(crashReporterProvider, "crashReporterProvider");
            throw null;
        }
        if (camera == null) {
            Intrinsics.checkParameterIsNotNull(camera, "camera");
            throw null;
        }
        if (dayNightTimeManager == null) {
            Intrinsics.checkParameterIsNotNull(dayNightTimeManager, "dayNightTimeManager");
            throw null;
        }
        if (mapCover == null) {
            Intrinsics.checkParameterIsNotNull(mapCover, "mapCover");
            throw null;
        }
        if (displayDensityDpi == null) {
            Intrinsics.checkParameterIsNotNull(displayDensityDpi, "displayDensityDpi");
            throw null;
        }
        if (warningFilter == null) {
            Intrinsics.checkParameterIsNotNull(warningFilter, "warningFilter");
            throw null;
        }
        if (tileIdsForOpenGl == null) {
            Intrinsics.checkParameterIsNotNull(tileIdsForOpenGl, "tileIdsForOpenGl");
            throw null;
        }
        if (mapTileSource == null) {
            Intrinsics.checkParameterIsNotNull(mapTileSource, "mapTileSource");
            throw null;
        }
        if (expirableFilter == null) {
            Intrinsics.checkParameterIsNotNull(expirableFilter, "expirableFilter");
            throw null;
        }
        if (tileVariantProvider == null) {
            Intrinsics.checkParameterIsNotNull(tileVariantProvider, "tileVariantProvider");
            throw null;
        }
        if (mapViewBounds == null) {
            Intrinsics.checkParameterIsNotNull(mapViewBounds, "mapViewBounds");
            throw null;
        }
        if (mapGestureDetector == null) {
            Intrinsics.checkParameterIsNotNull(mapGestureDetector, "mapGestureDetector");
            throw null;
        }
        if (renderingStateNotifier == null) {
            Intrinsics.checkParameterIsNotNull(renderingStateNotifier, "renderingStateNotifier");
            throw null;
        }
        if (glSurfaceViewFactory == null) {
            Intrinsics.checkParameterIsNotNull(glSurfaceViewFactory, "glSurfaceViewFactory");
            throw null;
        }
        if (bufferingMapRenderer == null) {
            Intrinsics.checkParameterIsNotNull(bufferingMapRenderer, "bufferingMapRenderer");
            throw null;
        }
        // The constructor receives the arguments positionally, in exactly the declared order. By
        // type, several match results of other methods here: mapSupport from
        // createMapControllerHandle, camera from createInitialZoomController, expirableFilter from
        // createTimeSyncRouter, tilesInViewSelector from provideTilesInViewSelector,
        // glSurfaceViewFactory from createGlSurfaceFactory or createMapViewDependencies, and
        // styles from provideCompositeRouteSource. The gesture detector and the rendering notifier
        // arrive directly, and they may also arrive inside the MapViewDependencies, whose
        // factories take the same two types.
        return new app.map.render.MapOverlay(context, preferences, imageCache, mapSupport, resourceIdProvider, mapSource, messageModel, zoomModel, trackingModel, compassModel, contextMenuModel, contextMenuController, binderFactory, activePointWatcher, buttonsHidingModel, buttonsHidingController, routeTapSwitcher, crashReporterProvider, camera, dayNightTimeManager, mapCover, displayDensityDpi, warningFilter, tileIdsForOpenGl, mapTileSource, expirableFilter, tileVariantProvider, mapViewBounds, mapGestureDetector, renderingStateNotifier, glSurfaceViewFactory, bufferingMapRenderer, tilesInViewSelector, styles);
    }

    /**
     * Builds MapViewDependencies from the context, the gesture detector and the rendering
     * notifier. createMapViewDependencies constructs the same class from the same types, so either
     * method can supply createMapRenderer's glSurfaceViewFactory.
     */
    public final app.map.render.MapViewDependencies createGlSurfaceFactory(Context context, app.map.render.listener.MapEventTag mapGestureDetector, app.map.render.listener.RenderListenerTag renderingStateNotifier) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (mapGestureDetector == null) {
            Intrinsics.checkParameterIsNotNull(mapGestureDetector, "mapGestureDetector");
            throw null;
        }
        if (renderingStateNotifier == null) {
            Intrinsics.checkParameterIsNotNull(renderingStateNotifier, "renderingStateNotifier");
            throw null;
        }
        return new app.map.render.MapViewDependencies(context, mapGestureDetector, renderingStateNotifier);
    }

    /**
     * Returns a MapPositionProvider typed as MapListenerTag, built from the context and the
     * analytics tracker that createEventTracker builds.
     */
    public final app.map.render.listener.MapListenerTag createMapListenerTag(Context context, app.analytics3.AnalyticsTracker<?> eventTracker) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (eventTracker == null) {
            Intrinsics.checkParameterIsNotNull(eventTracker, "eventTracker");
            throw null;
        }
        return new app.map.render.MapPositionProvider(context, eventTracker);
    }

    /**
     * Whatever the name says, this returns a ConnectivityMonitor over the context, typed as
     * ConnectivityEvent. The contentEncryptor parameters elsewhere are CryptoMarker, which
     * createCryptoMarker builds, not this object.
     */
    public final ConnectivityEvent createContentEncryptor(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        return new ConnectivityMonitor(context);
    }

    /**
     * Returns a SoundController built from the context and the SyncManager. Whatever the name
     * suggests, this is the soundPlayer that createSoundEffects, createSoundPlayerHandle and
     * createMapLifecycleController take.
     */
    public final app.audio.SoundController createSettingsStorage(Context context, app.core.service.SyncManager settingsManager) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (settingsManager == null) {
            Intrinsics.checkParameterIsNotNull(settingsManager, "settingsManager");
            throw null;
        }
        return new app.audio.SoundController(context, settingsManager);
    }

    /**
     * Creates a ReleaseNotesProvider bound to the given context; no other method here takes this
     * type.
     */
    public final app.releasenotes.ReleaseNotesProvider provideReleaseNotesProvider(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        return new app.releasenotes.ReleaseNotesProvider(context);
    }

    /**
     * Assembles the MapScreen from forty-seven collaborators covering tiles, routing, snapping,
     * sound, lighting, the floating icon and analytics. Many other factories here feed it directly
     * or through another factory, so it is built after every factory whose result it takes.
     */
    public final MapScreen createMapLifecycleController(app.job.JobExecutor jobExecutor, Context context, Resources resources, app.preferences.DefaultPreferences preferences, app.core.service.ServiceMarker mapControllerSupport, app.graphics.DrawableFactory imageCache, app.tiles.radial.provider.InitialLocationManager initialLocationManager, app.manager.SectionRouteController routeManager, app.map.tiles.request.RouteController mapManager, app.map.tiles.request.TileRequestController mapWorker, app.graphics.ViewStateHolder positionTrackingFilter, app.map.panel.DelegatingListener workIndicator, app.map.render.BaseMapPresenter abstractMapDisplayManager, app.map.zoom.ZoomModel zoomModel, app.map.panel.SelectionState messageModel, app.map.panel.ToggleableState trackingModel, app.map.panel.CompassState compassAndDirectionalModel, app.map.panel.MapLocationModel contextMenuModel, app.ui2.PoiLabelUpdater contextMenuController, app.snap.api.SnapCallback liveRoutesWithinReachSupplier, app.route.snap.SnapController locationSource, app.map.panel.ButtonsVisibleState buttonsHidingModel, TouchTimeoutController buttonsHidingController, app.map.listeners.MapHost liveRouteEventsNotifier, app.map.listeners.MapOverlay routeTapSwitcher, app.util.WeakListenerProxy mapAtlasListener, DownloadQueue mockedLocationsSupportChecker, GpsLocationManager androidLocationManager, app.audio.SoundController soundPlayer, app.backlight.BacklightManagerBase lightManager, LocationTracker reroutingController, Marker appNavigatingNotifier, app.floating.FloatingIcon navigationFloatingIconModel, app.map.tiles.request.TileListener onTripDownloadJobScheduleNotifier, app.map.tiles.request.TileRefreshListener mapLeftNotifier, app.tiles.radial.provider.IncidentSource tilesInNeighborhood, app.billing.market.INavigationModeListener navigationModeListener, app.map.listeners.MapMarker pzuSpeedLimitNearSchoolHandler, app.map.tiles.request.sets.ViewTileSetSource routeOverviewTileCache, app.map.span.SpanCalculator routeOverviewZoomCalculator, LicenseChecker firebaseAnalytics, app.map.panel.TripProgress averageSpeedCheckModel, app.map.panel.DistanceAlertPresenter warningInfoModel, app.ui2.NavigationAlerts lightController, app.map.panel.RoutePresenter warningModelDelegation, app.map.speed.contract.SpeedOverlayTheme userTracker, app.ui2.MarkerListener previewNavigatorController) {
        if (jobExecutor == null) {
            Intrinsics.checkParameterIsNotNull(jobExecutor, "jobExecutor");
            throw null;
        }
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (resources == null) {
            Intrinsics.checkParameterIsNotNull(resources, "resources");
            throw null;
        }
        if (preferences == null) {
            Intrinsics.checkParameterIsNotNull(preferences, "preferences");
            throw null;
        }
        if (mapControllerSupport == null) {
            Intrinsics.checkParameterIsNotNull(mapControllerSupport, "mapControllerSupport");
            throw null;
        }
        if (imageCache == null) {
            Intrinsics.checkParameterIsNotNull(imageCache, "imageCache");
            throw null;
        }
        if (initialLocationManager == null) {
            Intrinsics.checkParameterIsNotNull(initialLocationManager, "initialLocationManager");
            throw null;
        }
        if (routeManager == null) {
            Intrinsics.checkParameterIsNotNull(routeManager, "routeManager");
            throw null;
        }
        if (mapManager == null) {
            Intrinsics.checkParameterIsNotNull(mapManager, "mapManager");
            throw null;
        }
        if (mapWorker == null) {
            Intrinsics.checkParameterIsNotNull(mapWorker, "mapWorker");
            throw null;
        }
        if (positionTrackingFilter == null) {
            Intrinsics.checkParameterIsNotNull(positionTrackingFilter, "positionTrackingFilter");
            throw null;
        }
        if (workIndicator == null) {
            Intrinsics.checkParameterIsNotNull(workIndicator, "workIndicator");
            throw null;
        }
        if (abstractMapDisplayManager == null) {
            Intrinsics.checkParameterIsNotNull(abstractMapDisplayManager, "abstractMapDisplayManager");
            throw null;
        }
        if (zoomModel == null) {
            Intrinsics.checkParameterIsNotNull(zoomModel, "zoomModel");
            throw null;
        }
        if (messageModel == null) {
            Intrinsics.checkParameterIsNotNull(messageModel, "messageModel");
            throw null;
        }
        if (trackingModel == null) {
            Intrinsics.checkParameterIsNotNull(trackingModel, "trackingModel");
            throw null;
        }
        if (compassAndDirectionalModel == null) {
            Intrinsics.checkParameterIsNotNull(compassAndDirectionalModel, "compassAndDirectionalModel");
            throw null;
        }
        if (contextMenuModel == null) {
            Intrinsics.checkParameterIsNotNull(contextMenuModel, "contextMenuModel");
            throw null;
        }
        if (contextMenuController == null) {
            Intrinsics.checkParameterIsNotNull(contextMenuController, "contextMenuController");
            throw null;
        }
        if (liveRoutesWithinReachSupplier == null) {
            Intrinsics.checkParameterIsNotNull(liveRoutesWithinReachSupplier, "liveRoutesWithinReachSupplier");
            throw null;
        }
        if (locationSource == null) {
            Intrinsics.checkParameterIsNotNull(locationSource, "locationSource");
            throw null;
        }
        if (buttonsHidingModel == null) {
            Intrinsics.checkParameterIsNotNull(buttonsHidingModel, "buttonsHidingModel");
            throw null;
        }
        if (buttonsHidingController == null) {
            Intrinsics.checkParameterIsNotNull(buttonsHidingController, "buttonsHidingController");
            throw null;
        }
        if (liveRouteEventsNotifier == null) {
            Intrinsics.checkParameterIsNotNull(liveRouteEventsNotifier, "liveRouteEventsNotifier");
            throw null;
        }
        if (routeTapSwitcher == null) {
            Intrinsics.checkParameterIsNotNull(routeTapSwitcher, "routeTapSwitcher");
            throw null;
        }
        if (mapAtlasListener == null) {
            Intrinsics.checkParameterIsNotNull(mapAtlasListener, "mapAtlasListener");
            throw null;
        }
        if (mockedLocationsSupportChecker == null) {
            Intrinsics.checkParameterIsNotNull(mockedLocationsSupportChecker, "mockedLocationsSupportChecker");
            throw null;
        }
        if (androidLocationManager == null) {
            Intrinsics.checkParameterIsNotNull(androidLocationManager, "androidLocationManager");
            throw null;
        }
        if (soundPlayer == null) {
            Intrinsics.checkParameterIsNotNull(soundPlayer, "soundPlayer");
            throw null;
        }
        if (lightManager == null) {
            Intrinsics.checkParameterIsNotNull(lightManager, "lightManager");
            throw null;
        }
        if (reroutingController == null) {
            Intrinsics.checkParameterIsNotNull(reroutingController, "reroutingController");
            throw null;
        }
        if (appNavigatingNotifier == null) {
            Intrinsics.checkParameterIsNotNull(appNavigatingNotifier, "appNavigatingNotifier");
            throw null;
        }
        if (navigationFloatingIconModel == null) {
            Intrinsics.checkParameterIsNotNull(navigationFloatingIconModel, "navigationFloatingIconModel");
            throw null;
        }
        if (onTripDownloadJobScheduleNotifier == null) {
            Intrinsics.checkParameterIsNotNull(onTripDownloadJobScheduleNotifier, "onTripDownloadJobScheduleNotifier");
            throw null;
        }
        if (mapLeftNotifier == null) {
            Intrinsics.checkParameterIsNotNull(mapLeftNotifier, "mapLeftNotifier");
            throw null;
        }
        if (tilesInNeighborhood == null) {
            Intrinsics.checkParameterIsNotNull(tilesInNeighborhood, "tilesInNeighborhood");
            throw null;
        }
        if (navigationModeListener == null) {
            Intrinsics.checkParameterIsNotNull(navigationModeListener, "navigationModeListener");
            throw null;
        }
        if (pzuSpeedLimitNearSchoolHandler == null) {
            Intrinsics.checkParameterIsNotNull(pzuSpeedLimitNearSchoolHandler, "pzuSpeedLimitNearSchoolHandler");
            throw null;
        }
        if (routeOverviewTileCache == null) {
            Intrinsics.checkParameterIsNotNull(routeOverviewTileCache, "routeOverviewTileCache");
            throw null;
        }
        if (routeOverviewZoomCalculator == null) {
            Intrinsics.checkParameterIsNotNull(routeOverviewZoomCalculator, "routeOverviewZoomCalculator");
            throw null;
        }
        if (firebaseAnalytics == null) {
            Intrinsics.checkParameterIsNotNull(firebaseAnalytics, "firebaseAnalytics");
            throw null;
        }
        if (averageSpeedCheckModel == null) {
            Intrinsics.checkParameterIsNotNull(averageSpeedCheckModel, "averageSpeedCheckModel");
            throw null;
        }
        if (warningInfoModel == null) {
            Intrinsics.checkParameterIsNotNull(warningInfoModel, "warningInfoModel");
            throw null;
        }
        if (lightController == null) {
            Intrinsics.checkParameterIsNotNull(lightController, "lightController");
            throw null;
        }
        if (warningModelDelegation == null) {
            Intrinsics.checkParameterIsNotNull(warningModelDelegation, "warningModelDelegation");
            throw null;
        }
        if (userTracker == null) {
            Intrinsics.checkParameterIsNotNull(userTracker, "userTracker");
            throw null;
        }
        if (previewNavigatorController == null) {
            Intrinsics.checkParameterIsNotNull(previewNavigatorController, "previewNavigatorController");
            throw null;
        }
        // Arguments are forwarded positionally in declaration order. By type,
        // mockedLocationsSupportChecker matches createDownloadQueue, lightManager matches
        // createBacklightManager, lightController matches createNavigationAlerts,
        // pzuSpeedLimitNearSchoolHandler matches createSoundEffects, navigationModeListener
        // matches createVoiceGpsLostHandle, routeOverviewTileCache matches
        // createRouteOverviewCalculator, and tilesInNeighborhood matches createTileStackSelector.
        return new MapScreen(jobExecutor, context, resources, preferences, mapControllerSupport, imageCache, initialLocationManager, routeManager, mapManager, mapWorker, positionTrackingFilter, workIndicator, abstractMapDisplayManager, zoomModel, messageModel, trackingModel, compassAndDirectionalModel, contextMenuModel, contextMenuController, liveRoutesWithinReachSupplier, locationSource, buttonsHidingModel, buttonsHidingController, liveRouteEventsNotifier, routeTapSwitcher, mapAtlasListener, mockedLocationsSupportChecker, androidLocationManager, soundPlayer, lightManager, reroutingController, appNavigatingNotifier, navigationFloatingIconModel, onTripDownloadJobScheduleNotifier, mapLeftNotifier, tilesInNeighborhood, navigationModeListener, pzuSpeedLimitNearSchoolHandler, routeOverviewTileCache, routeOverviewZoomCalculator, firebaseAnalytics, averageSpeedCheckModel, warningInfoModel, lightController, warningModelDelegation, userTracker, previewNavigatorController);
    }

    /**
     * Builds a VoiceWarningTimer from the preferences and the sound controller. It is returned as
     * the MapMarker that createMapLifecycleController takes as pzuSpeedLimitNearSchoolHandler.
     */
    public final app.map.listeners.MapMarker createSoundEffects(app.preferences.DefaultPreferences preferences, app.audio.SoundController soundPlayer) {
        if (preferences == null) {
            Intrinsics.checkParameterIsNotNull(preferences, "nePreferences");
            throw null;
        }
        if (soundPlayer == null) {
            Intrinsics.checkParameterIsNotNull(soundPlayer, "soundPlayer");
            throw null;
        }
        return new VoiceWarningTimer(preferences, soundPlayer);
    }

    /**
     * Builds an ApplicationPetrificator from nine collaborators and returns it as DetectorMarker.
     * Its inputs are the location manager, the navigating marker, the lifecycle listener, the
     * network job token, the driving detector, the idle runner, persistent preferences, the
     * floating icon trigger from createTripStarter and the event log sender, so those factories
     * run first.
     */
    public final DetectorMarker createActivityRecognizerHandle(GpsLocationManager androidLocationManager, Marker appNavigatingNotifier, ActivityLifecycleListener appInBackgroundNotifier, Token appNetworkJobNotifier, DrivingDetector gpsBasedActivityRecognizer, app.network.session.IdleTaskRunner serverConnectionManager, PersistentPreferences persistentPreferences, FloatingFeature floatingIconTrigger, LogEventSenderApi eventsLogger) {
        if (androidLocationManager == null) {
            Intrinsics.checkParameterIsNotNull(androidLocationManager, "androidLocationManager");
            throw null;
        }
        if (appNavigatingNotifier == null) {
            Intrinsics.checkParameterIsNotNull(appNavigatingNotifier, "appNavigatingNotifier");
            throw null;
        }
        if (appInBackgroundNotifier == null) {
            Intrinsics.checkParameterIsNotNull(appInBackgroundNotifier, "appInBackgroundNotifier");
            throw null;
        }
        if (appNetworkJobNotifier == null) {
            Intrinsics.checkParameterIsNotNull(appNetworkJobNotifier, "appNetworkJobNotifier");
            throw null;
        }
        if (gpsBasedActivityRecognizer == null) {
            Intrinsics.checkParameterIsNotNull(gpsBasedActivityRecognizer, "gpsBasedActivityRecognizer");
            throw null;
        }
        if (serverConnectionManager == null) {
            Intrinsics.checkParameterIsNotNull(serverConnectionManager, "serverConnectionManager");
            throw null;
        }
        if (persistentPreferences == null) {
            Intrinsics.checkParameterIsNotNull(persistentPreferences, "persistentPreferences");
            throw null;
        }
        if (floatingIconTrigger == null) {
            Intrinsics.checkParameterIsNotNull(floatingIconTrigger, "floatingIconTrigger");
            throw null;
        }
        if (eventsLogger == null) {
            Intrinsics.checkParameterIsNotNull(eventsLogger, "eventsLogger");
            throw null;
        }
        return new app.telrorel.ApplicationPetrificator(androidLocationManager, appNavigatingNotifier, appInBackgroundNotifier, appNetworkJobNotifier, gpsBasedActivityRecognizer, serverConnectionManager, persistentPreferences, floatingIconTrigger, eventsLogger);
    }

    /**
     * Creates a BluetoothDeviceClassHelper with no dependencies, which createAutostopHandler
     * takes.
     */
    public final BluetoothDeviceClassHelper createBluetoothDeviceClassHelper() {
        return new BluetoothDeviceClassHelper();
    }

    /**
     * Whatever the name suggests, returns an AutostopHandler built from the lifecycle listener,
     * preferences, context, the StorageProvider and the DrivingDetector. createAutostopHandler
     * needs this object, so this method is called first.
     */
    public final AutostopHandler createBluetoothAutostart(ActivityLifecycleListener appInBackgroundNotifier, app.preferences.DefaultPreferences preferences, Context context, StorageProvider bluetoothAutostartDevicesManager, DrivingDetector gpsBasedActivityRecognizer) {
        if (appInBackgroundNotifier == null) {
            Intrinsics.checkParameterIsNotNull(appInBackgroundNotifier, "appInBackgroundNotifier");
            throw null;
        }
        if (preferences == null) {
            Intrinsics.checkParameterIsNotNull(preferences, "preferences");
            throw null;
        }
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (bluetoothAutostartDevicesManager == null) {
            Intrinsics.checkParameterIsNotNull(bluetoothAutostartDevicesManager, "bluetoothAutostartDevicesManager");
            throw null;
        }
        if (gpsBasedActivityRecognizer == null) {
            Intrinsics.checkParameterIsNotNull(gpsBasedActivityRecognizer, "gpsBasedActivityRecognizer");
            throw null;
        }
        return new AutostopHandler(appInBackgroundNotifier, preferences, context, bluetoothAutostartDevicesManager, gpsBasedActivityRecognizer);
    }

    /**
     * Whatever the name suggests, returns an AutostartHandler. It wraps the AutostopHandler from
     * createBluetoothAutostart, the Bluetooth class helper, both preference stores, the allowed
     * checker and the StorageProvider. The StorageProvider type appears in both handlers, so a
     * single createStorageProvider result can serve both.
     */
    public final AutostartHandler createAutostopHandler(AutostopHandler autostopHandler, BluetoothDeviceClassHelper bluetoothDeviceClassHelperProvider, app.preferences.DefaultPreferences preferences, PersistentPreferences persistentPreferences, AutostartAllowedChecker autostartAllowedChecker, StorageProvider bluetoothAutostartDevicesManager) {
        if (autostopHandler == null) {
            Intrinsics.checkParameterIsNotNull(autostopHandler, "autostopHandler");
            throw null;
        }
        if (bluetoothDeviceClassHelperProvider == null) {
            Intrinsics.checkParameterIsNotNull(bluetoothDeviceClassHelperProvider, "bluetoothDeviceClassHelperProvider");
            throw null;
        }
        if (preferences == null) {
            Intrinsics.checkParameterIsNotNull(preferences, "preferences");
            throw null;
        }
        if (persistentPreferences == null) {
            Intrinsics.checkParameterIsNotNull(persistentPreferences, "persistentPreferences");
            throw null;
        }
        if (autostartAllowedChecker == null) {
            Intrinsics.checkParameterIsNotNull(autostartAllowedChecker, "autostartAllowedChecker");
            throw null;
        }
        if (bluetoothAutostartDevicesManager == null) {
            Intrinsics.checkParameterIsNotNull(bluetoothAutostartDevicesManager, "bluetoothAutostartDevicesManager");
            throw null;
        }
        return new AutostartHandler(autostopHandler, bluetoothDeviceClassHelperProvider, preferences, persistentPreferences, autostartAllowedChecker, bluetoothAutostartDevicesManager);
    }

    /**
     * Wraps the floating icon controller in a DefaultFloatingIconModel typed as
     * FloatingIconListener. The FloatingIconTag type is what createFloatingIconTag builds.
     */
    public final app.floating.FloatingIconListener createTripController(app.floating.FloatingIconTag controller) {
        if (controller == null) {
            Intrinsics.checkParameterIsNotNull(controller, "controller");
            throw null;
        }
        return new DefaultFloatingIconModel(controller);
    }

    /**
     * Builds a FloatingIconPresenter as FloatingFeature. The constructor takes the controller
     * before the context, the reverse of the parameter order. createActivityRecognizerHandle takes
     * the result as floatingIconTrigger.
     */
    public final app.floating.FloatingFeature createTripStarter(Context context, app.floating.FloatingIconTag controller, app.core.service.RegistrationManager registrationManager, PersistentPreferences persistentPreferences) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (controller == null) {
            Intrinsics.checkParameterIsNotNull(controller, "controller");
            throw null;
        }
        if (registrationManager == null) {
            Intrinsics.checkParameterIsNotNull(registrationManager, "registrationManager");
            throw null;
        }
        if (persistentPreferences == null) {
            Intrinsics.checkParameterIsNotNull(persistentPreferences, "persistentPreferences");
            throw null;
        }
        return new FloatingIconPresenter(controller, context, registrationManager, persistentPreferences);
    }

    /**
     * Returns a new StartupChecker built from the persistent preferences and the context, typed as
     * ConfigurationComponent; the argument order matches the parameters.
     */
    public final app.startup.config.ConfigurationComponent createPersistentPreferencesHandle(PersistentPreferences persistentPreferences, Context context) {
        if (persistentPreferences == null) {
            Intrinsics.checkParameterIsNotNull(persistentPreferences, "persistentPreferences");
            throw null;
        }
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        return new app.startup.StartupChecker(persistentPreferences, context);
    }

    /**
     * Builds a GpsLostNotifier as ScreenGpsStateSource from the context, the registration manager,
     * the log sender, the roaming monitor and the TimeSourceApi that provideTimeSourceApi creates.
     */
    public final app.billing.market.ScreenGpsStateSource createSystemWrapperHandle(Context context, app.core.service.RegistrationManager registrationManager, LogEventSenderApi eventsLogger, app.core.service.RoamingMonitor hardwareInfo, app.tiles.context.api.TimeSourceApi systemWrapper) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (registrationManager == null) {
            Intrinsics.checkParameterIsNotNull(registrationManager, "registrationManager");
            throw null;
        }
        if (eventsLogger == null) {
            Intrinsics.checkParameterIsNotNull(eventsLogger, "eventsLogger");
            throw null;
        }
        if (hardwareInfo == null) {
            Intrinsics.checkParameterIsNotNull(hardwareInfo, "hardwareInfo");
            throw null;
        }
        if (systemWrapper == null) {
            Intrinsics.checkParameterIsNotNull(systemWrapper, "systemWrapper");
            throw null;
        }
        return new GpsLostNotifier(context, registrationManager, eventsLogger, hardwareInfo, systemWrapper);
    }

    /**
     * Builds the VoiceGpsLostHandler on top of the sound controller. createVoiceGpsLostHandle then
     * retypes this same handler as INavigationModeListener.
     */
    public final VoiceGpsLostHandler createSoundPlayerHandle(app.audio.SoundController soundPlayer, app.preferences.DefaultPreferences preferences) {
        if (soundPlayer == null) {
            Intrinsics.checkParameterIsNotNull(soundPlayer, "soundPlayer");
            throw null;
        }
        if (preferences == null) {
            Intrinsics.checkParameterIsNotNull(preferences, "preferences");
            throw null;
        }
        return new VoiceGpsLostHandler(soundPlayer);
    }

    /**
     * Builds a RouteOverviewTileCache from nine collaborators and returns it as the
     * ViewTileSetSource that createMapLifecycleController takes. It needs the presenter marker
     * that createAbstractMapDisplayHandle derives from createMapRenderer's result, so the order is
     * renderer, this cache, then the MapScreen.
     */
    public final app.map.tiles.request.sets.ViewTileSetSource createRouteOverviewCalculator(app.manager.SectionRouteController routeManager, app.map.span.SpanCalculator routeOverviewZoomCalculator, TileSetMarker routeOverviewTileCountSupplier, app.map.tiles.request.sets.TileSetFlag tileIdsForOpenGl, app.tiles.radial.provider.PlaceFilter tileVariantProvider, app.ui.balloon.contract.Notifier tileAcquisitionOrganizer, RadialTileIdsSupplierApi orderedTileIdsInBoundingBox, app.map.render.MapPresenterMarker mapDisplayManager, TileRefreshListener mapLeftNotifier) {
        if (routeManager == null) {
            Intrinsics.checkParameterIsNotNull(routeManager, "routeManager");
            throw null;
        }
        if (routeOverviewZoomCalculator == null) {
            Intrinsics.checkParameterIsNotNull(routeOverviewZoomCalculator, "routeOverviewZoomCalculator");
            throw null;
        }
        if (routeOverviewTileCountSupplier == null) {
            Intrinsics.checkParameterIsNotNull(routeOverviewTileCountSupplier, "routeOverviewTileCountSupplier");
            throw null;
        }
        if (tileIdsForOpenGl == null) {
            Intrinsics.checkParameterIsNotNull(tileIdsForOpenGl, "tileIdsForOpenGl");
            throw null;
        }
        if (tileVariantProvider == null) {
            Intrinsics.checkParameterIsNotNull(tileVariantProvider, "tileVariantProvider");
            throw null;
        }
        if (tileAcquisitionOrganizer == null) {
            Intrinsics.checkParameterIsNotNull(tileAcquisitionOrganizer, "tileAcquisitionOrganizer");
            throw null;
        }
        if (orderedTileIdsInBoundingBox == null) {
            Intrinsics.checkParameterIsNotNull(orderedTileIdsInBoundingBox, "orderedTileIdsInBoundingBox");
            throw null;
        }
        if (mapDisplayManager == null) {
            Intrinsics.checkParameterIsNotNull(mapDisplayManager, "mapDisplayManager");
            throw null;
        }
        if (mapLeftNotifier == null) {
            Intrinsics.checkParameterIsNotNull(mapLeftNotifier, "mapLeftNotifier");
            throw null;
        }
        return new RouteOverviewTileCache(routeManager, routeOverviewZoomCalculator, routeOverviewTileCountSupplier, tileIdsForOpenGl, tileVariantProvider, tileAcquisitionOrganizer, orderedTileIdsInBoundingBox, mapDisplayManager, mapLeftNotifier);
    }

    /**
     * Casts the TileIdConverterSource back to TileIdentifierFactory; no object is created.
     * provideTileIdConverterSource builds exactly that class, so the cast holds for its result,
     * while any other implementation throws ClassCastException.
     */
    public final TileIdentifierFactory createTileIdConverter(app.tiles.radial.provider.TileIdConverterSource tileIdConverter) {
        if (tileIdConverter != null) {
            // The non-null case returns here, so only a null argument falls through to the guard
            // below.
            return (TileIdentifierFactory) tileIdConverter;
        }
        Intrinsics.checkParameterIsNotNull(tileIdConverter, "tileIdConverter");
        throw null;
    }

    /**
     * Builds app.tiles.RadialTileIdsSupplier around the bounding box provider.
     * createRadialTileIdsSupplier builds the same class from the same type, so either method can
     * supply the RadialTileIdsSupplierApi arguments of createTileRouteSupplier,
     * createRouteOverviewCalculator and createTileStackSelector.
     */
    public final RadialTileIdsSupplierApi createBoundingBoxProvider(app.tiles.radial.provider.VirtualViewBoundingBoxProvider boundingBoxAroundPointProvider) {
        if (boundingBoxAroundPointProvider == null) {
            Intrinsics.checkParameterIsNotNull(boundingBoxAroundPointProvider, "boundingBoxAroundPointProvider");
            throw null;
        }
        return new RadialTileIdsSupplier(boundingBoxAroundPointProvider);
    }

    /**
     * Builds app.tiles.TilesInNeighborhood as IncidentSource from nine tile and view
     * collaborators, among them the shared MapCamera and the existing tile stack cache.
     * createMapLifecycleController takes the result as tilesInNeighborhood.
     */
    public final IncidentSource createTileStackSelector(app.tiles.radial.provider.VirtualViewBoundingBoxProvider boundingBoxAroundPointProvider, app.ui.balloon.contract.Notifier tileAcquisitionOrganizer, RotatedHaze mapViewBounds, app.tiles.radial.provider.PlaceFilter tileVariantProvider, RadialTileIdsSupplierApi radialOrderedTileIdsSupplier, MapCamera camera, app.map.tiles.request.sets.TileSetFlag tileIdsForOpenGl, TileSourceProvider existingTileStackCache, TilesInViewSelector tilesInViewSelector) {
        if (boundingBoxAroundPointProvider == null) {
            Intrinsics.checkParameterIsNotNull(boundingBoxAroundPointProvider, "boundingBoxAroundPointProvider");
            throw null;
        }
        if (tileAcquisitionOrganizer == null) {
            Intrinsics.checkParameterIsNotNull(tileAcquisitionOrganizer, "tileAcquisitionOrganizer");
            throw null;
        }
        if (mapViewBounds == null) {
            Intrinsics.checkParameterIsNotNull(mapViewBounds, "mapViewBounds");
            throw null;
        }
        if (tileVariantProvider == null) {
            Intrinsics.checkParameterIsNotNull(tileVariantProvider, "tileVariantProvider");
            throw null;
        }
        if (radialOrderedTileIdsSupplier == null) {
            Intrinsics.checkParameterIsNotNull(radialOrderedTileIdsSupplier, "radialOrderedTileIdsSupplier");
            throw null;
        }
        if (camera == null) {
            Intrinsics.checkParameterIsNotNull(camera, "camera");
            throw null;
        }
        if (tileIdsForOpenGl == null) {
            Intrinsics.checkParameterIsNotNull(tileIdsForOpenGl, "tileIdsForOpenGl");
            throw null;
        }
        if (existingTileStackCache == null) {
            Intrinsics.checkParameterIsNotNull(existingTileStackCache, "existingTileStackCache");
            throw null;
        }
        // The last guard is inverted: construction happens inside the non-null branch, and a null
        // selector falls through to the check after it.
        if (tilesInViewSelector != null) {
            return new app.tiles.TilesInNeighborhood(boundingBoxAroundPointProvider, tileAcquisitionOrganizer, mapViewBounds, tileVariantProvider, radialOrderedTileIdsSupplier, camera, tileIdsForOpenGl, existingTileStackCache, tilesInViewSelector);
        }
        Intrinsics.checkParameterIsNotNull(tilesInViewSelector, "tilesInViewSelector");
        throw null;
    }

    /**
     * Whatever the name suggests, returns StorageMonitoring built from the context and the event
     * log sender, typed as IStorageMonitoring. A null sender skips the early return and reaches
     * the guard.
     */
    public final app.util.interfaces.IStorageMonitoring createSearchEventTag(Context context, LogEventSenderApi eventsLogger) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (eventsLogger != null) {
            return new StorageMonitoring(context, eventsLogger);
        }
        Intrinsics.checkParameterIsNotNull(eventsLogger, "eventsLogger");
        throw null;
    }

    /**
     * Returns ShareLocationManager2 under the ShareLocationManager type, built from the context,
     * the preferences and the job executor. createShareLocationTask needs it.
     */
    public final ShareLocationManager createShareLocationManager(Context context, app.preferences.DefaultPreferences preferences, app.job.JobExecutor jobExecutor) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (preferences == null) {
            Intrinsics.checkParameterIsNotNull(preferences, "preferences");
            throw null;
        }
        if (jobExecutor != null) {
            return new ShareLocationManager2(context, preferences, jobExecutor);
        }
        Intrinsics.checkParameterIsNotNull(jobExecutor, "jobExecutor");
        throw null;
    }

    /**
     * Builds a UserConsentHelper on the job executor, typed as the ConsentsHelper that
     * createShareLocationTask checks last.
     */
    public final ConsentsHelper createConsentsHelper(app.job.JobExecutor jobExecutor) {
        if (jobExecutor != null) {
            return new UserConsentHelper(jobExecutor);
        }
        Intrinsics.checkParameterIsNotNull(jobExecutor, "jobExecutor");
        throw null;
    }

    /**
     * Builds a LocationShareHandler as EncodingTokenHandler<Void, SessionTokenRequest>. The
     * constructor takes shareLocationManager, context, consentsHelper, jobExecutor, an order that
     * differs from the parameters, and this call maps between the two. The two helpers come from
     * createShareLocationManager and createConsentsHelper, which also take the JobExecutor type.
     */
    public final EncodingTokenHandler<Void, SessionTokenRequest> createShareLocationTask(Context context, app.job.JobExecutor jobExecutor, ShareLocationManager shareLocationManager, ConsentsHelper consentsHelper) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (jobExecutor == null) {
            Intrinsics.checkParameterIsNotNull(jobExecutor, "jobExecutor");
            throw null;
        }
        if (shareLocationManager == null) {
            Intrinsics.checkParameterIsNotNull(shareLocationManager, "shareLocationManager");
            throw null;
        }
        if (consentsHelper != null) {
            return new LocationShareHandler(shareLocationManager, context, consentsHelper, jobExecutor);
        }
        Intrinsics.checkParameterIsNotNull(consentsHelper, "consentsHelper");
        throw null;
    }

    /**
     * Whatever the name suggests, returns a PlaceDetailsCache built from the context and the job
     * executor.
     */
    public final PlaceDetailsCache createJobScheduler(Context context, app.job.JobExecutor jobExecutor) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (jobExecutor != null) {
            return new PlaceDetailsCache(context, jobExecutor);
        }
        Intrinsics.checkParameterIsNotNull(jobExecutor, "jobExecutor");
        throw null;
    }

    /**
     * Only rejects a null DelegatingPositionSource. A non-null one is neither stored nor
     * forwarded, and the method returns nothing; bindPositionSource has the same body.
     */
    public final void attachPositionSource(app.gps.DelegatingPositionSource instance) {
        if (instance == null) {
            Intrinsics.checkParameterIsNotNull(instance, "instance");
            throw null;
        }
    }

    /**
     * Only the null check runs; the DelegatingSource is not kept or forwarded.
     */
    public final void bindDataSource(app.data.DelegatingSource data) {
        if (data == null) {
            Intrinsics.checkParameterIsNotNull(data, "data");
            throw null;
        }
    }

    /**
     * Creates a DelegatingReportSender with nothing attached. bindReportSender and
     * registerReportSender accept it but only check it for null.
     */
    public final app.ui2.DelegatingReportSender createDeferredReportSender() {
        return new app.ui2.DelegatingReportSender();
    }

    /**
     * The body is the null check alone, so the call has no effect except throwing on null.
     */
    public final void bindReportSender(app.ui2.DelegatingReportSender reportSender) {
        if (reportSender == null) {
            Intrinsics.checkParameterIsNotNull(reportSender, "reportSender");
            throw null;
        }
    }

    /**
     * Identical in effect to bindReportSender: a null argument throws, and anything else returns
     * at once.
     */
    public final void registerReportSender(app.ui2.DelegatingReportSender reportSender) {
        if (reportSender == null) {
            Intrinsics.checkParameterIsNotNull(reportSender, "reportSender");
            throw null;
        }
    }

    /**
     * The same body as attachPositionSource: it rejects null and does nothing with the instance.
     */
    public final void bindPositionSource(app.gps.DelegatingPositionSource instance) {
        if (instance == null) {
            Intrinsics.checkParameterIsNotNull(instance, "instance");
            throw null;
        }
    }

    /**
     * Returns a new ForegroundTracker as app.callbacks.ActivityLifecycleListener, the
     * appInBackgroundNotifier of createActivityRecognizerHandle and createBluetoothAutostart. It
     * is unrelated to app.domain.ActivityLifecycleListener, which provideActivityLifecycleListener
     * returns.
     */
    public final app.callbacks.ActivityLifecycleListener createActivityLifecycleListener() {
        return new app.lifecycle.ForegroundTracker();
    }

    /**
     * The same construction as createDeviceActivityHistory, with the CryptoMarker named cache here
     * in the same argument position. Two calls create two separate histories.
     */
    public final app.activity.CachedActivityHistory createCachedActivityHistory(android.content.Context context, app.security.crypto.CryptoMarker cache) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (cache == null) {
            Intrinsics.checkParameterIsNotNull(cache, "cache");
            throw null;
        }
        return new app.activity.CachedActivityHistory(context, cache);
    }

    /**
     * Builds PasswordEncryptedStreams from the registration manager and the context, typed as
     * CryptoMarker. Both activity history factories and createRouteStore take it.
     */
    public final app.security.crypto.CryptoMarker createCryptoMarker(app.core.service.RegistrationManager registrationManager, android.content.Context context) {
        if (registrationManager == null) {
            Intrinsics.checkParameterIsNotNull(registrationManager, "registrationManager");
            throw null;
        }
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        return new app.security.crypto.PasswordEncryptedStreams(registrationManager, context);
    }

    /**
     * Creates DefaultPreferences over the context. Many factories here take this type, so it comes
     * early in any build order.
     */
    public final app.preferences.DefaultPreferences createDefaultPreferences(android.content.Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        return new app.preferences.DefaultPreferences(context);
    }

    /**
     * Creates a DelegatingListener with no dependencies; createMapLifecycleController takes it as
     * workIndicator.
     */
    public final app.map.panel.DelegatingListener createDelegatingListener() {
        return new app.map.panel.DelegatingListener();
    }

    /**
     * Creates a DownloadProgressOverlay with no dependencies.
     */
    public final app.map.panel.DownloadProgressOverlay createDownloadProgressOverlay() {
        return new app.map.panel.DownloadProgressOverlay();
    }

    /**
     * Builds ErrorPolicySettings from the context; provideResultListener requires it.
     */
    public final app.core.service.ErrorPolicySettings createErrorPolicySettings(android.content.Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        return new app.core.service.ErrorPolicySettings(context);
    }

    /**
     * Creates the GpsPositionProvider that createSyncManager takes as drivingStats and that
     * registerGpsPositionProvider accepts.
     */
    public final app.core.service.GpsPositionProvider createGpsPositionProvider() {
        return new app.core.service.GpsPositionProvider();
    }

    /**
     * Builds a LocaleResolver from resources. createSyncManager reads its supportedLocales field,
     * while provideHintsMarker and createRouteProvider take the resolver itself.
     */
    public final app.core.service.LocaleResolver createLocaleResolver(android.content.res.Resources resources) {
        if (resources == null) {
            Intrinsics.checkParameterIsNotNull(resources, "resources");
            throw null;
        }
        return new app.core.service.LocaleResolver(resources);
    }

    /**
     * Builds a NavigationSession from the job executor and the persistent preferences and returns
     * it as LogSettings. The parameters are named config and helper, but they carry those two
     * types.
     */
    public final app.logs.contract.LogSettings createLogSettings(app.job.JobExecutor config, app.preferences.PersistentPreferences helper) {
        if (config == null) {
            Intrinsics.checkParameterIsNotNull(config, "config");
            throw null;
        }
        if (helper == null) {
            Intrinsics.checkParameterIsNotNull(helper, "helper");
            throw null;
        }
        return new app.core.service.NavigationSession(config, helper);
    }

    /**
     * Builds a PackageInfoProvider from the context, returned as the LogSource that
     * createRouteProvider and provideResultListener require.
     */
    public final app.logs.contract.LogSource createLogSource(android.content.Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        return new app.core.service.PackageInfoProvider(context);
    }

    /**
     * Returns a new MapListenerRegistration as MarkerListener, the previewNavigatorController
     * argument of createMapLifecycleController.
     */
    public final app.ui2.MarkerListener createMarkerListener() {
        return new app.map.mvvm.MapListenerRegistration();
    }

    /**
     * Builds an MsisdnRegistrar from the context.
     */
    public final app.core.service.MsisdnRegistrar createMsisdnRegistrar(android.content.Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        return new app.core.service.MsisdnRegistrar(context);
    }

    /**
     * Builds NavigationAlerts from the context and a SessionObserver.
     * provideRadarConfirmationPresenter, createRoutePresenter and createMapLifecycleController
     * take the result; the last takes it under the name lightController.
     */
    public final app.ui2.NavigationAlerts createNavigationAlerts(android.content.Context context, app.core.service.SessionObserver sessionObserver) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (sessionObserver == null) {
            Intrinsics.checkParameterIsNotNull(sessionObserver, "sessionObserver");
            throw null;
        }
        return new app.ui2.NavigationAlerts(context, sessionObserver);
    }

    /**
     * Returns a new DelegatingNearbyCarParkCache under its interface type.
     */
    public final app.cache.nearbycarparks.IDelegatingNearbyCarParkCache createNearbyCarParkCache() {
        return new app.cache.nearbycarparks.DelegatingNearbyCarParkCache();
    }

    /**
     * Returns a ContextPermissionChecker bound to the given context.
     */
    public final app.permission.check.PermissionChecker createPermissionChecker(android.content.Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        return new app.permission.check.ContextPermissionChecker(context);
    }

    /**
     * Builds an OverlayPermissionHelper from the default preferences, typed as the
     * PermissionHelperMarker that createFloatingIconTag needs.
     */
    public final app.floating.PermissionHelperMarker createPermissionHelperMarker(app.preferences.DefaultPreferences defaultPreferences) {
        if (defaultPreferences == null) {
            Intrinsics.checkParameterIsNotNull(defaultPreferences, "defaultPreferences");
            throw null;
        }
        return new app.floating.OverlayPermissionHelper(defaultPreferences);
    }

    /**
     * Returns a new PermissionGroupResolver typed as PermissionPolicy.
     */
    public final app.permission.PermissionPolicy createPermissionPolicy() {
        return new app.permission.PermissionGroupResolver();
    }

    /**
     * The same construction as createBoundingBoxProvider, with the provider parameter named
     * placeCatalog; two calls give two suppliers.
     */
    public final app.tiles.radial.provider.RadialTileIdsSupplierApi createRadialTileIdsSupplier(app.tiles.radial.provider.VirtualViewBoundingBoxProvider placeCatalog) {
        if (placeCatalog == null) {
            Intrinsics.checkParameterIsNotNull(placeCatalog, "placeCatalog");
            throw null;
        }
        return new app.tiles.RadialTileIdsSupplier(placeCatalog);
    }

    /**
     * Returns a new TileListenerList as RouteRefresher.
     */
    public final app.map.tiles.request.RouteRefresher createRouteRefresher() {
        return new app.map.tiles.request.TileListenerList();
    }

    /**
     * Creates the RouteStore from the context, the crypto marker and the event log sender, and
     * initializes it before returning.
     */
    public final app.map.tiles.request.RouteStore createRouteStore(android.content.Context context, app.security.crypto.CryptoMarker cryptoMarker, app.logs.wrapper.LogEventSenderApi logEventSender) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (cryptoMarker == null) {
            Intrinsics.checkParameterIsNotNull(cryptoMarker, "cryptoMarker");
            throw null;
        }
        if (logEventSender == null) {
            Intrinsics.checkParameterIsNotNull(logEventSender, "logEventSender");
            throw null;
        }
        app.map.tiles.request.RouteStore routeStore = new app.map.tiles.request.RouteStore(context, cryptoMarker, logEventSender);
        // Its file executor and routes folder exist only after initialize.
        routeStore.initialize();
        // initialize runs synchronously inside this method, so an exception it throws propagates
        // to the caller and no store is returned.
        return routeStore;
    }

    /**
     * Returns a new RouteListenerHub as RouteStoreListener.
     */
    public final app.map.tiles.request.RouteStoreListener createRouteStoreListener() {
        return new app.map.tiles.request.RouteListenerHub();
    }

    /**
     * Returns a new SingleThreadExecutorFactory typed as SearchEventMarker; provideNotifier and
     * provideMapTileSource both take this type.
     */
    public final app.events.SearchEventMarker createSearchEventMarker() {
        return new app.util.SingleThreadExecutorFactory();
    }

    /**
     * Returns a new ToggleFlag as ServiceBindingContract, which provideIdleTaskRunner and
     * provideActivityLifecycleListener need.
     */
    public final app.injection.ServiceBindingContract createServiceBindingContract() {
        return new app.injection.ToggleFlag();
    }

    /**
     * Returns a new ShortcutState as ShortcutHolder.
     */
    public final app.ui2.ShortcutHolder createShortcutHolder() {
        return new app.ui2.ShortcutState();
    }

    /**
     * The same result class as createMapSnapperFactory. The DefaultPreferences parameter is named
     * networkClient, but it is only the preferences object.
     */
    public final app.snap.api.Snappable createSnappable(app.preferences.DefaultPreferences networkClient) {
        if (networkClient == null) {
            Intrinsics.checkParameterIsNotNull(networkClient, "networkClient");
            throw null;
        }
        return new app.route.snap.RouteSnapper(networkClient);
    }

    /**
     * Builds a VersionStatusHandler from both preference stores and returns it as StorageObserver.
     */
    public final app.util.StorageObserver createStorageObserver(app.preferences.DefaultPreferences service, app.preferences.PersistentPreferences helper) {
        if (service == null) {
            Intrinsics.checkParameterIsNotNull(service, "service");
            throw null;
        }
        if (helper == null) {
            Intrinsics.checkParameterIsNotNull(helper, "helper");
            throw null;
        }
        return new app.util.VersionStatusHandler(service, helper);
    }

    /**
     * Returns a new ListenerRegistry as Token. createActivityRecognizerHandle takes it as
     * appNetworkJobNotifier, and provideJobExecutor takes it as config.
     */
    public final app.callbacks.Token createToken() {
        return new app.lifecycle.ListenerRegistry();
    }

    /**
     * Creates a TripProgress, which provideBelvaNorControllerApi takes and
     * createMapLifecycleController takes as averageSpeedCheckModel.
     */
    public final app.map.panel.TripProgress createTripProgress() {
        return new app.map.panel.TripProgress();
    }

    /**
     * Builds the ZoomModel over the default preferences. createInitialZoomController reads its
     * value once, while createMapRenderer, createMapLifecycleController and createUserTracker
     * receive the model itself.
     */
    public final app.map.zoom.ZoomModel createZoomModel(app.preferences.DefaultPreferences defaultPreferences) {
        if (defaultPreferences == null) {
            Intrinsics.checkParameterIsNotNull(defaultPreferences, "defaultPreferences");
            throw null;
        }
        return new app.map.zoom.ZoomModel(defaultPreferences);
    }

    /**
     * Returns the Resources that the context holds, not a new object.
     */
    public final android.content.res.Resources getResources(android.content.Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        return context.getResources();
    }

    /**
     * Creates a SearchResultsPublisher, which provideSearchMarker takes as session.
     */
    public final app.search2.SearchResultsPublisher getSearchResultsPublisher() {
        return new app.search2.SearchResultsPublisher();
    }

    /**
     * Creates the ViewStateHolder that createMapLifecycleController takes as
     * positionTrackingFilter and that registerViewState accepts.
     */
    public final app.graphics.ViewStateHolder getViewStateHolder() {
        return new app.graphics.ViewStateHolder();
    }

    /**
     * Returns the reminder unchanged; createReminder is the method here that constructs one.
     */
    public final alverio.reminder.AlveRioReminder provideAlveRioReminder(alverio.reminder.AlveRioReminder alveRioReminder) {
        if (alveRioReminder == null) {
            Intrinsics.checkParameterIsNotNull(alveRioReminder, "alveRioReminder");
            throw null;
        }
        return alveRioReminder;
    }

    /**
     * Builds a SessionIdProvider over the persistent preferences and returns it as the
     * AnalyticsSink that createAnalyticsListener takes.
     */
    public final app.analytics2.AnalyticsSink provideAnalyticsSink(app.preferences.PersistentPreferences provider) {
        if (provider == null) {
            Intrinsics.checkParameterIsNotNull(provider, "provider");
            throw null;
        }
        return new app.analytics.SessionIdProvider(provider);
    }

    /**
     * Builds ServerAnalytics from the analytics sink and the device Android id, read through the
     * context's content resolver.
     */
    public final app.analytics2.AnalyticsListener createAnalyticsListener(Context context, app.analytics2.AnalyticsSink sessionIdProvider) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (sessionIdProvider == null) {
            Intrinsics.checkParameterIsNotNull(sessionIdProvider, "sessionIdProvider");
            throw null;
        }
        // Events carry the device's Android id next to the session id.
        String androidId = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        // The id is read once per call and handed over as a String, so the listener holds that
        // value and not the resolver.
        return new app.analytics.ServerAnalytics(sessionIdProvider, androidId);
    }

    /**
     * Builds a LicenseChecker from the context and the persistent preferences.
     * createMapLifecycleController and createSyncManager take the result.
     */
    public final LicenseChecker createLicenseChecker(Context context, PersistentPreferences firebaseAnalytics) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (firebaseAnalytics == null) {
            Intrinsics.checkParameterIsNotNull(firebaseAnalytics, "firebaseAnalytics");
            throw null;
        }
        return new LicenseChecker(context, firebaseAnalytics);
    }

    /**
     * Builds a ClientEventLogger from the context and the persistent preferences. It is returned
     * as a DbConnector over BaseClientEvent and a list of them, the form createLogEventSenderApi
     * takes.
     */
    @SuppressWarnings("unchecked")
    public final app.eventlog.sender.DbConnector<com.welrira.scribe.model.events.BaseClientEvent, java.util.List<com.welrira.scribe.model.events.BaseClientEvent>> createDbConnector(Context context, PersistentPreferences persistentPreferences) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (persistentPreferences == null) {
            Intrinsics.checkParameterIsNotNull(persistentPreferences, "persistentPreferences");
            throw null;
        }
        // The cast is to the raw DbConnector type, so at run time only that interface is checked.
        // The generic arguments are erased, and the unchecked warning is suppressed on the method.
        return (app.eventlog.sender.DbConnector) new app.eventlog.sender.ClientEventLogger(context, persistentPreferences);
    }

    /**
     * Builds a LogEventSender from the context, the DbConnector from createDbConnector, the
     * roaming monitor, the host build info and the persistent preferences. The resulting
     * LogEventSenderApi is taken by createRouteStore, provideDayTimeManager, createLogTransport,
     * provideIdleTaskRunner, provideResultListener and others.
     */
    public final LogEventSenderApi createLogEventSenderApi(Context context, app.eventlog.sender.DbConnector<com.welrira.scribe.model.events.BaseClientEvent, java.util.List<com.welrira.scribe.model.events.BaseClientEvent>> clientEventLoggerDbConnector, app.core.service.RoamingMonitor hardwareInfo, app.logs.contract.HostBuildInfo hostBuildConfig, PersistentPreferences preferences) {
        return new app.logs.wrapper.LogEventSender(context, clientEventLoggerDbConnector, hardwareInfo, hostBuildConfig, preferences);
    }

    /**
     * Creates the CompositeRouteSource that createMapRenderer takes as styles.
     */
    public final app.di.CompositeRouteSource provideCompositeRouteSource() {
        return new app.di.CompositeRouteSource();
    }

    /**
     * Returns the Application object itself as the Context. An Application is a Context, so every
     * consumer fed from here uses the application-wide context.
     */
    public final android.content.Context provideContext(com.welrira.Application application) {
        if (application == null) {
            Intrinsics.checkParameterIsNotNull(application, "application");
            throw null;
        }
        return application;
    }

    /**
     * Returns a new PositionBroadcaster as CurrentLocationSupplier.
     */
    public final app.gps.CurrentLocationSupplier provideCurrentLocationSupplier() {
        return new app.gps.PositionBroadcaster();
    }

    /**
     * Builds a DayTimeManager from the default preferences and the event log sender;
     * createMapRenderer takes it as dayNightTimeManager.
     */
    public final app.core.service.DayTimeManager provideDayTimeManager(app.preferences.DefaultPreferences provider0, app.logs.wrapper.LogEventSenderApi provider1) {
        if (provider0 == null) {
            Intrinsics.checkParameterIsNotNull(provider0, "provider0");
            throw null;
        }
        if (provider1 == null) {
            Intrinsics.checkParameterIsNotNull(provider1, "provider1");
            throw null;
        }
        return new app.core.service.DayTimeManager(provider0, provider1);
    }

    /**
     * Creates a new DelegatingSource. The one-argument overload below returns a given source
     * instead of creating one.
     */
    public final app.data.DelegatingSource provideDelegatingSource() {
        return new app.data.DelegatingSource();
    }

    /**
     * Hands back the given DelegatingSource unchanged, so an existing instance can be supplied
     * under the same type.
     */
    public final app.data.DelegatingSource provideDelegatingSource(app.data.DelegatingSource source) {
        return source;
    }

    /**
     * Creates a UserLocationsManagerDelegate with no dependencies.
     */
    public final app.data.UserLocationsManagerDelegate createUserLocationsManagerDelegate() {
        return new app.data.UserLocationsManagerDelegate();
    }

    /**
     * Creates a DistanceAlertPresenter; provideBelvaNorControllerApi, createRoutePresenter and
     * createMapLifecycleController take this type.
     */
    public final app.map.panel.DistanceAlertPresenter provideDistanceAlertPresenter() {
        return new app.map.panel.DistanceAlertPresenter();
    }

    /**
     * Creates a DrivingDetector, which createActivityRecognizerHandle and createBluetoothAutostart
     * take as gpsBasedActivityRecognizer.
     */
    public final app.activity.DrivingDetector provideDrivingDetector() {
        return new app.activity.DrivingDetector();
    }

    /**
     * Builds a FileStore from the context and the SyncManager; registerStore later exposes it as
     * Persistable.
     */
    public final app.persistence.FileStore provideFileStore(android.content.Context context, app.core.service.SyncManager settings) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (settings == null) {
            Intrinsics.checkParameterIsNotNull(settings, "settings");
            throw null;
        }
        return new app.persistence.FileStore(context, settings);
    }

    /**
     * Returns a CachedSnapshotRepository over the default preferences as GpsLostController, the
     * cache argument of provideGpsLostNotificationBuilder.
     */
    public final app.billing.market.GpsLostController provideGpsLostController(app.preferences.DefaultPreferences settings) {
        if (settings == null) {
            Intrinsics.checkParameterIsNotNull(settings, "settings");
            throw null;
        }
        return new app.billing.market.CachedSnapshotRepository(settings);
    }

    /**
     * Returns a new HintsDataHolder as HintsDataSource.
     */
    public final app.search.adapter.HintsDataSource provideHintsDataSource() {
        return new app.search.adapter.HintsDataHolder();
    }

    /**
     * Returns a new CarrierConfig as HostBuildInfo, which createLogEventSenderApi,
     * createLogTransport and createRouteProvider take.
     */
    public final app.logs.contract.HostBuildInfo provideHostBuildInfo() {
        return new app.core.brand.CarrierConfig();
    }

    /**
     * Builds a LastLocationStore. Returning this exact class is what lets
     * createInitialZoomController and createLocationModel cast the InitialLocationManager back
     * without failing.
     */
    public final app.tiles.radial.provider.InitialLocationManager provideInitialLocationManager(app.preferences.DefaultPreferences service, android.content.Context context) {
        if (service == null) {
            Intrinsics.checkParameterIsNotNull(service, "service");
            throw null;
        }
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        return new app.tiles.LastLocationStore(service, context);
    }

    /**
     * Returns an ActivityIntentHolder over the context as the IntentHolder that
     * createFloatingIconTag needs.
     */
    public final app.billing.market.IntentHolder provideIntentHolder(android.content.Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        return new app.billing.market.ActivityIntentHolder(context);
    }

    /**
     * Builds a DialogJobRunner from the context, a Task store and a Token config. It is the
     * JobExecutor required by the location sharing, consents, place details, car park, log
     * settings and MapScreen factories.
     */
    public final app.job.JobExecutor provideJobExecutor(android.content.Context context, app.network.session.Task store, app.callbacks.Token config) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (store == null) {
            Intrinsics.checkParameterIsNotNull(store, "store");
            throw null;
        }
        if (config == null) {
            Intrinsics.checkParameterIsNotNull(config, "config");
            throw null;
        }
        return new app.job.DialogJobRunner(context, store, config);
    }

    /**
     * Creates a DelegatingPositionSource. attachPositionSource and bindPositionSource accept it
     * but only check it for null.
     */
    public final app.gps.DelegatingPositionSource provideLocationSource() {
        return new app.gps.DelegatingPositionSource();
    }

    /**
     * Returns a MapGestureDetector over the context as MapEventTag. createUserTracker casts the
     * tag back to MapGestureDetector, so that method works only with this implementation.
     */
    public final app.map.render.listener.MapEventTag provideMapEventTag(android.content.Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        return new app.map.render.MapGestureDetector(context);
    }

    /**
     * Builds MapIconSizes from the context.
     */
    public final app.core.brand.MapIconSizes provideMapIconSizes(android.content.Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        return new app.core.brand.MapIconSizes(context);
    }

    /**
     * Builds a NearbyCarParksLoader from the context and the job executor, which is passed in as
     * session.
     */
    public final app.core.service.NearbyCarParksLoader provideNearbyCarParksLoader(android.content.Context context, app.job.JobExecutor session) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (session == null) {
            Intrinsics.checkParameterIsNotNull(session, "session");
            throw null;
        }
        return new app.core.service.NearbyCarParksLoader(context, session);
    }

    /**
     * Builds a ConnectionNotifier as EventHandler from the client event logger, the settings, the
     * roaming monitor and the context, in that order. provideIdleTaskRunner takes it as
     * eventHandler.
     */
    public final app.network.session.EventHandler provideNetworkService(app.logs.client.ClientEventLoggerApi logger, app.preferences.DefaultPreferences settings, app.core.service.RoamingMonitor roaming, android.content.Context context) {
        if (logger == null) {
            Intrinsics.checkParameterIsNotNull(logger, "logger");
            throw null;
        }
        if (settings == null) {
            Intrinsics.checkParameterIsNotNull(settings, "settings");
            throw null;
        }
        if (roaming == null) {
            Intrinsics.checkParameterIsNotNull(roaming, "roaming");
            throw null;
        }
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        return new app.core.service.ConnectionNotifier(logger, settings, roaming, context);
    }

    /**
     * Builds a TileVariantProvider as PlaceFilter. The DefaultPreferences is named roads and the
     * RoamingMonitor is named settings here. Many tile and snapping factories take this
     * PlaceFilter as tileVariantProvider.
     */
    public final app.tiles.radial.provider.PlaceFilter providePlaceFilter(app.preferences.DefaultPreferences roads, app.core.service.RoamingMonitor settings) {
        if (roads == null) {
            Intrinsics.checkParameterIsNotNull(roads, "roads");
            throw null;
        }
        if (settings == null) {
            Intrinsics.checkParameterIsNotNull(settings, "settings");
            throw null;
        }
        return new app.tiles.TileVariantProvider(roads, settings);
    }

    /**
     * Creates the RegistrationManager from the context. The crypto, log transport, result
     * listener, trip starter, GPS lost notifier and TaskRunner factories all take it.
     */
    public final app.core.service.RegistrationManager provideRegistrationManager(android.content.Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        return new app.core.service.RegistrationManager(context);
    }

    /**
     * Returns a new RenderController as RenderListenerTag.
     */
    public final app.map.render.listener.RenderListenerTag provideRenderListenerTag() {
        return new app.map.render.RenderController();
    }

    /**
     * Creates the RoamingMonitor. Depending on the consumer, it is named hardwareInfo, roaming,
     * settings or roamingMonitor.
     */
    public final app.core.service.RoamingMonitor provideRoamingMonitor(android.content.Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        return new app.core.service.RoamingMonitor(context);
    }

    /**
     * Builds a SearchAdapterFactory as HintsMarker from the context, the locale resolver and a
     * drawable factory.
     */
    public final app.search.adapter.HintsMarker provideHintsMarker(android.content.Context context, app.core.service.LocaleResolver locale, app.graphics.DrawableFactory drawable) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (locale == null) {
            Intrinsics.checkParameterIsNotNull(locale, "locale");
            throw null;
        }
        if (drawable == null) {
            Intrinsics.checkParameterIsNotNull(drawable, "drawable");
            throw null;
        }
        return new app.search.adapter.SearchAdapterFactory(context, locale, drawable);
    }

    /**
     * Wraps the TileObserver in a RouteTileQueue typed as RouteTileListener.
     */
    public final app.map.tiles.request.RouteTileListener provideRouteTileListener(app.map.tiles.request.TileObserver tileObserver) {
        return new app.map.tiles.request.RouteTileQueue(tileObserver);
    }

    /**
     * Builds app.manager.RouteHolder around the ToggleableState. It is a different class from the
     * app.ui2.RouteHolder that createDistanceCalculator returns.
     */
    public final app.manager.RouteHolder provideRouteHolder(app.map.panel.ToggleableState data) {
        if (data == null) {
            Intrinsics.checkParameterIsNotNull(data, "data");
            throw null;
        }
        return new app.manager.RouteHolder(data);
    }

    /**
     * Builds a SearchRequester from the SearchResultsPublisher and the default preferences, typed
     * as SearchMarker.
     */
    public final app.search2.SearchMarker provideSearchMarker(app.search2.SearchResultsPublisher session, app.preferences.DefaultPreferences service) {
        if (session == null) {
            Intrinsics.checkParameterIsNotNull(session, "session");
            throw null;
        }
        if (service == null) {
            Intrinsics.checkParameterIsNotNull(service, "service");
            throw null;
        }
        return new app.search2.SearchRequester(session, service);
    }

    /**
     * Builds the SelectionState from resources. createMapRenderer and createMapLifecycleController
     * take it as messageModel, and provideMapTileSource and createUserTracker also require it.
     */
    public final app.map.panel.SelectionState provideSelectionState(android.content.res.Resources resources) {
        if (resources == null) {
            Intrinsics.checkParameterIsNotNull(resources, "resources");
            throw null;
        }
        return new app.map.panel.SelectionState(resources);
    }

    /**
     * Returns a new MarkerIconProvider as Styleable, the resourceIdProvider of createMapRenderer.
     */
    public final app.graphics.Styleable provideStyleable() {
        return new app.ui2.MarkerIconProvider();
    }

    /**
     * Returns a new TileIdentifierFactory under TileIdConverterSource; createTileIdConverter
     * relies on this class when it casts back.
     */
    public final app.tiles.radial.provider.TileIdConverterSource provideTileIdConverterSource() {
        return new app.tiles.TileIdentifierFactory();
    }

    /**
     * Returns a new TileListenerRegistry as app.map.tiles.request.TileListener. That is a
     * different interface from the app.tiles.TileListener used by the disk cache and MapTileSource
     * factories.
     */
    public final app.map.tiles.request.TileListener provideTileListener() {
        return new app.map.tiles.request.TileListenerRegistry();
    }

    /**
     * Returns MapLeftListeners as TileRefreshListener. createReminder casts the listener back to
     * MapLeftListeners, so it works with this implementation only.
     */
    public final app.map.tiles.request.TileRefreshListener provideTileRefreshListener() {
        return new app.map.tiles.request.MapLeftListeners();
    }

    /**
     * Builds a TileSetProvider from the id converter source and the MapTileSource, typed as the
     * TileSourceTileStacksSelector that the snapping and route tracker factories take.
     */
    public final app.tiles.radial.provider.TileSourceTileStacksSelector provideTileSourceSelector(app.tiles.radial.provider.TileIdConverterSource tileIdConverter, app.tiles.MapTileSource mapTileSource) {
        if (tileIdConverter == null) {
            Intrinsics.checkParameterIsNotNull(tileIdConverter, "tileIdConverter");
            throw null;
        }
        if (mapTileSource == null) {
            Intrinsics.checkParameterIsNotNull(mapTileSource, "mapTileSource");
            throw null;
        }
        return new app.tiles.TileSetProvider(tileIdConverter, mapTileSource);
    }

    /**
     * Returns a new TimeSource as TimeSourceApi, the systemWrapper of createSystemWrapperHandle.
     */
    public final app.tiles.context.api.TimeSourceApi provideTimeSourceApi() {
        return new app.tiles.context.TimeSource();
    }

    /**
     * Only rejects a null application; nothing is stored or returned.
     */
    public final void registerApplication(com.welrira.Application application) {
        if (application == null) {
            Intrinsics.checkParameterIsNotNull(application, "application");
            throw null;
        }
    }

    /**
     * Null check only; the backlight manager is not kept.
     */
    public final void registerBacklightManager(app.backlight.BacklightManagerBase backlight) {
        if (backlight == null) {
            Intrinsics.checkParameterIsNotNull(backlight, "backlight");
            throw null;
        }
    }

    /**
     * Null check only; the provider is neither stored nor forwarded.
     */
    public final void registerGpsPositionProvider(app.core.service.GpsPositionProvider instance) {
        if (instance == null) {
            Intrinsics.checkParameterIsNotNull(instance, "instance");
            throw null;
        }
    }

    /**
     * Returns the same IdleTaskRunner after the null check, so it can be exposed again without
     * making a second runner.
     */
    public final app.network.session.IdleTaskRunner registerIdleTaskRunner(app.network.session.IdleTaskRunner runner) {
        if (runner == null) {
            Intrinsics.checkParameterIsNotNull(runner, "runner");
            throw null;
        }
        return runner;
    }

    /**
     * Null check only on the location manager; nothing else happens.
     */
    public final void registerLocationManager(app.gps.GpsLocationManager result) {
        if (result == null) {
            Intrinsics.checkParameterIsNotNull(result, "result");
            throw null;
        }
    }

    /**
     * Null check only; the NavigationController is not kept. createUserSettingsHandle is where it
     * is retyped for use.
     */
    public final void registerNavigationController(app.core.service.NavigationController instance) {
        if (instance == null) {
            Intrinsics.checkParameterIsNotNull(instance, "instance");
            throw null;
        }
    }

    /**
     * Null check only; the reminder is not stored.
     */
    public final void registerReminder(alverio.reminder.AlveRioReminder result) {
        if (result == null) {
            Intrinsics.checkParameterIsNotNull(result, "result");
            throw null;
        }
    }

    /**
     * Returns the FileStore unchanged under the Persistable type after rejecting null.
     */
    public final app.persistence.Persistable registerStore(app.persistence.FileStore store) {
        if (store == null) {
            Intrinsics.checkParameterIsNotNull(store, "store");
            throw null;
        }
        return store;
    }

    /**
     * Builds a ComponentManager around the given AppComponent; provideActivityLifecycleListener
     * takes it.
     */
    public final app.injection.ComponentManager createComponentManager(app.injection.AppComponent component) {
        if (component == null) {
            Intrinsics.checkParameterIsNotNull(component, "component");
            throw null;
        }
        return new app.injection.ComponentManager(component);
    }

    /**
     * Builds a DomainStateManager as app.domain.ActivityLifecycleListener from the context, the
     * persistent preferences, the binding contract and the component manager. provideMarker casts
     * this result to app.domain.Marker.
     */
    public final app.domain.ActivityLifecycleListener provideActivityLifecycleListener(Context context, app.preferences.PersistentPreferences persistentPreferences, app.injection.ServiceBindingContract serviceBindingContract, app.injection.ComponentManager componentManager) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (persistentPreferences == null) {
            Intrinsics.checkParameterIsNotNull(persistentPreferences, "persistentPreferences");
            throw null;
        }
        if (serviceBindingContract == null) {
            Intrinsics.checkParameterIsNotNull(serviceBindingContract, "serviceBindingContract");
            throw null;
        }
        if (componentManager == null) {
            Intrinsics.checkParameterIsNotNull(componentManager, "componentManager");
            throw null;
        }
        return new app.domain.DomainStateManager(context, persistentPreferences, serviceBindingContract, componentManager);
    }

    /**
     * Returns the manager cast to app.domain.Marker; no object is created. The cast succeeds only
     * if the listener's class implements Marker, otherwise it throws ClassCastException.
     * createMapIntentFactory takes the result as domainTransitionRequester.
     */
    public final app.domain.Marker provideMarker(app.domain.ActivityLifecycleListener manager) {
        if (manager == null) {
            Intrinsics.checkParameterIsNotNull(manager, "manager");
            throw null;
        }
        return (app.domain.Marker) manager;
    }

    /**
     * Builds a FloatingIconController from the context, the intent holder, the default preferences
     * and the permission helper, typed as FloatingIconTag. createTripController, createTripStarter
     * and createFloatingIcon all take it.
     */
    public final app.floating.FloatingIconTag createFloatingIconTag(android.content.Context context, app.billing.market.IntentHolder intentHolder, app.preferences.DefaultPreferences defaultPreferences, app.floating.PermissionHelperMarker permissionHelperMarker) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (intentHolder == null) {
            Intrinsics.checkParameterIsNotNull(intentHolder, "intentHolder");
            throw null;
        }
        if (defaultPreferences == null) {
            Intrinsics.checkParameterIsNotNull(defaultPreferences, "defaultPreferences");
            throw null;
        }
        if (permissionHelperMarker == null) {
            Intrinsics.checkParameterIsNotNull(permissionHelperMarker, "permissionHelperMarker");
            throw null;
        }
        return new app.floating.FloatingIconController(context, intentHolder, defaultPreferences, permissionHelperMarker);
    }

    /**
     * Builds the NavigationFloatingIconModel from the tag and the image cache, typed as the
     * FloatingIcon that createRoutePresenter and createMapLifecycleController take.
     */
    public final app.floating.FloatingIcon createFloatingIcon(app.floating.FloatingIconTag floatingIconTag, app.graphics.DrawableFactory imageCache, app.preferences.DefaultPreferences preferences) {
        if (floatingIconTag == null) {
            Intrinsics.checkParameterIsNotNull(floatingIconTag, "floatingIconTag");
            throw null;
        }
        // The model registers itself with the tag's controller to follow navigation.
        return new app.floating.NavigationFloatingIconModel(floatingIconTag, imageCache);
    }

    /**
     * Builds a BacklightManager over the context and the default preferences.
     * createMapLifecycleController takes it as lightManager, and registerBacklightManager accepts
     * it.
     */
    public final app.backlight.BacklightManagerBase createBacklightManager(android.content.Context context, app.preferences.DefaultPreferences defaultPreferences) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (defaultPreferences == null) {
            Intrinsics.checkParameterIsNotNull(defaultPreferences, "defaultPreferences");
            throw null;
        }
        return new app.backlight.BacklightManager(context, defaultPreferences);
    }

    /**
     * Builds a ServerListProvider as LogTransport from the preferences, the host build info, the
     * roaming monitor, the registration manager and the log sender. provideIdleTaskRunner requires
     * it.
     */
    public final app.logs.contract.LogTransport createLogTransport(app.preferences.DefaultPreferences defaultPreferences, app.logs.contract.HostBuildInfo hostBuildInfo, app.core.service.RoamingMonitor roamingMonitor, app.core.service.RegistrationManager registrationManager, app.logs.wrapper.LogEventSenderApi logEventSenderApi) {
        if (defaultPreferences == null) {
            Intrinsics.checkParameterIsNotNull(defaultPreferences, "defaultPreferences");
            throw null;
        }
        if (hostBuildInfo == null) {
            Intrinsics.checkParameterIsNotNull(hostBuildInfo, "hostBuildInfo");
            throw null;
        }
        if (roamingMonitor == null) {
            Intrinsics.checkParameterIsNotNull(roamingMonitor, "roamingMonitor");
            throw null;
        }
        if (registrationManager == null) {
            Intrinsics.checkParameterIsNotNull(registrationManager, "registrationManager");
            throw null;
        }
        if (logEventSenderApi == null) {
            Intrinsics.checkParameterIsNotNull(logEventSenderApi, "logEventSenderApi");
            throw null;
        }
        return new app.core.service.ServerListProvider(defaultPreferences, hostBuildInfo, roamingMonitor, registrationManager, logEventSenderApi);
    }

    /**
     * The same construction as createGlSurfaceFactory. The gesture detector and the render
     * notifier are named reportQueue and reportStore here but sit in the same positions.
     */
    public final app.map.render.MapViewDependencies createMapViewDependencies(android.content.Context context, app.map.render.listener.MapEventTag reportQueue, app.map.render.listener.RenderListenerTag reportStore) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (reportQueue == null) {
            Intrinsics.checkParameterIsNotNull(reportQueue, "reportQueue");
            throw null;
        }
        if (reportStore == null) {
            Intrinsics.checkParameterIsNotNull(reportStore, "reportStore");
            throw null;
        }
        return new app.map.render.MapViewDependencies(context, reportQueue, reportStore);
    }

    /**
     * The same construction as createDeviceActivityTracker, with the histories named syncSource
     * and syncScheduler; each call makes a separate controller.
     */
    public final app.activity.RecognitionController createRecognitionController(android.content.Context context, app.activity.CachedActivityHistory syncSource, app.activity.DrivingActivityHistory syncScheduler) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (syncSource == null) {
            Intrinsics.checkParameterIsNotNull(syncSource, "syncSource");
            throw null;
        }
        if (syncScheduler == null) {
            Intrinsics.checkParameterIsNotNull(syncScheduler, "syncScheduler");
            throw null;
        }
        return new app.activity.RecognitionController(context, syncSource, syncScheduler);
    }

    /**
     * Builds a BelvaNorController from the radar confirmation presenter, the distance alert
     * presenter and the trip progress, in that order.
     */
    public final app.belvanor.BelvaNorControllerApi provideBelvaNorControllerApi(app.map.panel.RadarConfirmationPresenter data, app.map.panel.DistanceAlertPresenter settings, app.map.panel.TripProgress store) {
        if (data == null) {
            Intrinsics.checkParameterIsNotNull(data, "data");
            throw null;
        }
        if (settings == null) {
            Intrinsics.checkParameterIsNotNull(settings, "settings");
            throw null;
        }
        if (store == null) {
            Intrinsics.checkParameterIsNotNull(store, "store");
            throw null;
        }
        return new app.belvanor.BelvaNorController(data, settings, store);
    }

    /**
     * Builds a GpsLostNotificationBuilder from the context and the GpsLostController that
     * provideGpsLostController creates.
     */
    public final app.billing.market.GpsLostNotificationBuilder provideGpsLostNotificationBuilder(android.content.Context context, app.billing.market.GpsLostController cache) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (cache == null) {
            Intrinsics.checkParameterIsNotNull(cache, "cache");
            throw null;
        }
        return new app.billing.market.GpsLostNotificationBuilder(context, cache);
    }

    /**
     * Builds a RadarConfirmationPresenter from the default preferences and NavigationAlerts;
     * provideBelvaNorControllerApi and createRoutePresenter take it.
     */
    public final app.map.panel.RadarConfirmationPresenter provideRadarConfirmationPresenter(app.preferences.DefaultPreferences service, app.ui2.NavigationAlerts settings) {
        if (service == null) {
            Intrinsics.checkParameterIsNotNull(service, "service");
            throw null;
        }
        if (settings == null) {
            Intrinsics.checkParameterIsNotNull(settings, "settings");
            throw null;
        }
        return new app.map.panel.RadarConfirmationPresenter(service, settings);
    }

    /**
     * Builds app.route.RouteTracker from the preferences, the tile stack selector and the place
     * filter. It is unrelated to the guidance RouteTracker that createLiveRouteNotifier builds.
     */
    public final app.route.RouteTracker provideRouteTracker(app.preferences.DefaultPreferences service, app.tiles.radial.provider.TileSourceTileStacksSelector factory, app.tiles.radial.provider.PlaceFilter store) {
        if (service == null) {
            Intrinsics.checkParameterIsNotNull(service, "service");
            throw null;
        }
        if (factory == null) {
            Intrinsics.checkParameterIsNotNull(factory, "factory");
            throw null;
        }
        if (store == null) {
            Intrinsics.checkParameterIsNotNull(store, "store");
            throw null;
        }
        return new app.route.RouteTracker(service, factory, store);
    }

    /**
     * Returns a new ElapsedClock as TimeSynchronizerBase. createTimeSyncRouter, provideTileSetKey,
     * createDiskTileCache and provideResultListener take this type.
     */
    public final TimeSynchronizerBase provideWaitable() {
        return new app.injection.ElapsedClock();
    }

    /**
     * Null check only; the view state holder is not stored.
     */
    public final void registerViewState(app.graphics.ViewStateHolder instance) {
        if (instance == null) {
            Intrinsics.checkParameterIsNotNull(instance, "instance");
            throw null;
        }
    }

    /**
     * Builds the ToggleableState with its second constructor argument fixed at false for every
     * instance. createMapRenderer and createMapLifecycleController take it as trackingModel, and
     * provideRouteHolder wraps it.
     */
    public final app.map.panel.ToggleableState createToggleableState(android.content.Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        return new app.map.panel.ToggleableState(context, false);
    }

    /**
     * Returns a MockLocationDetector as DownloadQueue; createMapLifecycleController and
     * createRouteProvider take it as mockedLocationsSupportChecker.
     */
    public final app.location.gps.tag.DownloadQueue createDownloadQueue(android.content.Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        return new app.gps.MockLocationDetector(context);
    }

    /**
     * Builds a ReloadDecider over the time synchronizer, returned as the TileSetKey that
     * provideTilesInViewSelector needs.
     */
    public final app.map.tiles.request.sets.TileSetKey provideTileSetKey(TimeSynchronizerBase timeSynchronizer) {
        if (timeSynchronizer == null) {
            Intrinsics.checkParameterIsNotNull(timeSynchronizer, "timeSynchronizer");
            throw null;
        }
        return new app.map.tiles.request.ReloadDecider(timeSynchronizer);
    }

    /**
     * Builds the DiskTileCache from the context, the time synchronizer and an
     * app.tiles.TileListener; provideMapTileSource takes it as its first argument.
     */
    public final app.map.tiles.request.DiskTileCache createDiskTileCache(android.content.Context context, TimeSynchronizerBase timeSynchronizer, app.tiles.TileListener tileListener) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (timeSynchronizer == null) {
            Intrinsics.checkParameterIsNotNull(timeSynchronizer, "timeSynchronizer");
            throw null;
        }
        if (tileListener == null) {
            Intrinsics.checkParameterIsNotNull(tileListener, "tileListener");
            throw null;
        }
        return new app.map.tiles.request.DiskTileCache(context, timeSynchronizer, tileListener);
    }

    /**
     * Builds the IdleTaskRunner from six collaborators: the ResultListener built by
     * provideResultListener, the EventHandler built by provideNetworkService, the log sender, the
     * LogTransport built by createLogTransport, an authorizer factory and the binding contract.
     * createRegistrationManager and createActivityRecognizerHandle take the runner as
     * serverConnectionManager, so it precedes them.
     */
    public final app.network.session.IdleTaskRunner provideIdleTaskRunner(app.network.session.ResultListener resultListener, app.network.session.EventHandler eventHandler, app.logs.wrapper.LogEventSenderApi eventsLogger, app.logs.contract.LogTransport logTransport, app.network.session.AuthorizerFactory authorizerFactory, app.injection.ServiceBindingContract serviceBindingContract) {
        if (resultListener == null) {
            Intrinsics.checkParameterIsNotNull(resultListener, "resultListener");
            throw null;
        }
        if (eventHandler == null) {
            Intrinsics.checkParameterIsNotNull(eventHandler, "eventHandler");
            throw null;
        }
        if (eventsLogger == null) {
            Intrinsics.checkParameterIsNotNull(eventsLogger, "eventsLogger");
            throw null;
        }
        if (logTransport == null) {
            Intrinsics.checkParameterIsNotNull(logTransport, "logTransport");
            throw null;
        }
        if (authorizerFactory == null) {
            Intrinsics.checkParameterIsNotNull(authorizerFactory, "authorizerFactory");
            throw null;
        }
        if (serviceBindingContract == null) {
            Intrinsics.checkParameterIsNotNull(serviceBindingContract, "serviceBindingContract");
            throw null;
        }
        return new app.network.session.IdleTaskRunner(resultListener, eventHandler, eventsLogger, logTransport, authorizerFactory, serviceBindingContract);
    }

    /**
     * Builds TileAcquisitionOrganizer as Notifier from the MapTileSource, a
     * TileAcquisitionSetsSupplier, the search event marker and the map-left listener. Four
     * factories take it as tileAcquisitionOrganizer, so the MapTileSource and its own inputs must
     * exist before any of them.
     */
    public final app.ui.balloon.contract.Notifier provideNotifier(app.tiles.MapTileSource mapTileSource, app.map.tiles.request.sets.TileAcquisitionSetsSupplier tileAcquisitionSetsSupplier, app.events.SearchEventMarker searchEventMarker, app.map.tiles.request.TileRefreshListener mapLeftNotifier) {
        if (mapTileSource == null) {
            Intrinsics.checkParameterIsNotNull(mapTileSource, "mapTileSource");
            throw null;
        }
        if (tileAcquisitionSetsSupplier == null) {
            Intrinsics.checkParameterIsNotNull(tileAcquisitionSetsSupplier, "tileAcquisitionSetsSupplier");
            throw null;
        }
        if (searchEventMarker == null) {
            Intrinsics.checkParameterIsNotNull(searchEventMarker, "searchEventMarker");
            throw null;
        }
        if (mapLeftNotifier == null) {
            Intrinsics.checkParameterIsNotNull(mapLeftNotifier, "mapLeftNotifier");
            throw null;
        }
        return new app.render.TileAcquisitionOrganizer(mapTileSource, tileAcquisitionSetsSupplier, searchEventMarker, mapLeftNotifier);
    }

    /**
     * Builds ClientInfoProvider as RouteProvider from seven collaborators; provideResultListener
     * takes it as versionProvider.
     */
    public final app.core.service.RouteProvider createRouteProvider(app.preferences.PersistentPreferences persistentPreferences, app.logs.contract.LogSource logSource, app.core.service.NavigationController navigationController, app.core.service.LocaleResolver localeResolver, app.logs.contract.HostBuildInfo hostBuildInfo, android.content.Context context, app.location.gps.tag.DownloadQueue mockedLocationsSupportChecker) {
        if (persistentPreferences == null) {
            Intrinsics.checkParameterIsNotNull(persistentPreferences, "persistentPreferences");
            throw null;
        }
        if (logSource == null) {
            Intrinsics.checkParameterIsNotNull(logSource, "logSource");
            throw null;
        }
        if (navigationController == null) {
            Intrinsics.checkParameterIsNotNull(navigationController, "navigationController");
            throw null;
        }
        if (localeResolver == null) {
            Intrinsics.checkParameterIsNotNull(localeResolver, "localeResolver");
            throw null;
        }
        if (hostBuildInfo == null) {
            Intrinsics.checkParameterIsNotNull(hostBuildInfo, "hostBuildInfo");
            throw null;
        }
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (mockedLocationsSupportChecker == null) {
            Intrinsics.checkParameterIsNotNull(mockedLocationsSupportChecker, "mockedLocationsSupportChecker");
            throw null;
        }
        return new app.core.service.ClientInfoProvider(persistentPreferences, logSource, navigationController, localeResolver, hostBuildInfo, context, mockedLocationsSupportChecker);
    }

    /**
     * Builds ExistingTileStackCache from the TileObserver and the TileSetMarker, typed as the
     * TileSourceProvider that provideMapTileSource and createTileStackSelector require.
     */
    public final app.tiles.TileSourceProvider createTileSourceProvider(app.map.tiles.request.TileObserver tileObserver, app.map.tiles.request.sets.TileSetMarker tileSetMarker) {
        if (tileObserver == null) {
            Intrinsics.checkParameterIsNotNull(tileObserver, "tileObserver");
            throw null;
        }
        if (tileSetMarker == null) {
            Intrinsics.checkParameterIsNotNull(tileSetMarker, "tileSetMarker");
            throw null;
        }
        return new app.tiles.ExistingTileStackCache(tileObserver, tileSetMarker);
    }

    /**
     * Returns a new ProgressHolder as the TileSetMarker that createTileSourceProvider and
     * createRouteOverviewCalculator take.
     */
    public final app.map.tiles.request.sets.TileSetMarker createTileSetMarker() {
        return new app.map.tiles.request.ProgressHolder();
    }

    /**
     * Returns a new TileQueueHolder as TileObserver, which provideRouteTileListener and
     * createTileSourceProvider take.
     */
    public final app.map.tiles.request.TileObserver provideTileObserver() {
        return new app.map.tiles.request.TileQueueHolder();
    }

    /**
     * Returns a new MapEventDispatcher as TileRequestListener2.
     */
    public final app.map.tiles.request.TileRequestListener2 provideTileRequestListener() {
        return new app.map.tiles.request.MapEventDispatcher();
    }

    /**
     * Returns a new SettingsStorage as the SyncManager.StorageHolder nested type that
     * createSyncManager needs.
     */
    public final app.core.service.SyncManager.StorageHolder createStorageHolder() {
        return new app.core.service.SettingsStorage();
    }

    /**
     * Builds a TileCache from the MapTileSource, the TileSetKey and the tile organizer, typed as
     * the TilesInViewSelector that createMapRenderer and createTileStackSelector take.
     */
    public final app.tiles.radial.provider.TilesInViewSelector provideTilesInViewSelector(app.tiles.MapTileSource mapTileSource, app.map.tiles.request.sets.TileSetKey tileSetKey, app.ui.balloon.contract.Notifier tileAcquisitionOrganizer) {
        if (mapTileSource == null) {
            Intrinsics.checkParameterIsNotNull(mapTileSource, "mapTileSource");
            throw null;
        }
        if (tileSetKey == null) {
            Intrinsics.checkParameterIsNotNull(tileSetKey, "tileSetKey");
            throw null;
        }
        if (tileAcquisitionOrganizer == null) {
            Intrinsics.checkParameterIsNotNull(tileAcquisitionOrganizer, "tileAcquisitionOrganizer");
            throw null;
        }
        return new app.map.tiles.request.TileCache(mapTileSource, tileSetKey, tileAcquisitionOrganizer);
    }

    /**
     * Creates no object here and returns what ClientEventLogger.getInstance yields;
     * provideNetworkService takes it as logger.
     */
    public final app.logs.client.ClientEventLoggerApi getClientEventLogger() {
        return app.logs.client.ClientEventLogger.getInstance();
    }

    /**
     * Creates the MapRenderBuffer that createMapRenderer and createUserTracker take as
     * bufferingMapRenderer.
     */
    public final app.map.render.MapRenderBuffer createMapRenderBuffer() {
        return new app.map.render.MapRenderBuffer();
    }

    /**
     * Builds the AlveRioReminder from the preferences and the map-left listener.
     */
    public final alverio.reminder.AlveRioReminder createReminder(app.preferences.DefaultPreferences preferences, app.map.tiles.request.TileRefreshListener mapLeftNotifier) {
        if (preferences == null) {
            Intrinsics.checkParameterIsNotNull(preferences, "preferences");
            throw null;
        }
        if (mapLeftNotifier == null) {
            Intrinsics.checkParameterIsNotNull(mapLeftNotifier, "mapLeftNotifier");
            throw null;
        }
        // The cast requires the TileRefreshListener to be MapLeftListeners, which
        // provideTileRefreshListener returns; any other implementation throws ClassCastException
        // here.
        return new alverio.reminder.AlveRioReminder(preferences, (app.map.tiles.request.MapLeftListeners) mapLeftNotifier);
    }

    /**
     * Returns a new NavigationTracker as app.callbacks.Marker, the appNavigatingNotifier of
     * createActivityRecognizerHandle and createMapLifecycleController.
     */
    public final app.callbacks.Marker createMarker() {
        return new app.lifecycle.NavigationTracker();
    }

    /**
     * Builds the StorageProvider over the default preferences; both autostart handler factories
     * take it.
     */
    public final app.autostart.StorageProvider createStorageProvider(app.preferences.DefaultPreferences preferences) {
        if (preferences == null) {
            Intrinsics.checkParameterIsNotNull(preferences, "preferences");
            throw null;
        }
        return new app.autostart.StorageProvider(preferences);
    }

    /**
     * Creates PersistentPreferences over the context; many factories here take this type.
     */
    public final app.preferences.PersistentPreferences createPersistentPreferences(android.content.Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        return new app.preferences.PersistentPreferences(context);
    }

    /**
     * Builds a RoutePresenter from the distance alert presenter, the radar confirmation presenter
     * and the floating icon. createMapLifecycleController takes it as warningModelDelegation.
     */
    public final app.map.panel.RoutePresenter createRoutePresenter(app.preferences.DefaultPreferences preferences, app.ui2.NavigationAlerts navigationAlerts, app.map.panel.DistanceAlertPresenter warningInfoModel, app.map.panel.RadarConfirmationPresenter radarConfirmationPresenter, app.floating.FloatingIcon navigationFloatingIconModel) {
        if (preferences == null) {
            Intrinsics.checkParameterIsNotNull(preferences, "preferences");
            throw null;
        }
        if (navigationAlerts == null) {
            Intrinsics.checkParameterIsNotNull(navigationAlerts, "navigationAlerts");
            throw null;
        }
        if (warningInfoModel == null) {
            Intrinsics.checkParameterIsNotNull(warningInfoModel, "warningInfoModel");
            throw null;
        }
        if (radarConfirmationPresenter == null) {
            Intrinsics.checkParameterIsNotNull(radarConfirmationPresenter, "radarConfirmationPresenter");
            throw null;
        }
        if (navigationFloatingIconModel == null) {
            Intrinsics.checkParameterIsNotNull(navigationFloatingIconModel, "navigationFloatingIconModel");
            throw null;
        }
        return new app.map.panel.RoutePresenter(warningInfoModel, radarConfirmationPresenter, navigationFloatingIconModel);
    }

    /**
     * Builds a DebugMapIntentFactory from the context, the domain Marker that provideMarker
     * returns, and an inner MapActivityIntentFactory.
     */
    public final app.map.di.MapIntentFactory createMapIntentFactory(android.content.Context context, app.domain.Marker domainTransitionRequester) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (domainTransitionRequester == null) {
            Intrinsics.checkParameterIsNotNull(domainTransitionRequester, "domainTransitionRequester");
            throw null;
        }
        // The inner MapActivityIntentFactory is created here on each call rather than supplied, so
        // no other object holds it.
        return new app.map.di.DebugMapIntentFactory(context, domainTransitionRequester, new app.map.di.MapActivityIntentFactory(context));
    }

    /**
     * Builds GcmService as the ResultListener that provideIdleTaskRunner takes, from nine
     * collaborators plus a fixed false in the fifth position. The RouteProvider is the type that
     * createRouteProvider builds.
     */
    public final app.network.session.ResultListener provideResultListener(android.content.Context context, app.core.service.RouteProvider versionProvider, TimeSynchronizerBase timeSynchronizer, app.core.service.RegistrationManager registrationManager, app.core.service.ErrorPolicySettings errorPolicySettings, app.preferences.PersistentPreferences persistentPreferences, app.preferences.DefaultPreferences preferences, app.logs.contract.LogSource logSource, app.logs.wrapper.LogEventSenderApi eventsLogger) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (versionProvider == null) {
            Intrinsics.checkParameterIsNotNull(versionProvider, "versionProvider");
            throw null;
        }
        if (timeSynchronizer == null) {
            Intrinsics.checkParameterIsNotNull(timeSynchronizer, "timeSynchronizer");
            throw null;
        }
        if (registrationManager == null) {
            Intrinsics.checkParameterIsNotNull(registrationManager, "registrationManager");
            throw null;
        }
        if (errorPolicySettings == null) {
            Intrinsics.checkParameterIsNotNull(errorPolicySettings, "errorPolicySettings");
            throw null;
        }
        if (persistentPreferences == null) {
            Intrinsics.checkParameterIsNotNull(persistentPreferences, "persistentPreferences");
            throw null;
        }
        if (preferences == null) {
            Intrinsics.checkParameterIsNotNull(preferences, "preferences");
            throw null;
        }
        if (logSource == null) {
            Intrinsics.checkParameterIsNotNull(logSource, "logSource");
            throw null;
        }
        if (eventsLogger == null) {
            Intrinsics.checkParameterIsNotNull(eventsLogger, "eventsLogger");
            throw null;
        }
        // This build takes server addresses of every scheme (socket, http and https), not https only.
        return new app.billing.market.GcmService(context, versionProvider, timeSynchronizer, registrationManager, false, errorPolicySettings, persistentPreferences, preferences, logSource, eventsLogger);
    }

    /**
     * Builds the SyncManager from ten collaborators. createRegistrationManager,
     * createSettingsStorage and provideFileStore take it, so it precedes them.
     */
    public final app.core.service.SyncManager createSyncManager(android.content.Context context, app.core.service.LocaleResolver localeResolver, app.core.service.SyncManager.StorageHolder storageHolder, app.preferences.DefaultPreferences preferences, app.preferences.PersistentPreferences persistentPreferences, app.devices.DeviceResolver deviceResolver, app.analytics.LicenseChecker firebaseAnalytics, app.data.Tag locationStore, app.data.Marker routeStore, app.core.service.GpsPositionProvider drivingStats) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (localeResolver == null) {
            Intrinsics.checkParameterIsNotNull(localeResolver, "localeResolver");
            throw null;
        }
        if (storageHolder == null) {
            Intrinsics.checkParameterIsNotNull(storageHolder, "storageHolder");
            throw null;
        }
        if (preferences == null) {
            Intrinsics.checkParameterIsNotNull(preferences, "preferences");
            throw null;
        }
        if (persistentPreferences == null) {
            Intrinsics.checkParameterIsNotNull(persistentPreferences, "persistentPreferences");
            throw null;
        }
        if (deviceResolver == null) {
            Intrinsics.checkParameterIsNotNull(deviceResolver, "deviceResolver");
            throw null;
        }
        if (firebaseAnalytics == null) {
            Intrinsics.checkParameterIsNotNull(firebaseAnalytics, "firebaseAnalytics");
            throw null;
        }
        if (locationStore == null) {
            Intrinsics.checkParameterIsNotNull(locationStore, "locationStore");
            throw null;
        }
        if (routeStore == null) {
            Intrinsics.checkParameterIsNotNull(routeStore, "routeStore");
            throw null;
        }
        if (drivingStats == null) {
            Intrinsics.checkParameterIsNotNull(drivingStats, "drivingStats");
            throw null;
        }
        // The resolver itself is not passed. Its supportedLocales field is read once here, so the
        // SyncManager keeps the reference that field held at build time even if the field is later
        // reassigned.
        return new app.core.service.SyncManager(context, localeResolver.supportedLocales, storageHolder, preferences, persistentPreferences, deviceResolver, firebaseAnalytics, locationStore, routeStore, drivingStats);
    }

    /**
     * Whatever the name suggests, returns a BluetoothDeviceResolver as the DeviceResolver that
     * createSyncManager needs.
     */
    public final app.devices.DeviceResolver createStorageHelper() {
        return new app.devices.BluetoothDeviceResolver();
    }

    /**
     * Builds TileJobManager as MapTileSource from the disk cache, a tile downloader, an
     * app.tiles.TileListener, the selection state, the search event marker and the tile source
     * provider. createMapRenderer, provideTileSourceSelector, provideNotifier and
     * provideTilesInViewSelector take the result.
     */
    public final app.tiles.MapTileSource provideMapTileSource(app.map.tiles.request.DiskTileCache diskTileCache, app.tiles.provider.TileDownloaderApi tileDownloader, app.tiles.TileListener tileListener, app.map.panel.SelectionState selectionState, app.events.SearchEventMarker searchEventMarker, app.tiles.TileSourceProvider tileSourceProvider) {
        if (diskTileCache == null) {
            Intrinsics.checkParameterIsNotNull(diskTileCache, "diskTileCache");
            throw null;
        }
        if (tileDownloader == null) {
            Intrinsics.checkParameterIsNotNull(tileDownloader, "tileDownloader");
            throw null;
        }
        if (tileListener == null) {
            Intrinsics.checkParameterIsNotNull(tileListener, "tileListener");
            throw null;
        }
        if (selectionState == null) {
            Intrinsics.checkParameterIsNotNull(selectionState, "selectionState");
            throw null;
        }
        if (searchEventMarker == null) {
            Intrinsics.checkParameterIsNotNull(searchEventMarker, "searchEventMarker");
            throw null;
        }
        if (tileSourceProvider == null) {
            Intrinsics.checkParameterIsNotNull(tileSourceProvider, "tileSourceProvider");
            throw null;
        }
        return new app.tiles.TileJobManager(diskTileCache, tileDownloader, tileListener, selectionState, searchEventMarker, tileSourceProvider);
    }

    /**
     * Builds the app.map.di.UserTracker from the gesture detector, a location source, the render
     * buffer, the zoom model, the selection state and resources.
     */
    public final app.map.di.UserTracker createUserTracker(app.map.render.listener.MapEventTag mapGestureDetector, app.gps.LocationSource locationSource, app.map.render.MapRenderBuffer bufferingMapRenderer, app.map.zoom.ZoomModel zoomModel, app.map.panel.SelectionState messageModel, Resources resources) {
        if (mapGestureDetector == null) {
            Intrinsics.checkParameterIsNotNull(mapGestureDetector, "mapGestureDetector");
            throw null;
        }
        if (locationSource == null) {
            Intrinsics.checkParameterIsNotNull(locationSource, "locationSource");
            throw null;
        }
        if (bufferingMapRenderer == null) {
            Intrinsics.checkParameterIsNotNull(bufferingMapRenderer, "bufferingMapRenderer");
            throw null;
        }
        if (zoomModel == null) {
            Intrinsics.checkParameterIsNotNull(zoomModel, "zoomModel");
            throw null;
        }
        if (messageModel == null) {
            Intrinsics.checkParameterIsNotNull(messageModel, "messageModel");
            throw null;
        }
        if (resources == null) {
            Intrinsics.checkParameterIsNotNull(resources, "resources");
            throw null;
        }
        // The gesture tag is cast to MapGestureDetector, which provideMapEventTag builds; any
        // other implementation throws ClassCastException.
        return new app.map.di.UserTracker((app.map.render.MapGestureDetector) mapGestureDetector, locationSource, bufferingMapRenderer, zoomModel, messageModel, resources);
    }

    /**
     * Null check only; the user tracker is not stored.
     */
    public final void registerUserTracker(app.map.di.UserTracker userTracker) {
        if (userTracker == null) {
            Intrinsics.checkParameterIsNotNull(userTracker, "userTracker");
            throw null;
        }
    }
}
