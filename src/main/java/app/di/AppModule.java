package app.di;

import android.content.Context;
import android.content.res.Resources;

import com.welrira.Application;
import com.welrira.WelriRa.R;

import i.y.d.k;
import app.injection.TimeSynchronizerBase;
import app.render.DistanceAdapter;
import app.render.MapCamera;
import app.render.RotatedHaze;
import app.render.Vector2Math;
import app.activity.DrivingDetector;
import g.a.vg.s2.api.DetectorMarker;
import app.analytics3.TrackerType;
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
import app.location.mock.DownloadQueue;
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
import app.recognition.ActivityRecognitionManager;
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
import app.ui2.DefaultMapScreen;
import app.ui2.LocationTracker;
import app.ui2.MapScreen;
import app.ui2.TouchTimeoutController;
import app.util.StorageMonitoring;
import app.connectivity.ConnectivityEvent;
import app.connectivity.ConnectivityMonitor;
import app.events.SearchEventTag;

public final class AppModule {
    public final app.core.service.TaskRunner createRegistrationManager(Context context, app.core.service.RegistrationManager registrationManager, app.network.session.IdleTaskRunner serverConnectionManager, app.core.service.SyncManager settingsManager, app.map.tiles.request.RouteController mapManager, app.preferences.DefaultPreferences nePreferences, app.preferences.PersistentPreferences nePersistentPreferences) {
        if (context == null) {
            k.a("context");
            throw null;
        }
        if (registrationManager == null) {
            k.a("registrationManager");
            throw null;
        }
        if (serverConnectionManager == null) {
            k.a("serverConnectionManager");
            throw null;
        }
        if (settingsManager == null) {
            k.a("settingsManager");
            throw null;
        }
        if (mapManager == null) {
            k.a("mapManager");
            throw null;
        }
        if (nePreferences == null) {
            k.a("nePreferences");
            throw null;
        }
        if (nePersistentPreferences == null) {
            k.a("nePersistentPreferences");
            throw null;
        }
        boolean canUseFacebook = context.getString(R.string.fb_appId).length() > 0;
        return canUseFacebook ? new app.core.service.LogoutRegistrationManager(registrationManager, serverConnectionManager, settingsManager, mapManager, nePreferences, nePersistentPreferences) : new app.core.service.AppResetManager(registrationManager, serverConnectionManager, settingsManager, mapManager, nePreferences, nePersistentPreferences);
    }

    public final app.route.snap.SpeedGate createMapDisplayModel(app.map.tiles.request.RouteController mapManager) {
        if (mapManager == null) {
            k.a("mapManager");
            throw null;
        }
        return new app.route.snap.SpeedGate(mapManager);
    }

    public final app.map.tiles.request.RouteTileCallback createMapSource(app.map.tiles.request.RouteController mapManager) {
        if (mapManager == null) {
            k.a("mapManager");
            throw null;
        }
        return mapManager;
    }

    public final app.startup.config.ConfigurationObserver createRouteEventsNotifier() {
        return new app.startup.config.ConfigurationDispatcher();
    }

    public final app.crash.ReporterProvider createDistanceCalculator() {
        return new app.ui2.RouteHolder();
    }

    public final app.util.WeakListenerProxy createMessageBus() {
        return new app.util.WeakListenerProxy();
    }

    public final app.ui.balloon.contract.Stylable createGeometryUtils() {
        return new app.render.ClampMath();
    }

    public final app.map.panel.RoadInfoState createInfoBarModel() {
        return new app.map.panel.RoadInfoState();
    }

    public final app.tiles.radial.provider.MapCover createSoundModel() {
        return new app.tiles.ViewVisibility();
    }

    public final RotatedHaze createMapCover() {
        return new RotatedHaze();
    }

    public final g.a.vg.s2.movementdetection.MovementDetector createMovementDetector() {
        return new g.a.vg.s2.movementdetection.RecentActivityMovementDetector();
    }

    public final app.map.panel.SelectedRouteOverlay createParkingPaymentModel() {
        return new app.map.panel.SelectedRouteOverlay();
    }

    public final app.map.span.SpanCalculator createMapCache() {
        return new app.map.action.RouteSpanCalculator();
    }

    public final app.snap.result.SnapBase createLocationProvider() {
        return new app.snap.result.RouteSnapper();
    }

    public final app.ui.balloon.contract.Observer createSphericalProjection() {
        return new DistanceAdapter();
    }

    public final app.map.tiles.request.sets.TileSetFlag createTileCountSupplier() {
        return new app.map.tiles.request.ZoomTileIndex();
    }

    public final app.ui.balloon.contract.Selectable createVectorMath() {
        return new Vector2Math();
    }

    public final app.tiles.radial.provider.ViewModeProvider createViewModeProvider() {
        return new app.tiles.TileStackHolder();
    }

    public final app.map.render.ViewBinderFactory createCompassModel() {
        return new app.ui2.OverlayViewFactory();
    }

    public final app.filters.FilterSet createWarningFilter(app.preferences.DefaultPreferences nePreferences) {
        if (nePreferences == null) {
            k.a("nePreferences");
            throw null;
        }
        return new app.filters.RouteFilter(nePreferences);
    }

    public final app.map.render.listener.ExtendedMapListener createImageCache(Context context, app.preferences.DefaultPreferences preferences) {
        if (context == null) {
            k.a("context");
            throw null;
        }
        if (preferences == null) {
            k.a("preferences");
            throw null;
        }
        return new app.map.render.ScreenDensityProvider(context, preferences);
    }

    public final app.map.panel.ButtonsVisibleState createButtonsModel() {
        return new app.map.panel.ButtonsVisibleState();
    }

    public final app.ui2.LocationTracker createLiveRouteController(app.map.tiles.request.RouteTileCallback mapSource, app.snap.api.SnapCallback liveRoutesWithinReachSupplier) {
        if (mapSource == null) {
            k.a("mapSource");
            throw null;
        }
        if (liveRoutesWithinReachSupplier == null) {
            k.a("liveRoutesWithinReachSupplier");
            throw null;
        }
        return new app.ui2.LocationTracker(mapSource, liveRoutesWithinReachSupplier);
    }

    public final app.core.service.ServiceMarker createUserSettingsHandle(app.core.service.NavigationController userSettings) {
        if (userSettings == null) {
            k.a("userSettings");
            throw null;
        }
        return userSettings;
    }

    public final app.map.render.MapPresenterMarker createAbstractMapDisplayHandle(app.map.render.BaseMapPresenter abstractMapDisplayManager) {
        if (abstractMapDisplayManager == null) {
            k.a("abstractMapDisplayManager");
            throw null;
        }
        return abstractMapDisplayManager;
    }

    public final app.tiles.radial.provider.VirtualViewBoundingBoxProvider createZoomCache() {
        return new app.tiles.BoundingBoxFactory();
    }

    public final app.core.service.BaseMarker createMapControllerHandle(app.core.service.ServiceMarker mapControllerSupport) {
        if (mapControllerSupport == null) {
            k.a("mapControllerSupport");
            throw null;
        }
        return mapControllerSupport;
    }

    public final PointTagRepository createPointTagStore(app.preferences.DefaultPreferences preferences) {
        if (preferences == null) {
            k.a("preferences");
            throw null;
        }
        return new app.lannovo.PointTagStore(preferences);
    }

    public final app.billing.market.ServiceMarker createVoiceGpsLostHandle(app.billing.market.VoiceGpsLostHandler voiceGpsLostHandler) {
        if (voiceGpsLostHandler == null) {
            k.a("voiceGpsLostHandler");
            throw null;
        }
        return voiceGpsLostHandler;
    }

    public final app.map.listeners.MapStateListener createLiveRouteEventsHandle(app.map.listeners.MapHost liveRouteEventsNotifier) {
        if (liveRouteEventsNotifier == null) {
            k.a("liveRouteEventsNotifier");
            throw null;
        }
        return liveRouteEventsNotifier;
    }

    public final app.geo2.Shape createTimeSyncRouter(app.core.service.RoamingMonitor hardwareInfo, TimeSynchronizerBase timeSynchronizer) {
        if (hardwareInfo == null) {
            k.a("hardwareInfo");
            throw null;
        }
        if (timeSynchronizer == null) {
            k.a("timeSynchronizer");
            throw null;
        }
        return new app.tiles.TileSourceConfig(hardwareInfo, timeSynchronizer);
    }

    public final app.activity.RecognitionController createDeviceActivityTracker(Context context, app.activity.CachedActivityHistory deviceActivityHistory, app.activity.DrivingActivityHistory terminableActivityHistory) {
        if (context == null) {
            k.a("context");
            throw null;
        }
        if (deviceActivityHistory == null) {
            k.a("deviceActivityHistory");
            throw null;
        }
        if (terminableActivityHistory == null) {
            k.a("terminableActivityHistory");
            throw null;
        }
        return new app.activity.RecognitionController(context, deviceActivityHistory, terminableActivityHistory);
    }

    public final app.activity.CachedActivityHistory createDeviceActivityHistory(Context context, app.security.crypto.CryptoMarker contentEncryptor) {
        if (context == null) {
            k.a("context");
            throw null;
        }
        if (contentEncryptor == null) {
            k.a("contentEncryptor");
            throw null;
        }
        return new app.activity.CachedActivityHistory(context, contentEncryptor);
    }

    public final app.activity.DrivingActivityHistory createTerminableActivityHistory(Context context, g.a.vg.s2.movementdetection.MovementDetector movementDetector) {
        if (context == null) {
            k.a("context");
            throw null;
        }
        if (movementDetector == null) {
            k.a("movementDetector");
            throw null;
        }
        return new app.activity.DrivingActivityHistory(context, movementDetector);
    }

    public final TrackerType<?> createEventTracker(Application application) {
        if (application == null) {
            k.a("application");
            throw null;
        }
        return new app.analytics3.EventTracker(application);
    }

    public final MapCamera createInitialZoomController(app.tiles.radial.provider.InitialLocationManager initialLocationManager, app.map.zoom.ZoomModel zoomModel, app.tiles.radial.provider.ViewModeProvider viewModeProvider) {
        if (initialLocationManager == null) {
            k.a("initialLocationManager");
            throw null;
        }
        if (zoomModel == null) {
            k.a("zoomModel");
            throw null;
        }
        if (viewModeProvider == null) {
            k.a("viewModeProvider");
            throw null;
        }
        Coordinate coordinate = ((LastLocationStore) initialLocationManager).getLastLocation();
        float zoomValue = zoomModel.getValue();
        return new MapCamera(coordinate, 0.0d, MapCamera.pixelsToMeters(zoomValue), viewModeProvider);
    }

    public final TileSetSource createTileRouteSupplier(app.preferences.DefaultPreferences preferences, app.tiles.radial.provider.PlaceFilter tileVariantProvider, app.ui.balloon.contract.Notifier tileAcquisitionOrganizer, app.tiles.radial.provider.RadialTileIdsSupplierApi radialOrderedTileIdsSupplier, app.tiles.TileIdentifierFactory tileIdConverter) {
        if (preferences == null) {
            k.a("preferences");
            throw null;
        }
        if (tileVariantProvider == null) {
            k.a("tileVariantProvider");
            throw null;
        }
        if (tileAcquisitionOrganizer == null) {
            k.a("tileAcquisitionOrganizer");
            throw null;
        }
        if (radialOrderedTileIdsSupplier == null) {
            k.a("radialOrderedTileIdsSupplier");
            throw null;
        }
        if (tileIdConverter == null) {
            k.a("tileIdConverter");
            throw null;
        }
        return new app.map.tiles.request.TileInitializer(preferences, tileVariantProvider, tileAcquisitionOrganizer, radialOrderedTileIdsSupplier, tileIdConverter);
    }

    public final app.map.panel.CompassState createZoomLevelModel(Context context, app.preferences.DefaultPreferences preferences) {
        if (context == null) {
            k.a("context");
            throw null;
        }
        if (preferences == null) {
            k.a("preferences");
            throw null;
        }
        return new app.map.panel.CompassState(context, preferences);
    }

    public final app.map.panel.MapLocationModel createLocationModel(app.tiles.radial.provider.InitialLocationManager initialLocationManager) {
        if (initialLocationManager == null) {
            k.a("initialLocationManager");
            throw null;
        }
        Coordinate coordinate = ((LastLocationStore) initialLocationManager).getLastLocation();
        return new app.map.panel.MapLocationModel(coordinate);
    }

    public final app.ui2.PoiLabelUpdater createContextMenuController(app.map.panel.MapLocationModel contextMenuModel, app.route.snap.SnapController locationSource, app.map.panel.RoadInfoState infoBarModel, app.map.panel.SelectedRouteOverlay parkingPaymentModel, Resources resources, app.core.service.ServiceMarker mapControllerSupport) {
        if (contextMenuModel == null) {
            k.a("contextMenuModel");
            throw null;
        }
        if (locationSource == null) {
            k.a("locationSource");
            throw null;
        }
        if (infoBarModel == null) {
            k.a("infoBarModel");
            throw null;
        }
        if (parkingPaymentModel == null) {
            k.a("parkingPaymentModel");
            throw null;
        }
        if (resources == null) {
            k.a("resources");
            throw null;
        }
        if (mapControllerSupport == null) {
            k.a("mapControllerSupport");
            throw null;
        }
        return new app.ui2.PoiLabelUpdater(contextMenuModel, locationSource, infoBarModel, parkingPaymentModel, resources, mapControllerSupport);
    }

    public final app.route.snap.SnapController createManualReroutingHandle(app.map.tiles.request.RouteController mapManager, app.map.tiles.request.RouteTileCallback mapSource, Context context, app.preferences.DefaultPreferences preferences, app.route.snap.SpeedGate manualReroutingManager, app.snap.api.SnapTarget mapSnapper, app.snap.result.SnapBase routeSnapper, app.snap.api.Snappable activeRouteSelector, app.snap.api.SnapCallback liveRoutesWithinReachSupplier, app.filters.FilterSet warningFilter, app.tiles.radial.provider.TileSourceTileStacksSelector tileSourceTileStacksSelector, app.tiles.radial.provider.PlaceFilter tileVariantProvider) {
        if (mapManager == null) {
            k.a("mapManager");
            throw null;
        }
        if (mapSource == null) {
            k.a("mapSource");
            throw null;
        }
        if (context == null) {
            k.a("context");
            throw null;
        }
        if (preferences == null) {
            k.a("preferences");
            throw null;
        }
        if (manualReroutingManager == null) {
            k.a("manualReroutingManager");
            throw null;
        }
        if (mapSnapper == null) {
            k.a("mapSnapper");
            throw null;
        }
        if (routeSnapper == null) {
            k.a("routeSnapper");
            throw null;
        }
        if (activeRouteSelector == null) {
            k.a("activeRouteSelector");
            throw null;
        }
        if (liveRoutesWithinReachSupplier == null) {
            k.a("liveRoutesWithinReachSupplier");
            throw null;
        }
        if (warningFilter == null) {
            k.a("warningFilter");
            throw null;
        }
        if (tileSourceTileStacksSelector == null) {
            k.a("tileSourceTileStacksSelector");
            throw null;
        }
        if (tileVariantProvider == null) {
            k.a("tileVariantProvider");
            throw null;
        }
        return new app.route.snap.SnapController(mapManager, mapSource, context, preferences, manualReroutingManager, mapSnapper, routeSnapper, activeRouteSelector, liveRoutesWithinReachSupplier, warningFilter, tileSourceTileStacksSelector, tileVariantProvider);
    }

    public final app.snap.api.Snappable createMapSnapperFactory(app.preferences.DefaultPreferences preferences) {
        if (preferences == null) {
            k.a("preferences");
            throw null;
        }
        return new app.route.snap.RouteSnapper(preferences);
    }

    public final app.snap.api.SnapTarget createTileStackMapper(RouteTileCallback mapSource, app.tiles.radial.provider.TileSourceTileStacksSelector tileSourceTileStacksSelector, app.tiles.radial.provider.PlaceFilter tileVariantProvider) {
        if (mapSource == null) {
            k.a("mapSource");
            throw null;
        }
        if (tileSourceTileStacksSelector == null) {
            k.a("tileSourceTileStacksSelector");
            throw null;
        }
        if (tileVariantProvider == null) {
            k.a("tileVariantProvider");
            throw null;
        }
        return new app.route.snap.RouteSnapper2(mapSource, tileSourceTileStacksSelector, tileVariantProvider);
    }

    public final app.snap.api.SnapCallback createMapDisplayStub(app.map.tiles.request.RouteController mapManager) {
        if (mapManager == null) {
            k.a("mapManager");
            throw null;
        }
        return new app.route.snap.SnapHistory(mapManager);
    }

    public final app.map.render.MapViewListener createMapViewListener(app.util.WeakListenerProxy mapAtlasListener) {
        if (mapAtlasListener == null) {
            k.a("mapAtlasListener");
            throw null;
        }
        return new app.ui2.ServiceHolder(mapAtlasListener);
    }

    public final TouchTimeoutController createButtonsHidingHandle(app.map.panel.ButtonsVisibleState buttonsHidingModel) {
        if (buttonsHidingModel == null) {
            k.a("buttonsHidingModel");
            throw null;
        }
        return new TouchTimeoutController(buttonsHidingModel);
    }

    public final app.map.listeners.MapOverlay createLiveRouteVisitor(app.map.tiles.request.RouteController mapManager, app.render.RouteResult getDistanceVisitor, app.map.listeners.MapStateListener userManuallySwitchedToLiveListener) {
        if (mapManager == null) {
            k.a("mapManager");
            throw null;
        }
        if (getDistanceVisitor == null) {
            k.a("getDistanceVisitor");
            throw null;
        }
        if (userManuallySwitchedToLiveListener == null) {
            k.a("userManuallySwitchedToLiveListener");
            throw null;
        }
        return new RouteTracker2(mapManager, getDistanceVisitor, userManuallySwitchedToLiveListener);
    }

    public final app.map.listeners.MapHost createLiveRouteNotifier(app.map.tiles.request.RouteTileCallback mapSource, app.snap.api.SnapCallback liveRoutesWithinReachSupplier) {
        if (mapSource == null) {
            k.a("mapSource");
            throw null;
        }
        if (liveRoutesWithinReachSupplier == null) {
            k.a("liveRoutesWithinReachSupplier");
            throw null;
        }
        return new RouteTracker(mapSource, liveRoutesWithinReachSupplier);
    }

    public final app.render.RouteResult createDistanceVisitor(app.ui.balloon.contract.Observer sphericalProjection, app.ui.balloon.contract.Measurable geometricalCalculationsUtils) {
        if (sphericalProjection == null) {
            k.a("sphericalProjection");
            throw null;
        }
        if (geometricalCalculationsUtils == null) {
            k.a("geometricalCalculationsUtils");
            throw null;
        }
        return new app.render.RouteResult(sphericalProjection, geometricalCalculationsUtils);
    }

    public final app.ui.balloon.contract.Measurable createGeometricalCalculations(app.ui.balloon.contract.Selectable vectorMath, app.ui.balloon.contract.Stylable extendedMath, app.ui.balloon.contract.Observer sphericalProjection) {
        if (vectorMath == null) {
            k.a("vectorMath");
            throw null;
        }
        if (extendedMath == null) {
            k.a("extendedMath");
            throw null;
        }
        if (sphericalProjection == null) {
            k.a("sphericalProjection");
            throw null;
        }
        return new app.render.QueryIntersector(vectorMath, extendedMath, sphericalProjection);
    }

    public final app.map.render.BaseMapPresenter createMapRenderer(Context context, app.preferences.DefaultPreferences preferences, app.graphics.DrawableFactory imageCache, app.core.service.BaseMarker mapSupport, app.graphics.Styleable resourceIdProvider, app.map.tiles.request.RouteTileCallback mapSource, app.map.panel.SelectionState messageModel, app.map.zoom.ZoomModel zoomModel, app.map.panel.ToggleableState trackingModel, app.map.panel.CompassState compassModel, app.map.panel.MapLocationModel contextMenuModel, app.ui2.PoiLabelUpdater contextMenuController, app.map.render.ViewBinderFactory binderFactory, app.map.render.MapViewListener activePointWatcher, app.map.panel.ButtonsVisibleState buttonsHidingModel, app.ui2.TouchTimeoutController buttonsHidingController, app.map.listeners.MapOverlay routeTapSwitcher, app.crash.ReporterProvider crashReporterProvider, MapCamera camera, app.core.service.DayTimeManager dayNightTimeManager, app.tiles.radial.provider.MapCover mapCover, app.map.render.listener.ExtendedMapListener displayDensityDpi, app.filters.FilterSet warningFilter, app.map.tiles.request.sets.TileSetFlag tileIdsForOpenGl, app.tiles.MapTileSource mapTileSource, app.geo2.Shape expirableFilter, app.tiles.radial.provider.PlaceFilter tileVariantProvider, RotatedHaze mapViewBounds, app.map.render.listener.MapEventTag mapGestureDetector, app.map.render.listener.RenderListenerTag renderingStateNotifier, app.map.render.MapViewDependencies glSurfaceViewFactory, app.map.render.MapRenderBuffer bufferingMapRenderer) {
        if (context == null) {
            k.a("context");
            throw null;
        }
        if (preferences == null) {
            k.a("preferences");
            throw null;
        }
        if (imageCache == null) {
            k.a("imageCache");
            throw null;
        }
        if (mapSupport == null) {
            k.a("mapSupport");
            throw null;
        }
        if (resourceIdProvider == null) {
            k.a("resourceIdProvider");
            throw null;
        }
        if (mapSource == null) {
            k.a("mapSource");
            throw null;
        }
        if (messageModel == null) {
            k.a("messageModel");
            throw null;
        }
        if (zoomModel == null) {
            k.a("zoomModel");
            throw null;
        }
        if (trackingModel == null) {
            k.a("trackingModel");
            throw null;
        }
        if (compassModel == null) {
            k.a("compassModel");
            throw null;
        }
        if (contextMenuModel == null) {
            k.a("contextMenuModel");
            throw null;
        }
        if (contextMenuController == null) {
            k.a("contextMenuController");
            throw null;
        }
        if (binderFactory == null) {
            k.a("binderFactory");
            throw null;
        }
        if (activePointWatcher == null) {
            k.a("activePointWatcher");
            throw null;
        }
        if (buttonsHidingModel == null) {
            k.a("buttonsHidingModel");
            throw null;
        }
        if (buttonsHidingController == null) {
            k.a("buttonsHidingController");
            throw null;
        }
        if (routeTapSwitcher == null) {
            k.a("routeTapSwitcher");
            throw null;
        }
        if (crashReporterProvider == null) {
            k.a("crashReporterProvider");
            throw null;
        }
        if (camera == null) {
            k.a("camera");
            throw null;
        }
        if (dayNightTimeManager == null) {
            k.a("dayNightTimeManager");
            throw null;
        }
        if (mapCover == null) {
            k.a("mapCover");
            throw null;
        }
        if (displayDensityDpi == null) {
            k.a("displayDensityDpi");
            throw null;
        }
        if (warningFilter == null) {
            k.a("warningFilter");
            throw null;
        }
        if (tileIdsForOpenGl == null) {
            k.a("tileIdsForOpenGl");
            throw null;
        }
        if (mapTileSource == null) {
            k.a("mapTileSource");
            throw null;
        }
        if (expirableFilter == null) {
            k.a("expirableFilter");
            throw null;
        }
        if (tileVariantProvider == null) {
            k.a("tileVariantProvider");
            throw null;
        }
        if (mapViewBounds == null) {
            k.a("mapViewBounds");
            throw null;
        }
        if (mapGestureDetector == null) {
            k.a("mapGestureDetector");
            throw null;
        }
        if (renderingStateNotifier == null) {
            k.a("renderingStateNotifier");
            throw null;
        }
        if (glSurfaceViewFactory == null) {
            k.a("glSurfaceViewFactory");
            throw null;
        }
        if (bufferingMapRenderer == null) {
            k.a("bufferingMapRenderer");
            throw null;
        }
        return new app.map.render.MapOverlay(context, preferences, imageCache, mapSupport, resourceIdProvider, mapSource, messageModel, zoomModel, trackingModel, compassModel, contextMenuModel, contextMenuController, binderFactory, activePointWatcher, buttonsHidingModel, buttonsHidingController, routeTapSwitcher, crashReporterProvider, camera, dayNightTimeManager, mapCover, displayDensityDpi, warningFilter, tileIdsForOpenGl, mapTileSource, expirableFilter, tileVariantProvider, mapViewBounds, mapGestureDetector, renderingStateNotifier, glSurfaceViewFactory, bufferingMapRenderer);
    }

    public final app.map.render.MapViewDependencies createGlSurfaceFactory(Context context, app.map.render.listener.MapEventTag mapGestureDetector, app.map.render.listener.RenderListenerTag renderingStateNotifier) {
        if (context == null) {
            k.a("context");
            throw null;
        }
        if (mapGestureDetector == null) {
            k.a("mapGestureDetector");
            throw null;
        }
        if (renderingStateNotifier == null) {
            k.a("renderingStateNotifier");
            throw null;
        }
        return new app.map.render.MapViewDependencies(context, mapGestureDetector, renderingStateNotifier);
    }

    public final app.map.render.listener.MapListenerTag createMapListenerTag(Context context, app.analytics3.TrackerType<?> eventTracker) {
        if (context == null) {
            k.a("context");
            throw null;
        }
        if (eventTracker == null) {
            k.a("eventTracker");
            throw null;
        }
        return new app.map.render.MapPositionProvider(context, eventTracker);
    }

    public final ConnectivityEvent createContentEncryptor(Context context) {
        if (context == null) {
            k.a("context");
            throw null;
        }
        return new ConnectivityMonitor(context);
    }

    public final app.audio.SoundController createSettingsStorage(Context context, app.core.service.SyncManager settingsManager) {
        if (context == null) {
            k.a("context");
            throw null;
        }
        if (settingsManager == null) {
            k.a("settingsManager");
            throw null;
        }
        return new app.audio.SoundController(context, settingsManager);
    }

    public final MapScreen createMapLifecycleController(app.job.JobExecutor jobExecutor, Context context, Resources resources, app.preferences.DefaultPreferences preferences, app.core.service.ServiceMarker mapControllerSupport, app.graphics.DrawableFactory imageCache, app.tiles.radial.provider.InitialLocationManager initialLocationManager, app.manager.SectionRouteController routeManager, app.map.tiles.request.RouteController mapManager, app.map.tiles.request.TileRequestController mapWorker, app.graphics.ViewStateHolder positionTrackingFilter, app.map.panel.DelegatingListener workIndicator, app.map.render.BaseMapPresenter abstractMapDisplayManager, app.map.zoom.ZoomModel zoomModel, app.map.panel.SelectionState messageModel, app.map.panel.ToggleableState trackingModel, app.map.panel.CompassState compassAndDirectionalModel, app.map.panel.MapLocationModel contextMenuModel, app.ui2.PoiLabelUpdater contextMenuController, app.snap.api.SnapCallback liveRoutesWithinReachSupplier, app.route.snap.SnapController locationSource, app.map.panel.ButtonsVisibleState buttonsHidingModel, TouchTimeoutController buttonsHidingController, app.map.listeners.MapHost liveRouteEventsNotifier, app.map.listeners.MapOverlay routeTapSwitcher, app.util.WeakListenerProxy mapAtlasListener, DownloadQueue mockedLocationsSupportChecker, GpsLocationManager androidLocationManager, app.audio.SoundController soundPlayer, app.backlight.BacklightManagerBase lightManager, LocationTracker reroutingController, Marker appNavigatingNotifier, app.floating.FloatingIcon navigationFloatingIconModel, app.map.tiles.request.TileListener onTripDownloadJobScheduleNotifier, app.map.tiles.request.TileRefreshListener mapLeftNotifier, app.tiles.radial.provider.IncidentSource tilesInNeighborhood, app.billing.market.ServiceMarker navigationModeListener, app.map.listeners.MapMarker pzuSpeedLimitNearSchoolHandler, app.map.tiles.request.sets.ViewTileSetSource routeOverviewTileCache, app.map.span.SpanCalculator routeOverviewZoomCalculator, LicenseChecker firebaseAnalytics, app.map.panel.TripProgress averageSpeedCheckModel, app.map.panel.DistanceAlertPresenter warningInfoModel, app.ui2.NavigationAlerts lightController, app.map.panel.RoutePresenter warningModelDelegation, app.map.speed.contract.SpeedOverlayTheme userTracker, app.ui2.MarkerListener previewNavigatorController) {
        if (jobExecutor == null) {
            k.a("jobExecutor");
            throw null;
        }
        if (context == null) {
            k.a("context");
            throw null;
        }
        if (resources == null) {
            k.a("resources");
            throw null;
        }
        if (preferences == null) {
            k.a("preferences");
            throw null;
        }
        if (mapControllerSupport == null) {
            k.a("mapControllerSupport");
            throw null;
        }
        if (imageCache == null) {
            k.a("imageCache");
            throw null;
        }
        if (initialLocationManager == null) {
            k.a("initialLocationManager");
            throw null;
        }
        if (routeManager == null) {
            k.a("routeManager");
            throw null;
        }
        if (mapManager == null) {
            k.a("mapManager");
            throw null;
        }
        if (mapWorker == null) {
            k.a("mapWorker");
            throw null;
        }
        if (positionTrackingFilter == null) {
            k.a("positionTrackingFilter");
            throw null;
        }
        if (workIndicator == null) {
            k.a("workIndicator");
            throw null;
        }
        if (abstractMapDisplayManager == null) {
            k.a("abstractMapDisplayManager");
            throw null;
        }
        if (zoomModel == null) {
            k.a("zoomModel");
            throw null;
        }
        if (messageModel == null) {
            k.a("messageModel");
            throw null;
        }
        if (trackingModel == null) {
            k.a("trackingModel");
            throw null;
        }
        if (compassAndDirectionalModel == null) {
            k.a("compassAndDirectionalModel");
            throw null;
        }
        if (contextMenuModel == null) {
            k.a("contextMenuModel");
            throw null;
        }
        if (contextMenuController == null) {
            k.a("contextMenuController");
            throw null;
        }
        if (liveRoutesWithinReachSupplier == null) {
            k.a("liveRoutesWithinReachSupplier");
            throw null;
        }
        if (locationSource == null) {
            k.a("locationSource");
            throw null;
        }
        if (buttonsHidingModel == null) {
            k.a("buttonsHidingModel");
            throw null;
        }
        if (buttonsHidingController == null) {
            k.a("buttonsHidingController");
            throw null;
        }
        if (liveRouteEventsNotifier == null) {
            k.a("liveRouteEventsNotifier");
            throw null;
        }
        if (routeTapSwitcher == null) {
            k.a("routeTapSwitcher");
            throw null;
        }
        if (mapAtlasListener == null) {
            k.a("mapAtlasListener");
            throw null;
        }
        if (mockedLocationsSupportChecker == null) {
            k.a("mockedLocationsSupportChecker");
            throw null;
        }
        if (androidLocationManager == null) {
            k.a("androidLocationManager");
            throw null;
        }
        if (soundPlayer == null) {
            k.a("soundPlayer");
            throw null;
        }
        if (lightManager == null) {
            k.a("lightManager");
            throw null;
        }
        if (reroutingController == null) {
            k.a("reroutingController");
            throw null;
        }
        if (appNavigatingNotifier == null) {
            k.a("appNavigatingNotifier");
            throw null;
        }
        if (navigationFloatingIconModel == null) {
            k.a("navigationFloatingIconModel");
            throw null;
        }
        if (onTripDownloadJobScheduleNotifier == null) {
            k.a("onTripDownloadJobScheduleNotifier");
            throw null;
        }
        if (mapLeftNotifier == null) {
            k.a("mapLeftNotifier");
            throw null;
        }
        if (tilesInNeighborhood == null) {
            k.a("tilesInNeighborhood");
            throw null;
        }
        if (navigationModeListener == null) {
            k.a("navigationModeListener");
            throw null;
        }
        if (pzuSpeedLimitNearSchoolHandler == null) {
            k.a("pzuSpeedLimitNearSchoolHandler");
            throw null;
        }
        if (routeOverviewTileCache == null) {
            k.a("routeOverviewTileCache");
            throw null;
        }
        if (routeOverviewZoomCalculator == null) {
            k.a("routeOverviewZoomCalculator");
            throw null;
        }
        if (firebaseAnalytics == null) {
            k.a("firebaseAnalytics");
            throw null;
        }
        if (averageSpeedCheckModel == null) {
            k.a("averageSpeedCheckModel");
            throw null;
        }
        if (warningInfoModel == null) {
            k.a("warningInfoModel");
            throw null;
        }
        if (lightController == null) {
            k.a("lightController");
            throw null;
        }
        if (warningModelDelegation == null) {
            k.a("warningModelDelegation");
            throw null;
        }
        if (userTracker == null) {
            k.a("userTracker");
            throw null;
        }
        if (previewNavigatorController == null) {
            k.a("previewNavigatorController");
            throw null;
        }
        return new DefaultMapScreen(jobExecutor, context, resources, preferences, mapControllerSupport, imageCache, initialLocationManager, routeManager, mapManager, mapWorker, positionTrackingFilter, workIndicator, abstractMapDisplayManager, zoomModel, messageModel, trackingModel, compassAndDirectionalModel, contextMenuModel, contextMenuController, liveRoutesWithinReachSupplier, locationSource, buttonsHidingModel, buttonsHidingController, liveRouteEventsNotifier, routeTapSwitcher, mapAtlasListener, mockedLocationsSupportChecker, androidLocationManager, soundPlayer, lightManager, reroutingController, appNavigatingNotifier, navigationFloatingIconModel, onTripDownloadJobScheduleNotifier, mapLeftNotifier, tilesInNeighborhood, navigationModeListener, pzuSpeedLimitNearSchoolHandler, routeOverviewTileCache, routeOverviewZoomCalculator, firebaseAnalytics, averageSpeedCheckModel, warningInfoModel, lightController, warningModelDelegation, userTracker, previewNavigatorController);
    }

    public final app.map.listeners.MapMarker createSoundEffects(app.preferences.DefaultPreferences preferences, app.audio.SoundController soundPlayer) {
        if (preferences == null) {
            k.a("nePreferences");
            throw null;
        }
        if (soundPlayer == null) {
            k.a("soundPlayer");
            throw null;
        }
        return new VoiceWarningTimer(preferences, soundPlayer);
    }

    public final DetectorMarker createActivityRecognizerHandle(GpsLocationManager androidLocationManager, Marker appNavigatingNotifier, ActivityLifecycleListener appInBackgroundNotifier, Token appNetworkJobNotifier, DrivingDetector gpsBasedActivityRecognizer, app.network.session.IdleTaskRunner serverConnectionManager, PersistentPreferences persistentPreferences, FloatingFeature floatingIconTrigger, LogEventSenderApi eventsLogger) {
        if (androidLocationManager == null) {
            k.a("androidLocationManager");
            throw null;
        }
        if (appNavigatingNotifier == null) {
            k.a("appNavigatingNotifier");
            throw null;
        }
        if (appInBackgroundNotifier == null) {
            k.a("appInBackgroundNotifier");
            throw null;
        }
        if (appNetworkJobNotifier == null) {
            k.a("appNetworkJobNotifier");
            throw null;
        }
        if (gpsBasedActivityRecognizer == null) {
            k.a("gpsBasedActivityRecognizer");
            throw null;
        }
        if (serverConnectionManager == null) {
            k.a("serverConnectionManager");
            throw null;
        }
        if (persistentPreferences == null) {
            k.a("persistentPreferences");
            throw null;
        }
        if (floatingIconTrigger == null) {
            k.a("floatingIconTrigger");
            throw null;
        }
        if (eventsLogger == null) {
            k.a("eventsLogger");
            throw null;
        }
        return new ActivityRecognitionManager(androidLocationManager, appNavigatingNotifier, appInBackgroundNotifier, appNetworkJobNotifier, gpsBasedActivityRecognizer, serverConnectionManager, persistentPreferences, floatingIconTrigger, eventsLogger);
    }

    public final BluetoothDeviceClassHelper createBluetoothDeviceClassHelper() {
        return new BluetoothDeviceClassHelper();
    }

    public final AutostopHandler createBluetoothAutostart(ActivityLifecycleListener appInBackgroundNotifier, app.preferences.DefaultPreferences preferences, Context context, StorageProvider bluetoothAutostartDevicesManager, DrivingDetector gpsBasedActivityRecognizer) {
        if (appInBackgroundNotifier == null) {
            k.a("appInBackgroundNotifier");
            throw null;
        }
        if (preferences == null) {
            k.a("preferences");
            throw null;
        }
        if (context == null) {
            k.a("context");
            throw null;
        }
        if (bluetoothAutostartDevicesManager == null) {
            k.a("bluetoothAutostartDevicesManager");
            throw null;
        }
        if (gpsBasedActivityRecognizer == null) {
            k.a("gpsBasedActivityRecognizer");
            throw null;
        }
        return new AutostopHandler(appInBackgroundNotifier, preferences, context, bluetoothAutostartDevicesManager, gpsBasedActivityRecognizer);
    }

    public final AutostartHandler createAutostopHandler(AutostopHandler autostopHandler, BluetoothDeviceClassHelper bluetoothDeviceClassHelperProvider, app.preferences.DefaultPreferences preferences, PersistentPreferences persistentPreferences, AutostartAllowedChecker autostartAllowedChecker, StorageProvider bluetoothAutostartDevicesManager) {
        if (autostopHandler == null) {
            k.a("autostopHandler");
            throw null;
        }
        if (bluetoothDeviceClassHelperProvider == null) {
            k.a("bluetoothDeviceClassHelperProvider");
            throw null;
        }
        if (preferences == null) {
            k.a("preferences");
            throw null;
        }
        if (persistentPreferences == null) {
            k.a("persistentPreferences");
            throw null;
        }
        if (autostartAllowedChecker == null) {
            k.a("autostartAllowedChecker");
            throw null;
        }
        if (bluetoothAutostartDevicesManager == null) {
            k.a("bluetoothAutostartDevicesManager");
            throw null;
        }
        return new AutostartHandler(autostopHandler, bluetoothDeviceClassHelperProvider, preferences, persistentPreferences, autostartAllowedChecker, bluetoothAutostartDevicesManager);
    }

    public final app.floating.FloatingIconListener createTripController(app.floating.FloatingIconTag controller) {
        if (controller == null) {
            k.a("controller");
            throw null;
        }
        return new DefaultFloatingIconModel(controller);
    }

    public final app.floating.FloatingFeature createTripStarter(Context context, app.floating.FloatingIconTag controller, app.core.service.RegistrationManager registrationManager, PersistentPreferences persistentPreferences) {
        if (context == null) {
            k.a("context");
            throw null;
        }
        if (controller == null) {
            k.a("controller");
            throw null;
        }
        if (registrationManager == null) {
            k.a("registrationManager");
            throw null;
        }
        if (persistentPreferences == null) {
            k.a("persistentPreferences");
            throw null;
        }
        return new FloatingIconPresenter(controller, context, registrationManager, persistentPreferences);
    }

    public final app.startup.config.ConfigurationComponent createPersistentPreferencesHandle(PersistentPreferences persistentPreferences, Context context) {
        if (persistentPreferences == null) {
            k.a("persistentPreferences");
            throw null;
        }
        if (context == null) {
            k.a("context");
            throw null;
        }
        return new app.startup.StartupChecker(persistentPreferences, context);
    }

    public final app.billing.market.ScreenGpsStateSource createSystemWrapperHandle(Context context, app.core.service.RegistrationManager registrationManager, LogEventSenderApi eventsLogger, app.core.service.RoamingMonitor hardwareInfo, app.tiles.context.api.TimeSourceApi systemWrapper) {
        if (context == null) {
            k.a("context");
            throw null;
        }
        if (registrationManager == null) {
            k.a("registrationManager");
            throw null;
        }
        if (eventsLogger == null) {
            k.a("eventsLogger");
            throw null;
        }
        if (hardwareInfo == null) {
            k.a("hardwareInfo");
            throw null;
        }
        if (systemWrapper == null) {
            k.a("systemWrapper");
            throw null;
        }
        return new GpsLostNotifier(context, registrationManager, eventsLogger, hardwareInfo, systemWrapper);
    }

    public final VoiceGpsLostHandler createSoundPlayerHandle(app.audio.SoundController soundPlayer, app.preferences.DefaultPreferences preferences) {
        if (soundPlayer == null) {
            k.a("soundPlayer");
            throw null;
        }
        if (preferences == null) {
            k.a("preferences");
            throw null;
        }
        return new VoiceGpsLostHandler(soundPlayer);
    }

    public final app.map.tiles.request.sets.ViewTileSetSource createRouteOverviewCalculator(app.manager.SectionRouteController routeManager, app.map.span.SpanCalculator routeOverviewZoomCalculator, TileSetMarker routeOverviewTileCountSupplier, app.map.tiles.request.sets.TileSetFlag tileIdsForOpenGl, app.tiles.radial.provider.PlaceFilter tileVariantProvider, app.ui.balloon.contract.Notifier tileAcquisitionOrganizer, RadialTileIdsSupplierApi orderedTileIdsInBoundingBox, app.map.render.MapPresenterMarker mapDisplayManager, TileRefreshListener mapLeftNotifier) {
        if (routeManager == null) {
            k.a("routeManager");
            throw null;
        }
        if (routeOverviewZoomCalculator == null) {
            k.a("routeOverviewZoomCalculator");
            throw null;
        }
        if (routeOverviewTileCountSupplier == null) {
            k.a("routeOverviewTileCountSupplier");
            throw null;
        }
        if (tileIdsForOpenGl == null) {
            k.a("tileIdsForOpenGl");
            throw null;
        }
        if (tileVariantProvider == null) {
            k.a("tileVariantProvider");
            throw null;
        }
        if (tileAcquisitionOrganizer == null) {
            k.a("tileAcquisitionOrganizer");
            throw null;
        }
        if (orderedTileIdsInBoundingBox == null) {
            k.a("orderedTileIdsInBoundingBox");
            throw null;
        }
        if (mapDisplayManager == null) {
            k.a("mapDisplayManager");
            throw null;
        }
        if (mapLeftNotifier == null) {
            k.a("mapLeftNotifier");
            throw null;
        }
        return new RouteOverviewTileCache(routeManager, routeOverviewZoomCalculator, routeOverviewTileCountSupplier, tileIdsForOpenGl, tileVariantProvider, tileAcquisitionOrganizer, orderedTileIdsInBoundingBox, mapDisplayManager, mapLeftNotifier);
    }

    public final TileIdentifierFactory createTileIdConverter(app.tiles.radial.provider.TileIdConverterSource tileIdConverter) {
        if (tileIdConverter != null) {
            return (TileIdentifierFactory) tileIdConverter;
        }
        k.a("tileIdConverter");
        throw null;
    }

    public final RadialTileIdsSupplierApi createBoundingBoxProvider(app.tiles.radial.provider.VirtualViewBoundingBoxProvider boundingBoxAroundPointProvider) {
        if (boundingBoxAroundPointProvider == null) {
            k.a("boundingBoxAroundPointProvider");
            throw null;
        }
        return new RadialTileIdsSupplier(boundingBoxAroundPointProvider);
    }

    public final IncidentSource createTileStackSelector(app.tiles.radial.provider.VirtualViewBoundingBoxProvider boundingBoxAroundPointProvider, app.ui.balloon.contract.Notifier tileAcquisitionOrganizer, RotatedHaze mapViewBounds, app.tiles.radial.provider.PlaceFilter tileVariantProvider, RadialTileIdsSupplierApi radialOrderedTileIdsSupplier, MapCamera camera, app.map.tiles.request.sets.TileSetFlag tileIdsForOpenGl, TileSourceProvider existingTileStackCache, TilesInViewSelector tilesInViewSelector) {
        if (boundingBoxAroundPointProvider == null) {
            k.a("boundingBoxAroundPointProvider");
            throw null;
        }
        if (tileAcquisitionOrganizer == null) {
            k.a("tileAcquisitionOrganizer");
            throw null;
        }
        if (mapViewBounds == null) {
            k.a("mapViewBounds");
            throw null;
        }
        if (tileVariantProvider == null) {
            k.a("tileVariantProvider");
            throw null;
        }
        if (radialOrderedTileIdsSupplier == null) {
            k.a("radialOrderedTileIdsSupplier");
            throw null;
        }
        if (camera == null) {
            k.a("camera");
            throw null;
        }
        if (tileIdsForOpenGl == null) {
            k.a("tileIdsForOpenGl");
            throw null;
        }
        if (existingTileStackCache == null) {
            k.a("existingTileStackCache");
            throw null;
        }
        if (tilesInViewSelector != null) {
            return new app.tiles.TilesInNeighborhood(boundingBoxAroundPointProvider, tileAcquisitionOrganizer, mapViewBounds, tileVariantProvider, radialOrderedTileIdsSupplier, camera, tileIdsForOpenGl, existingTileStackCache, tilesInViewSelector);
        }
        k.a("tilesInViewSelector");
        throw null;
    }

    public final SearchEventTag createSearchEventTag(Context context, LogEventSenderApi eventsLogger) {
        if (context == null) {
            k.a("context");
            throw null;
        }
        if (eventsLogger != null) {
            return new StorageMonitoring(context, eventsLogger);
        }
        k.a("eventsLogger");
        throw null;
    }

    public final ShareLocationManager createShareLocationManager(Context context, app.preferences.DefaultPreferences preferences, app.job.JobExecutor jobExecutor) {
        if (context == null) {
            k.a("context");
            throw null;
        }
        if (preferences == null) {
            k.a("preferences");
            throw null;
        }
        if (jobExecutor != null) {
            return new ShareLocationManager2(context, preferences, jobExecutor);
        }
        k.a("jobExecutor");
        throw null;
    }

    public final ConsentsHelper createConsentsHelper(app.job.JobExecutor jobExecutor) {
        if (jobExecutor != null) {
            return new UserConsentHelper(jobExecutor);
        }
        k.a("jobExecutor");
        throw null;
    }

    public final EncodingTokenHandler<Void, SessionTokenRequest> createShareLocationTask(Context context, app.job.JobExecutor jobExecutor, ShareLocationManager shareLocationManager, ConsentsHelper consentsHelper) {
        if (context == null) {
            k.a("context");
            throw null;
        }
        if (jobExecutor == null) {
            k.a("jobExecutor");
            throw null;
        }
        if (shareLocationManager == null) {
            k.a("shareLocationManager");
            throw null;
        }
        if (consentsHelper != null) {
            return new LocationShareHandler(shareLocationManager, context, consentsHelper, jobExecutor);
        }
        k.a("consentsHelper");
        throw null;
    }

    public final PlaceDetailsCache createJobScheduler(Context context, app.job.JobExecutor jobExecutor) {
        if (context == null) {
            k.a("context");
            throw null;
        }
        if (jobExecutor != null) {
            return new PlaceDetailsCache(context, jobExecutor);
        }
        k.a("jobExecutor");
        throw null;
    }
}
