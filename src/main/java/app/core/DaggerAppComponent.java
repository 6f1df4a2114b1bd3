package app.core;

import com.welrira.Application;

import app.billing.market.GpsLostNotificationBuilder;
import app.billing.market.IntentHolder;
import app.callbacks.ActivityLifecycleListener;
import app.di.AppModule;
import app.floating.PermissionHelperMarker;
import app.injection.AppComponent2;
import app.injection.ComponentManager;
import app.injection.ContextServiceFactory;
import app.injection.GpsLostNotificationBuilderProvider;
import app.injection.ImageLoaderFactory;
import app.injection.LicenseCheckerProvider;
import app.injection.LoggerObjectFactory;
import app.injection.ManagerProvider;
import app.injection.MapIntentFactoryProvider;
import app.injection.MapProvider;
import app.injection.MapViewProvider;
import app.injection.MarkerProvider;
import app.injection.ProvideAnalyticsSinkFactory;
import app.injection.MainActivityInjectorProvider;
import app.injection.PermissionHelperMarkerProvider;
import app.injection.ProvideGpsLostControllerFactory;
import app.injection.ProvideIntentHolderFactory;
import app.injection.MapDataObjectFactory;
import app.injection.ProvideDelegatingSourceFactory;
import app.injection.ProvideGpsPositionProviderFactory;
import app.injection.ProvideLocaleResolverFactory;
import app.injection.ProvideRoamingMonitorFactory;
import app.injection.ProvideStorageHelperFactory;
import app.injection.ProvideStorageHolderFactory;
import app.injection.ProvideSyncManagerFactory;
import app.injection.ServiceBindingContractProvider;
import app.injection.ServiceObjectFactory;
import app.injection.registration.RegistrationComponent;
import app.map.di.MapComponent;
import app.map.di.MapModule;
import app.preferences.DefaultPreferences;
import app.preferences.PersistentPreferences;
import app.servicedetails.ServiceDetailsComponent;
import app.servicedetails.ServiceDetailsModule;
import app.util.AppUpdateNotifier;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * The application component as Application builds it: AppComponent2's bindings, plus the
 * application-wide ones that initialize() wires after the constructor, and the builders of the
 * registration, map and service-details subcomponents that ComponentManager asks for.
 */
public final class DaggerAppComponent extends AppComponent2 {
    public Provider<GpsLostNotificationBuilder> gpsLostNotificationBuilderProvider;
    public Provider<IntentHolder> intentDispatcherProvider;
    public Provider<PermissionHelperMarker> appSettingsProvider;
    public Provider<ComponentManager> navigationStateProvider;
    public Provider<ActivityLifecycleListener> activityCallbacksProvider;
    public Provider<app.domain.ActivityLifecycleListener> fragmentCallbacksProvider;
    public Provider<PersistentPreferences> persistentPreferencesProvider;
    /** The core service's bindings, made on first use. */
    public Provider<app.observer.ServiceObserver> serviceObserverBinding;
    public Provider<app.map.panel.RoutePresenter> routePresenterBinding;
    public Provider<app.guidance.alerts.CameraWarningListener> cameraWarningListenerBinding;
    public Provider<app.floating.FloatingIcon> floatingIconBinding;
    public Provider<app.core.service.ServiceMarker> serviceMarkerBinding;
    public Provider<app.tiles.radial.provider.InitialLocationManager> initialLocationManagerBinding;
    public Provider<app.manager.SectionRouteController> sectionRouteControllerBinding;
    public Provider<app.map.panel.DelegatingListener> delegatingListenerBinding;
    public Provider<app.map.panel.SelectionState> selectionStateBinding;
    public Provider<app.map.tiles.request.TileRequestController> tileRequestControllerBinding;
    public Provider<app.core.service.NearbyCarParksLoader> nearbyCarParksLoaderBinding;
    public Provider<app.map.panel.DownloadProgressOverlay> downloadProgressOverlayBinding;
    public Provider<app.search.list.ListEntry> listEntryBinding;
    public Provider<app.tiles.TileReferenceHolder> tileReferenceHolderBinding;
    public Provider<app.map.tiles.request.DiskTileCache> diskTileCacheBinding;
    public Provider<app.events.SearchEventMarker> searchEventMarkerBinding;
    public Provider<app.tiles.TileDownloader> tileDownloaderBinding;
    public Provider<app.map.tiles.request.TileObserver> tileObserverBinding;
    public Provider<app.map.tiles.request.sets.TileSetMarker> tileSetMarkerBinding;
    public Provider<app.tiles.TileSourceProvider> tileSourceProviderBinding;
    public Provider<app.tiles.MapTileSource> mapTileSourceBinding;
    public Provider<app.map.tiles.request.TilePlanner> tilePlannerBinding;
    public Provider<app.ui.balloon.contract.Notifier> notifierBinding;
    public Provider<app.map.tiles.request.RouteSegmentProvider> routeSegmentProviderBinding;
    public Provider<app.map.tiles.request.sets.TileSetKey> tileSetKeyBinding;
    public Provider<app.tiles.radial.provider.TilesInViewSelector> tilesInViewSelectorBinding;
    public Provider<app.map.tiles.request.TileListener> tileListenerBinding2;
    public Provider<app.tiles.radial.provider.TileIdConverterSource> tileIdConverterSourceBinding;
    public Provider<app.tiles.radial.provider.TileSourceTileStacksSelector> tileSourceTileStacksSelectorBinding;
    public Provider<app.tiles.radial.provider.PlaceFilter> placeFilterBinding;
    public Provider<app.route.RouteTracker> routeTrackerBinding;
    public Provider<app.map.tiles.request.RouteStore> routeStoreBinding;
    public Provider<app.map.tiles.request.RouteController> routeControllerBinding;
    public Provider<app.graphics.ViewStateHolder> viewStateHolderBinding;
    public Provider<app.core.service.BaseMarker> baseMarkerBinding;
    public Provider<app.graphics.Styleable> styleableBinding;
    public Provider<app.map.tiles.request.RouteTileCallback> routeTileCallbackBinding;
    public Provider<app.map.zoom.ZoomModel> zoomModelBinding;
    public Provider<app.map.panel.ToggleableState> toggleableStateBinding;
    public Provider<app.map.panel.CompassState> compassStateBinding;
    public Provider<app.map.panel.MapLocationModel> mapLocationModelBinding;
    public Provider<app.route.snap.SpeedGate> speedGateBinding;
    public Provider<app.snap.api.SnapTarget> snapTargetBinding;
    public Provider<app.snap.result.SnapBase> snapBaseBinding;
    public Provider<app.snap.api.Snappable> snappableBinding;
    public Provider<app.snap.api.SnapCallback> snapCallbackBinding;
    public Provider<app.route.snap.SnapController> snapControllerBinding;
    public Provider<app.floating.FloatingFeature> floatingFeatureBinding;
    public Provider<g.a.vg.s2.api.DetectorMarker> detectorMarkerBinding;
    public Provider<app.map.panel.RoadInfoState> roadInfoStateBinding;
    public Provider<app.map.panel.SelectedRouteOverlay> selectedRouteOverlayBinding;
    public Provider<app.ui2.PoiLabelUpdater> poiLabelUpdaterBinding;
    public Provider<app.map.render.ViewBinderFactory> viewBinderFactoryBinding;
    public Provider<app.util.WeakListenerProxy> weakListenerProxyBinding;
    public Provider<app.map.render.MapViewListener> mapViewListenerBinding;
    public Provider<app.map.panel.ButtonsVisibleState> buttonsVisibleStateBinding;
    public Provider<app.ui2.TouchTimeoutController> touchTimeoutControllerBinding;
    public Provider<app.ui.balloon.contract.Observer> observerBinding;
    public Provider<app.ui.balloon.contract.Selectable> selectableBinding;
    public Provider<app.ui.balloon.contract.Stylable> stylableBinding;
    public Provider<app.ui.balloon.contract.Measurable> measurableBinding;
    public Provider<app.render.RouteResult> routeResultBinding;
    public Provider<app.map.listeners.MapHost> mapHostBinding;
    public Provider<app.map.listeners.MapStateListener> mapStateListenerBinding;
    public Provider<app.map.listeners.MapOverlay> mapOverlayBinding;
    public Provider<app.crash.ReporterProvider> reporterProviderBinding;
    public Provider<app.tiles.radial.provider.ViewModeProvider> viewModeProviderBinding;
    public Provider<app.render.MapCamera> mapCameraBinding;
    public Provider<app.tiles.radial.provider.MapCover> mapCoverBinding;
    public Provider<app.map.render.listener.ExtendedMapListener> extendedMapListenerBinding;
    public Provider<app.map.tiles.request.sets.TileSetFlag> tileSetFlagBinding;
    public Provider<app.geo2.Shape> shapeBinding;
    public Provider<app.render.RotatedHaze> rotatedHazeBinding;
    public Provider<app.map.render.listener.MapEventTag> mapEventTagBinding;
    public Provider<app.map.render.listener.RenderListenerTag> renderListenerTagBinding;
    public Provider<app.map.render.MapViewDependencies> mapViewDependenciesBinding;
    public Provider<app.map.render.MapRenderBuffer> mapRenderBufferBinding;
    public Provider<app.map.render.BaseMapPresenter> baseMapPresenterBinding;
    public Provider<app.backlight.BacklightManagerBase> backlightManagerBaseBinding;
    public Provider<app.ui2.LocationTracker> locationTrackerBinding;
    public Provider<app.callbacks.Marker> markerBinding;
    public Provider<app.tiles.radial.provider.VirtualViewBoundingBoxProvider> virtualViewBoundingBoxProviderBinding;
    public Provider<app.tiles.radial.provider.RadialTileIdsSupplierApi> radialTileIdsSupplierApiBinding;
    public Provider<app.tiles.radial.provider.IncidentSource> incidentSourceBinding;
    public Provider<app.billing.market.VoiceGpsLostHandler> voiceGpsLostHandlerBinding;
    public Provider<app.billing.market.INavigationModeListener> iNavigationModeListenerBinding;
    public Provider<app.map.listeners.MapMarker> mapMarkerBinding;
    public Provider<app.map.span.SpanCalculator> spanCalculatorBinding;
    public Provider<app.map.render.MapPresenterMarker> mapPresenterMarkerBinding;
    public Provider<app.map.tiles.request.sets.ViewTileSetSource> viewTileSetSourceBinding;
    public Provider<app.map.speed.contract.SpeedOverlayTheme> speedOverlayThemeBinding;
    public Provider<app.ui2.MarkerListener> markerListenerBinding;
    public Provider<app.ui2.AbstractMapController> abstractMapControllerBinding;
    public Provider<app.autostart.StorageProvider> storageProviderBinding;
    public Provider<app.activity.DrivingDetector> drivingDetectorBinding;
    public Provider<app.autostart.AutostopHandler> autostopHandlerBinding;
    public Provider<app.autostart.bluetooth.BluetoothDeviceClassHelper> bluetoothDeviceClassHelperBinding;
    public Provider<app.autostart.AutostartAllowedChecker> autostartAllowedCheckerBinding;
    public Provider<app.autostart.AutostartHandler> autostartHandlerBinding;
    public Provider<app.billing.market.GpsLostController> gpsLostControllerBinding;
    public Provider<app.filters.FilterSet> filterSetBinding;
    public Provider<app.eventlog.sender.DbConnector> dbConnectorBinding;
    public Provider<app.logs.contract.HostBuildInfo> hostBuildInfoBinding;
    public Provider<app.logs.wrapper.LogEventSenderApi> logEventSenderApiBinding;
    public Provider<app.persistence.FileStore> fileStoreBinding;
    public Provider<app.search.adapter.HintsDataSource> hintsDataSourceBinding;
    public Provider<app.logs.contract.LogSource> logSourceBinding;
    public Provider<app.core.brand.MapIconSizes> mapIconSizesBinding;
    public Provider<app.map.draw.cache.IconLoader> iconLoaderBinding;
    public Provider<app.graphics.DrawableFactory> drawableFactoryBinding;
    public Provider<app.search.adapter.HintsMarker> hintsMarkerBinding;
    public Provider<app.di.CompositeRouteSource> compositeRouteSourceBinding;
    public Provider<app.core.service.DayTimeManager> dayTimeManagerBinding;
    public Provider<app.core.service.MsisdnRegistrar> msisdnRegistrarBinding;
    public Provider<app.core.service.NavigationController> navigationControllerBinding;
    public Provider<app.location.gps.tag.DownloadQueue> downloadQueueBinding;
    public Provider<app.core.service.RouteProvider> routeProviderBinding;
    public Provider<app.injection.TimeSynchronizerBase> timeSynchronizerBaseBinding;
    public Provider<app.core.service.RegistrationManager> registrationManagerBinding;
    public Provider<app.core.service.ErrorPolicySettings> errorPolicySettingsBinding;
    public Provider<app.network.session.ResultListener> resultListenerBinding;
    public Provider<app.logs.client.ClientEventLoggerApi> clientEventLoggerApiBinding;
    public Provider<app.network.session.EventHandler> eventHandlerBinding;
    public Provider<app.logs.contract.LogTransport> logTransportBinding;
    public Provider<app.persistence.Persistable> persistableBinding;
    public Provider<app.logs.contract.LogSettings> logSettingsBinding;
    public Provider<app.network.session.AuthorizerFactory> authorizerFactoryBinding;
    public Provider<app.network.session.Task> taskBinding;
    public Provider<app.callbacks.Token> tokenBinding;
    public Provider<app.job.JobExecutor> jobExecutorBinding;
    public Provider<app.consents.ConsentsHelper> consentsHelperBinding;
    public Provider<app.ui2.NavigationAlerts> navigationAlertsBinding;
    public Provider<app.map.panel.RadarConfirmationPresenter> radarConfirmationPresenterBinding;
    public Provider<app.map.panel.DistanceAlertPresenter> distanceAlertPresenterBinding;
    public Provider<app.map.panel.TripProgress> tripProgressBinding;
    public Provider<app.belvanor.BelvaNorControllerApi> belvaNorControllerApiBinding;
    public Provider<app.ui2.ShortcutHolder> shortcutHolderBinding;
    public Provider<app.core.service.location.RouteDataService> routeDataServiceBinding;
    public Provider<app.map.tiles.request.TileRefreshListener> tileRefreshListenerBinding;
    public Provider<alverio.reminder.interfaces.IAlveRioReminder> iAlveRioReminderBinding;
    public Provider<app.floating.FloatingIconTag> floatingIconTagBinding;
    public Provider<app.tiles.context.api.TimeSourceApi> timeSourceApiBinding;
    public Provider<app.billing.market.ScreenGpsStateSource> screenGpsStateSourceBinding;
    public Provider<app.audio.SoundController> soundControllerBinding;
    public Provider<app.billing.market.IGpsLostHandler> iGpsLostHandlerBinding;
    public Provider<app.gps.LocationHistory.LocationHistoryListener> locationHistoryListenerBinding;
    public Provider<app.security.crypto.CryptoMarker> cryptoMarkerBinding;
    public Provider<app.gps.GpsLocationManager> gpsLocationManagerBinding;
    public Provider<app.connectivity.ConnectivityEvent> connectivityEventBinding;
    public Provider<app.activity.CachedActivityHistory> cachedActivityHistoryBinding;
    public Provider<g.a.vg.s2.movementdetection.MovementDetector> movementDetectorBinding;
    public Provider<app.activity.DrivingActivityHistory> drivingActivityHistoryBinding;
    public Provider<app.activity.RecognitionController> recognitionControllerBinding;
    public Provider<app.core.service.notify.NotificationSender> notificationSenderBinding;
    public Provider<app.location.sharing.ShareLocationManager> shareLocationManagerBinding;
    public Provider<app.location.sharing.EncodingTokenHandler> encodingTokenHandlerBinding;
    /** The map screen's bindings. */
    public Provider<app.permission.check.PermissionChecker> permissionCheckerBinding;
    public Provider<app.map.tiles.request.TileRequestListener2> tileRequestListenerBinding;
    /** Whether the shared navigation controller's preference listeners are registered. */
    private boolean navigationPreferenceListenersAdded;

    public DaggerAppComponent(AppModule appModule, Application application, MainActivityInjectorProvider builder) {
        super(appModule, application, builder);
    }

    /**
     * Wires the bindings that Application reads, in dependency order; called once, right after
     * the constructor.
     */
    @SuppressWarnings("unchecked")
    public void initialize() {
        persistentPreferencesProvider = DoubleCheck.provider(new ContextServiceFactory(module, contextProvider));
        gpsLostProvider = DoubleCheck.provider(new ProvideGpsLostControllerFactory(module, preferencesProvider));
        gpsLostNotificationBuilderProvider = DoubleCheck.provider(new GpsLostNotificationBuilderProvider(module, contextProvider, gpsLostProvider));
        intentHolder = DoubleCheck.provider(new ProvideIntentHolderFactory(module, contextProvider));
        intentDispatcherProvider = intentHolder;
        appSettingsProvider = DoubleCheck.provider(new PermissionHelperMarkerProvider(module, preferencesProvider));
        analyticsSink = DoubleCheck.provider(new ProvideAnalyticsSinkFactory(module, persistentPreferencesProvider));
        analyticsProvider = DoubleCheck.provider(new ImageLoaderFactory(module, contextProvider, analyticsSink));
        activityCallbacksProvider = DoubleCheck.provider(new LoggerObjectFactory(module));
        dataFactoryProvider = DoubleCheck.provider(new LicenseCheckerProvider(module, contextProvider, persistentPreferencesProvider));
        navigationStateProvider = componentHolderProvider;
        // The domain state manager: Application registers it for the activity lifecycle, and it
        // creates and drops the registration, map and service-details components.
        fragmentCallbacksProvider = DoubleCheck.provider(new ManagerProvider(module, contextProvider, persistentPreferencesProvider,
                new ServiceBindingContractProvider(module), navigationStateProvider));
        // The base bindings that every activity injector reads: the model state from the domain
        // state manager, the search marker, and the startup contract.
        markerProvider = DoubleCheck.provider(new MarkerProvider(module, fragmentCallbacksProvider));
        // The search results that the search screens subscribe to, published by the requester.
        searchResultsPublisherProvider = DoubleCheck.provider(new MapViewProvider(module));
        searchMarkerProvider = DoubleCheck.provider(new MapProvider(module, searchResultsPublisherProvider, preferencesProvider));
        notificationProvider = new ServiceBindingContractProvider(module);
        serviceBindingContractProvider = notificationProvider;
        bleProvider = DoubleCheck.provider(new MapIntentFactoryProvider(module, contextProvider, markerProvider));
        // The emulator's startup members: the version status listener and source, and the roaming
        // monitor.
        storageObserverProvider = DoubleCheck.provider(new ServiceObjectFactory(module, preferencesProvider, persistentPreferencesProvider));
        alertProvider = DoubleCheck.provider(() -> new AppUpdateNotifier(contextProvider.get(), preferencesProvider.get()));
        roamingMonitorProvider = DoubleCheck.provider(new ProvideRoamingMonitorFactory(module, contextProvider));
        // The sync manager and what it is built on.
        localeResolver = DoubleCheck.provider(new ProvideLocaleResolverFactory(module, resourcesProvider));
        storageHolder = DoubleCheck.provider(new ProvideStorageHolderFactory(module));
        deviceResolverProvider = DoubleCheck.provider(new ProvideStorageHelperFactory(module));
        licenseCheckerProvider = dataFactoryProvider;
        locationStoreProvider = DoubleCheck.provider(new MapDataObjectFactory(module));
        delegatingSource = DoubleCheck.provider(new ProvideDelegatingSourceFactory(module));
        routeStoreMarkerProvider = (Provider) delegatingSource;
        stateProvider = DoubleCheck.provider(new ProvideGpsPositionProviderFactory(module));
        syncManagerProvider = DoubleCheck.provider(new ProvideSyncManagerFactory(module, contextProvider, localeResolver, storageHolder,
                preferencesProvider, persistentPreferencesProvider, deviceResolverProvider, licenseCheckerProvider,
                locationStoreProvider, routeStoreMarkerProvider, stateProvider));
        // The core service's injector: the component's own, then the core members.
        contextServiceInjectorFactoryProvider = () -> service -> instance -> {
            new ContextServiceInjectorFactory(null).create(instance).inject(instance);
            injectCoreMembers(instance);
        };
        initializeCoreService();
        // The members that ActivityInjectorRegistry sets on the screens with their own components:
        // the client event sender and its settings, the render state and the reminder.
        clientProvider = logEventSenderApiBinding;
        clockProvider = logSettingsBinding;
        mapControllerProvider = renderListenerTagBinding;
        mapPresenterProvider = iAlveRioReminderBinding;
        // Reports wait in the deferred sender until the core service's map controller sends them.
        deferredReportSender = DoubleCheck.provider(new app.injection.SettingsObjectFactory(module));
        reportSenderProvider = new app.injection.BindReportSenderFactory(module, deferredReportSender);
        // The members that every screen has, for the screens whose own injectors stand nowhere.
        baseActivityInjectorFactoryProvider = () -> instance -> activity -> {
            app.listing.BaseActivity screen = (app.listing.BaseActivity) activity;
            screen.supportFragmentProvider = supportFragmentInjector();
            screen.fragmentProvider = fragmentInjector();
            screen.userTracker = dataFactoryProvider.get();
            screen.modelState = markerProvider.get();
            screen.backgroundTask = searchMarkerProvider.get();
        };
        // The help menu's members: those of every screen and the release notes of What's new.
        releaseNotesProvider = DoubleCheck.provider(new app.injection.ProvideReleaseNotesProviderFactory(module, contextProvider));
        javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>> helpMenuInjector = () -> instance -> activity -> {
            ((dagger.android.AndroidInjector.Factory<Object>) (dagger.android.AndroidInjector.Factory) baseActivityInjectorFactoryProvider.get()).create(activity).inject(activity);
            ((com.welrira.ui.activity.menus.HelpMenuActivity) activity).releaseNotesManager = (app.releasenotes.ReleaseNotesProvider) releaseNotesProvider.get();
        };
        helpMenuActivityInjectorFactoryProvider = helpMenuInjector;
        // The widget's route screen: the splash chain's members (as the launcher's) and the map
        // intents it opens.
        routeActivitySubcomponentFactoryProvider = (javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>) () -> instance -> activity -> {
            ((dagger.android.AndroidInjector.Factory) baseActivityInjectorFactoryProvider.get()).create(activity).inject(activity);
            app.widget.route.RouteActivity screen = (app.widget.route.RouteActivity) activity;
            screen.legacyMigrator = analyticsProvider.get();
            screen.startupController = notificationProvider.get();
            screen.updateListener = storageObserverProvider.get();
            screen.updateManager = (app.util.AppUpdateSource) alertProvider.get();
            screen.mapActivityStarter = bleProvider.get();
        };
        // The registration flow's permission checks and preferences (RegistrationController).
        permissionChecker = DoubleCheck.provider(() -> module.createPermissionChecker(contextProvider.get()));
        super.persistentPreferencesProvider = persistentPreferencesProvider;
        // ServiceCodeActivity: the members every screen has, then (as its injector did, last) the
        // try-or-buy prompt manager, which a service code's answer resets.
        serviceCodeActivityInjectorFactoryProvider = (javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>) () -> instance -> activity -> {
            ((dagger.android.AndroidInjector.Factory) baseActivityInjectorFactoryProvider.get()).create(activity).inject(activity);
            ((com.welrira.ui.activity.menus.settings.ServiceCodeActivity) activity).setCodeService(gpsLostControllerBinding.get());
        };
        backlightManagerProvider = backlightManagerBaseBinding;
        placeDetailsCacheProvider = DoubleCheck.provider(() -> module.createJobScheduler(contextProvider.get(), jobExecutorBinding.get()));
        // The map screen's: its position source, permissions, category-filter and day/night
        // listeners, and the user's places as the sync manager loaded them.
        currentLocationSupplierProvider = DoubleCheck.provider(new app.injection.ProvideCurrentLocationSupplierFactory(module));
        permissionCheckerBinding = permissionChecker;
        routeRefresherProvider = DoubleCheck.provider(new app.injection.ProvideRouteRefresherFactory(module));
        tileRequestListenerBinding = DoubleCheck.provider(new app.injection.ProvideTileRequestListenerFactory(module));
        dataRepositoryProvider = () -> syncManagerProvider.get().userLocations;
        speedingInfoSupplierProvider = DoubleCheck.provider(app.location.speeding.BrowsingSpeedingInfoSupplier::new);
        historyProvider = DoubleCheck.provider(app.cache.placedetails.DelegatingPlaceDetailsCache::new);
        favoritesProvider = DoubleCheck.provider(() -> module.createNearbyCarParkCache());
        recentsProvider = DoubleCheck.provider(app.travelinfo.cache.DelegatingTravelInfoCache::new);
        trafficProvider = DoubleCheck.provider(() -> module.createRouteStoreListener());
    }

    /**
     * The core service's bindings: each provider makes its object on first use, from the module's
     * method or the class's constructor, over the others.
     */
    @SuppressWarnings("unchecked")
    public void initializeCoreService() {
        // Each time the server's remote data is applied, its icon bundles fill the icon sets (the
        // place categories' names index the place icons).
        serviceObserverBinding = () -> remoteData -> iconLoaderBinding.get().loadIcons(remoteData.core.layerCache, remoteData.getNotes().categories);
        storageProviderBinding = DoubleCheck.provider(() -> module.createStorageProvider(preferencesProvider.get()));
        drivingDetectorBinding = DoubleCheck.provider(() -> module.provideDrivingDetector());
        autostopHandlerBinding = DoubleCheck.provider(() -> module.createBluetoothAutostart(activityCallbacksProvider.get(), preferencesProvider.get(), contextProvider.get(), storageProviderBinding.get(), drivingDetectorBinding.get()));
        bluetoothDeviceClassHelperBinding = DoubleCheck.provider(() -> module.createBluetoothDeviceClassHelper());
        autostartAllowedCheckerBinding = DoubleCheck.provider(() -> new app.autostart.AutostartAllowedChecker(contextProvider.get()));
        autostartHandlerBinding = DoubleCheck.provider(() -> module.createAutostopHandler(autostopHandlerBinding.get(), bluetoothDeviceClassHelperBinding.get(), preferencesProvider.get(), persistentPreferencesProvider.get(), autostartAllowedCheckerBinding.get(), storageProviderBinding.get()));
        gpsLostControllerBinding = gpsLostProvider;
        filterSetBinding = DoubleCheck.provider(() -> module.createWarningFilter(preferencesProvider.get()));
        dbConnectorBinding = DoubleCheck.provider(() -> module.createDbConnector(contextProvider.get(), persistentPreferencesProvider.get()));
        hostBuildInfoBinding = DoubleCheck.provider(() -> module.provideHostBuildInfo());
        logEventSenderApiBinding = DoubleCheck.provider(() -> module.createLogEventSenderApi(contextProvider.get(), dbConnectorBinding.get(), (app.core.service.RoamingMonitor) roamingMonitorProvider.get(), hostBuildInfoBinding.get(), persistentPreferencesProvider.get()));
        fileStoreBinding = DoubleCheck.provider(() -> module.provideFileStore(contextProvider.get(), syncManagerProvider.get()));
        hintsDataSourceBinding = DoubleCheck.provider(() -> module.provideHintsDataSource());
        logSourceBinding = DoubleCheck.provider(() -> module.createLogSource(contextProvider.get()));
        mapIconSizesBinding = DoubleCheck.provider(() -> module.provideMapIconSizes(contextProvider.get()));
        iconLoaderBinding = DoubleCheck.provider(() -> new app.map.draw.cache.IconLoader(resourcesProvider.get(), 4 * 1024 * 1024));
        drawableFactoryBinding = DoubleCheck.provider(() -> new app.graphics.DrawableFactory(resourcesProvider.get(), (app.icons.IconSource) iconLoaderBinding.get()));
        hintsMarkerBinding = DoubleCheck.provider(() -> module.provideHintsMarker(contextProvider.get(), localeResolver.get(), drawableFactoryBinding.get()));
        compositeRouteSourceBinding = DoubleCheck.provider(() -> module.provideCompositeRouteSource());
        dayTimeManagerBinding = DoubleCheck.provider(() -> module.provideDayTimeManager(preferencesProvider.get(), logEventSenderApiBinding.get()));
        msisdnRegistrarBinding = DoubleCheck.provider(() -> module.createMsisdnRegistrar(contextProvider.get()));
        navigationControllerBinding = DoubleCheck.provider(() -> new app.core.service.NavigationController(contextProvider.get(), syncManagerProvider.get(), mapIconSizesBinding.get(), serviceObserverBinding.get(), hintsMarkerBinding.get(), compositeRouteSourceBinding.get(), preferencesProvider.get(), persistentPreferencesProvider.get(), dayTimeManagerBinding.get(), msisdnRegistrarBinding.get()));
        downloadQueueBinding = DoubleCheck.provider(() -> module.createDownloadQueue(contextProvider.get()));
        routeProviderBinding = DoubleCheck.provider(() -> module.createRouteProvider(persistentPreferencesProvider.get(), logSourceBinding.get(), navigationControllerBinding.get(), localeResolver.get(), hostBuildInfoBinding.get(), contextProvider.get(), downloadQueueBinding.get()));
        timeSynchronizerBaseBinding = DoubleCheck.provider(() -> module.provideWaitable());
        registrationManagerBinding = DoubleCheck.provider(() -> module.provideRegistrationManager(contextProvider.get()));
        errorPolicySettingsBinding = DoubleCheck.provider(() -> module.createErrorPolicySettings(contextProvider.get()));
        resultListenerBinding = DoubleCheck.provider(() -> module.provideResultListener(contextProvider.get(), routeProviderBinding.get(), timeSynchronizerBaseBinding.get(), registrationManagerBinding.get(), errorPolicySettingsBinding.get(), persistentPreferencesProvider.get(), preferencesProvider.get(), logSourceBinding.get(), logEventSenderApiBinding.get()));
        clientEventLoggerApiBinding = DoubleCheck.provider(() -> module.getClientEventLogger());
        eventHandlerBinding = DoubleCheck.provider(() -> module.provideNetworkService(clientEventLoggerApiBinding.get(), preferencesProvider.get(), (app.core.service.RoamingMonitor) roamingMonitorProvider.get(), contextProvider.get()));
        logTransportBinding = DoubleCheck.provider(() -> module.createLogTransport(preferencesProvider.get(), hostBuildInfoBinding.get(), (app.core.service.RoamingMonitor) roamingMonitorProvider.get(), registrationManagerBinding.get(), logEventSenderApiBinding.get()));
        persistableBinding = DoubleCheck.provider(() -> module.registerStore(fileStoreBinding.get()));
        logSettingsBinding = DoubleCheck.provider(() -> module.createLogSettings(jobExecutorBinding.get(), persistentPreferencesProvider.get()));
        authorizerFactoryBinding = DoubleCheck.provider(() -> new app.network.session.AuthorizerFactory((javax.inject.Provider) () -> resultListenerBinding.get(), (javax.inject.Provider) () -> navigationControllerBinding.get(), (javax.inject.Provider) () -> persistableBinding.get(), (javax.inject.Provider) () -> logSettingsBinding.get()));
        taskBinding = DoubleCheck.provider(() -> module.provideIdleTaskRunner(resultListenerBinding.get(), eventHandlerBinding.get(), logEventSenderApiBinding.get(), logTransportBinding.get(), authorizerFactoryBinding.get(), serviceBindingContractProvider.get()));
        tokenBinding = DoubleCheck.provider(() -> module.createToken());
        jobExecutorBinding = DoubleCheck.provider(() -> module.provideJobExecutor(contextProvider.get(), taskBinding.get(), tokenBinding.get()));
        consentsHelperBinding = DoubleCheck.provider(() -> module.createConsentsHelper(jobExecutorBinding.get()));
        navigationAlertsBinding = DoubleCheck.provider(() -> module.createNavigationAlerts(contextProvider.get(), (app.core.service.SessionObserver) stateProvider.get()));
        radarConfirmationPresenterBinding = DoubleCheck.provider(() -> module.provideRadarConfirmationPresenter(preferencesProvider.get(), navigationAlertsBinding.get()));
        distanceAlertPresenterBinding = DoubleCheck.provider(() -> module.provideDistanceAlertPresenter());
        tripProgressBinding = DoubleCheck.provider(() -> module.createTripProgress());
        belvaNorControllerApiBinding = DoubleCheck.provider(() -> module.provideBelvaNorControllerApi(radarConfirmationPresenterBinding.get(), distanceAlertPresenterBinding.get(), tripProgressBinding.get()));
        shortcutHolderBinding = DoubleCheck.provider(() -> module.createShortcutHolder());
        routeDataServiceBinding = DoubleCheck.provider(() -> new app.core.service.location.RouteDataService());
        tileRefreshListenerBinding = DoubleCheck.provider(() -> module.provideTileRefreshListener());
        iAlveRioReminderBinding = DoubleCheck.provider(() -> module.createReminder(preferencesProvider.get(), tileRefreshListenerBinding.get()));
        floatingIconTagBinding = DoubleCheck.provider(() -> module.createFloatingIconTag(contextProvider.get(), intentDispatcherProvider.get(), preferencesProvider.get(), appSettingsProvider.get()));
        timeSourceApiBinding = DoubleCheck.provider(() -> module.provideTimeSourceApi());
        // Each core service gets a GPS-lost notifier of its own: its dispose shuts the notifier's scheduler down.
        screenGpsStateSourceBinding = () -> module.createSystemWrapperHandle(contextProvider.get(), registrationManagerBinding.get(), logEventSenderApiBinding.get(), (app.core.service.RoamingMonitor) roamingMonitorProvider.get(), timeSourceApiBinding.get());
        soundControllerBinding = DoubleCheck.provider(() -> module.createSettingsStorage(contextProvider.get(), syncManagerProvider.get()));
        voiceGpsLostHandlerBinding = DoubleCheck.provider(() -> module.createSoundPlayerHandle(soundControllerBinding.get(), preferencesProvider.get()));
        iGpsLostHandlerBinding = (Provider) voiceGpsLostHandlerBinding;
        viewStateHolderBinding = DoubleCheck.provider(() -> module.getViewStateHolder());
        locationHistoryListenerBinding = (Provider) viewStateHolderBinding;
        cryptoMarkerBinding = DoubleCheck.provider(() -> module.createCryptoMarker(registrationManagerBinding.get(), contextProvider.get()));
        gpsLocationManagerBinding = DoubleCheck.provider(() -> new app.gps.GpsLocationManager(contextProvider.get(), locationHistoryListenerBinding.get(), cryptoMarkerBinding.get(), drivingDetectorBinding.get(), logEventSenderApiBinding.get()));
        connectivityEventBinding = DoubleCheck.provider(() -> module.createContentEncryptor(contextProvider.get()));
        cachedActivityHistoryBinding = DoubleCheck.provider(() -> module.createCachedActivityHistory(contextProvider.get(), cryptoMarkerBinding.get()));
        movementDetectorBinding = DoubleCheck.provider(() -> module.createMovementDetector());
        drivingActivityHistoryBinding = DoubleCheck.provider(() -> module.createTerminableActivityHistory(contextProvider.get(), movementDetectorBinding.get()));
        recognitionControllerBinding = DoubleCheck.provider(() -> module.createRecognitionController(contextProvider.get(), cachedActivityHistoryBinding.get(), drivingActivityHistoryBinding.get()));
        notificationSenderBinding = DoubleCheck.provider(() -> new app.core.service.notify.NotificationSender(eventHandlerBinding.get(), logEventSenderApiBinding.get(), logTransportBinding.get()));
        shareLocationManagerBinding = DoubleCheck.provider(() -> module.createShareLocationManager(contextProvider.get(), preferencesProvider.get(), jobExecutorBinding.get()));
        encodingTokenHandlerBinding = DoubleCheck.provider(() -> module.createShareLocationTask(contextProvider.get(), jobExecutorBinding.get(), shareLocationManagerBinding.get(), consentsHelperBinding.get()));
        // The speed camera warnings speak through the sound controller and the sync manager's
        // voice samples, over the server's camera data and the device's position.
        floatingIconBinding = DoubleCheck.provider(() -> module.createFloatingIcon(floatingIconTagBinding.get(), drawableFactoryBinding.get(), preferencesProvider.get()));
        routePresenterBinding = DoubleCheck.provider(() -> module.createRoutePresenter(preferencesProvider.get(), navigationAlertsBinding.get(),
                distanceAlertPresenterBinding.get(), radarConfirmationPresenterBinding.get(), floatingIconBinding.get()));
        cameraWarningListenerBinding = DoubleCheck.provider(() -> new app.core.ui.screens.route.CameraWarningHandler(soundControllerBinding.get(),
                contextProvider.get(), syncManagerProvider.get().voiceData, syncManagerProvider.get().remoteDataManager,
                routePresenterBinding.get(), gpsLocationManagerBinding.get()));
        // The map's controller and what it is built on; no route is described before the first
        // one is planned.
        serviceMarkerBinding = DoubleCheck.provider(() -> module.createUserSettingsHandle(navigationControllerBinding.get()));
        initialLocationManagerBinding = DoubleCheck.provider(() -> module.provideInitialLocationManager(preferencesProvider.get(), contextProvider.get()));
        sectionRouteControllerBinding = DoubleCheck.provider(() -> new app.manager.SectionRouteController((app.gps.GpsSource) gpsLocationManagerBinding.get()));
        delegatingListenerBinding = DoubleCheck.provider(() -> module.createDelegatingListener());
        selectionStateBinding = DoubleCheck.provider(() -> module.provideSelectionState(resourcesProvider.get()));
        tileRequestControllerBinding = DoubleCheck.provider(() -> new app.map.tiles.request.TileRequestController(jobExecutorBinding.get(), delegatingListenerBinding.get(), selectionStateBinding.get()));
        nearbyCarParksLoaderBinding = DoubleCheck.provider(() -> module.provideNearbyCarParksLoader(contextProvider.get(), jobExecutorBinding.get()));
        downloadProgressOverlayBinding = DoubleCheck.provider(() -> module.createDownloadProgressOverlay());
        listEntryBinding = (Provider) downloadProgressOverlayBinding;
        tileReferenceHolderBinding = DoubleCheck.provider(() -> new app.tiles.TileReferenceHolder());
        diskTileCacheBinding = DoubleCheck.provider(() -> module.createDiskTileCache(contextProvider.get(), timeSynchronizerBaseBinding.get(), (app.tiles.TileListener) tileReferenceHolderBinding.get()));
        searchEventMarkerBinding = DoubleCheck.provider(() -> module.createSearchEventMarker());
        tileDownloaderBinding = DoubleCheck.provider(() -> new app.tiles.TileDownloader(jobExecutorBinding.get(), delegatingListenerBinding.get(), diskTileCacheBinding.get(), (app.tiles.TileListener) tileReferenceHolderBinding.get(), searchEventMarkerBinding.get()));
        tileObserverBinding = DoubleCheck.provider(() -> module.provideTileObserver());
        tileSetMarkerBinding = DoubleCheck.provider(() -> module.createTileSetMarker());
        tileSourceProviderBinding = DoubleCheck.provider(() -> module.createTileSourceProvider(tileObserverBinding.get(), tileSetMarkerBinding.get()));
        mapTileSourceBinding = DoubleCheck.provider(() -> module.provideMapTileSource(diskTileCacheBinding.get(), (app.tiles.provider.TileDownloaderApi) tileDownloaderBinding.get(), (app.tiles.TileListener) tileReferenceHolderBinding.get(), selectionStateBinding.get(), searchEventMarkerBinding.get(), tileSourceProviderBinding.get()));
        tilePlannerBinding = DoubleCheck.provider(() -> new app.map.tiles.request.TilePlanner(mapTileSourceBinding.get(), timeSynchronizerBaseBinding.get()));
        notifierBinding = DoubleCheck.provider(() -> module.provideNotifier(mapTileSourceBinding.get(), (app.map.tiles.request.sets.TileAcquisitionSetsSupplier) tilePlannerBinding.get(), searchEventMarkerBinding.get(), tileRefreshListenerBinding.get()));
        routeSegmentProviderBinding = DoubleCheck.provider(() -> new app.map.tiles.request.RouteSegmentProvider(contextProvider.get(), tileRefreshListenerBinding.get(), preferencesProvider.get(), (app.core.service.RoamingMonitor) roamingMonitorProvider.get(), listEntryBinding.get(), mapTileSourceBinding.get(), notifierBinding.get()));
        tileSetKeyBinding = DoubleCheck.provider(() -> module.provideTileSetKey(timeSynchronizerBaseBinding.get()));
        tilesInViewSelectorBinding = DoubleCheck.provider(() -> module.provideTilesInViewSelector(mapTileSourceBinding.get(), tileSetKeyBinding.get(), notifierBinding.get()));
        tileListenerBinding2 = DoubleCheck.provider(() -> module.provideTileListener());
        tileIdConverterSourceBinding = DoubleCheck.provider(() -> module.provideTileIdConverterSource());
        tileSourceTileStacksSelectorBinding = DoubleCheck.provider(() -> module.provideTileSourceSelector(tileIdConverterSourceBinding.get(), mapTileSourceBinding.get()));
        placeFilterBinding = DoubleCheck.provider(() -> module.providePlaceFilter(preferencesProvider.get(), (app.core.service.RoamingMonitor) roamingMonitorProvider.get()));
        routeTrackerBinding = DoubleCheck.provider(() -> module.provideRouteTracker(preferencesProvider.get(), tileSourceTileStacksSelectorBinding.get(), placeFilterBinding.get()));
        routeStoreBinding = DoubleCheck.provider(() -> module.createRouteStore(contextProvider.get(), cryptoMarkerBinding.get(), logEventSenderApiBinding.get()));
        routeControllerBinding = DoubleCheck.provider(() -> new app.map.tiles.request.RouteController(contextProvider.get(), preferencesProvider.get(), (app.core.service.RoamingMonitor) roamingMonitorProvider.get(), tileRequestControllerBinding.get(), sectionRouteControllerBinding.get(), (app.gps.LocationSource) gpsLocationManagerBinding.get(), nearbyCarParksLoaderBinding.get(), downloadProgressOverlayBinding.get(), (app.map.tiles.request.RouteSegmentSource) routeSegmentProviderBinding.get(), module.provideRouteTileListener(tileObserverBinding.get()), module.provideRouteHolder(toggleableStateBinding.get()), tilesInViewSelectorBinding.get(), mapTileSourceBinding.get(), tileListenerBinding2.get(), tileRefreshListenerBinding.get(), routeTrackerBinding.get(), placeFilterBinding.get(), routeStoreBinding.get()));
        // The route's warnings, which the snapper's candidate filter reads in route mode: made with
        // the route controller and told of every route that the route state applies.
        Provider<app.map.tiles.request.RouteController> routeControllerMaker = routeControllerBinding;
        routeControllerBinding = DoubleCheck.provider(() -> {
            app.map.tiles.request.RouteController controller = routeControllerMaker.get();
            controller.mapModel = new app.route.WarningsManager(contextProvider.get());
            controller.mapModel.initExecutor();
            controller.routeState.listeners.add(controller.mapModel);
            // The request controller hands every route request's result to the route controller.
            controller.routeDispatcher.routeListener = controller;
            // Each downloaded route's declaration goes to the route history (the smart points).
            controller.tripSettings = (request, applied) -> syncManagerProvider.get().routeHistory.storeDeclaration(request);
            return controller;
        });
        baseMarkerBinding = DoubleCheck.provider(() -> module.createMapControllerHandle(serviceMarkerBinding.get()));
        styleableBinding = DoubleCheck.provider(() -> module.provideStyleable());
        routeTileCallbackBinding = DoubleCheck.provider(() -> module.createMapSource(routeControllerBinding.get()));
        zoomModelBinding = DoubleCheck.provider(() -> module.createZoomModel(preferencesProvider.get()));
        toggleableStateBinding = DoubleCheck.provider(() -> module.createToggleableState(contextProvider.get()));
        compassStateBinding = DoubleCheck.provider(() -> module.createZoomLevelModel(contextProvider.get(), preferencesProvider.get()));
        mapLocationModelBinding = DoubleCheck.provider(() -> module.createLocationModel(initialLocationManagerBinding.get()));
        speedGateBinding = DoubleCheck.provider(() -> module.createMapDisplayModel(routeControllerBinding.get()));
        snapTargetBinding = DoubleCheck.provider(() -> module.createTileStackMapper(routeTileCallbackBinding.get(), tileSourceTileStacksSelectorBinding.get(), placeFilterBinding.get()));
        snapBaseBinding = DoubleCheck.provider(() -> module.createLocationProvider());
        snappableBinding = DoubleCheck.provider(() -> module.createSnappable(preferencesProvider.get()));
        snapCallbackBinding = DoubleCheck.provider(() -> module.createMapDisplayStub(routeControllerBinding.get()));
        snapControllerBinding = DoubleCheck.provider(() -> module.createManualReroutingHandle(routeControllerBinding.get(), routeTileCallbackBinding.get(), contextProvider.get(), preferencesProvider.get(), speedGateBinding.get(), snapTargetBinding.get(), snapBaseBinding.get(), snappableBinding.get(), snapCallbackBinding.get(), filterSetBinding.get(), tileSourceTileStacksSelectorBinding.get(), placeFilterBinding.get()));
        roadInfoStateBinding = DoubleCheck.provider(() -> module.createInfoBarModel());
        selectedRouteOverlayBinding = DoubleCheck.provider(() -> module.createParkingPaymentModel());
        poiLabelUpdaterBinding = DoubleCheck.provider(() -> module.createContextMenuController(mapLocationModelBinding.get(), snapControllerBinding.get(), roadInfoStateBinding.get(), selectedRouteOverlayBinding.get(), resourcesProvider.get(), serviceMarkerBinding.get()));
        viewBinderFactoryBinding = DoubleCheck.provider(() -> module.createCompassModel());
        weakListenerProxyBinding = DoubleCheck.provider(() -> module.createMessageBus());
        mapViewListenerBinding = DoubleCheck.provider(() -> module.createMapViewListener(weakListenerProxyBinding.get()));
        buttonsVisibleStateBinding = DoubleCheck.provider(() -> module.createButtonsModel());
        touchTimeoutControllerBinding = DoubleCheck.provider(() -> module.createButtonsHidingHandle(buttonsVisibleStateBinding.get()));
        observerBinding = DoubleCheck.provider(() -> module.createSphericalProjection());
        selectableBinding = DoubleCheck.provider(() -> module.createVectorMath());
        stylableBinding = DoubleCheck.provider(() -> module.createGeometryUtils());
        measurableBinding = DoubleCheck.provider(() -> module.createGeometricalCalculations(selectableBinding.get(), stylableBinding.get(), observerBinding.get()));
        routeResultBinding = DoubleCheck.provider(() -> module.createDistanceVisitor(observerBinding.get(), measurableBinding.get()));
        mapHostBinding = DoubleCheck.provider(() -> module.createLiveRouteNotifier(routeTileCallbackBinding.get(), snapCallbackBinding.get()));
        mapStateListenerBinding = DoubleCheck.provider(() -> module.createLiveRouteEventsHandle(mapHostBinding.get()));
        mapOverlayBinding = DoubleCheck.provider(() -> module.createLiveRouteVisitor(routeControllerBinding.get(), routeResultBinding.get(), mapStateListenerBinding.get()));
        reporterProviderBinding = DoubleCheck.provider(() -> module.createDistanceCalculator());
        viewModeProviderBinding = DoubleCheck.provider(() -> module.createViewModeProvider());
        mapCameraBinding = DoubleCheck.provider(() -> module.createInitialZoomController(initialLocationManagerBinding.get(), zoomModelBinding.get(), viewModeProviderBinding.get()));
        mapCoverBinding = DoubleCheck.provider(() -> module.createSoundModel());
        extendedMapListenerBinding = DoubleCheck.provider(() -> module.createImageCache(contextProvider.get(), preferencesProvider.get()));
        tileSetFlagBinding = DoubleCheck.provider(() -> module.createTileCountSupplier());
        shapeBinding = DoubleCheck.provider(() -> module.createTimeSyncRouter((app.core.service.RoamingMonitor) roamingMonitorProvider.get(), timeSynchronizerBaseBinding.get()));
        rotatedHazeBinding = DoubleCheck.provider(() -> module.createMapCover());
        mapEventTagBinding = DoubleCheck.provider(() -> module.provideMapEventTag(contextProvider.get()));
        renderListenerTagBinding = DoubleCheck.provider(() -> module.provideRenderListenerTag());
        mapViewDependenciesBinding = DoubleCheck.provider(() -> module.createMapViewDependencies(contextProvider.get(), mapEventTagBinding.get(), renderListenerTagBinding.get()));
        mapRenderBufferBinding = DoubleCheck.provider(() -> module.createMapRenderBuffer());
        baseMapPresenterBinding = DoubleCheck.provider(() -> module.createMapRenderer(contextProvider.get(), preferencesProvider.get(), drawableFactoryBinding.get(), baseMarkerBinding.get(), styleableBinding.get(), routeTileCallbackBinding.get(), selectionStateBinding.get(), zoomModelBinding.get(), toggleableStateBinding.get(), compassStateBinding.get(), mapLocationModelBinding.get(), poiLabelUpdaterBinding.get(), viewBinderFactoryBinding.get(), mapViewListenerBinding.get(), buttonsVisibleStateBinding.get(), touchTimeoutControllerBinding.get(), mapOverlayBinding.get(), reporterProviderBinding.get(), mapCameraBinding.get(), dayTimeManagerBinding.get(), mapCoverBinding.get(), extendedMapListenerBinding.get(), filterSetBinding.get(), tileSetFlagBinding.get(), mapTileSourceBinding.get(), shapeBinding.get(), placeFilterBinding.get(), rotatedHazeBinding.get(), mapEventTagBinding.get(), renderListenerTagBinding.get(), mapViewDependenciesBinding.get(), mapRenderBufferBinding.get(), tilesInViewSelectorBinding.get(), compositeRouteSourceBinding.get()));
        // The map view pauses and resumes with the screen that shows it.
        mapLifecycleProvider = () -> ((app.map.render.MapPresenter) baseMapPresenterBinding.get()).lifecycle;
        backlightManagerBaseBinding = DoubleCheck.provider(() -> module.createBacklightManager(contextProvider.get(), preferencesProvider.get()));
        locationTrackerBinding = DoubleCheck.provider(() -> module.createLiveRouteController(routeTileCallbackBinding.get(), snapCallbackBinding.get()));
        markerBinding = DoubleCheck.provider(() -> module.createMarker());
        floatingFeatureBinding = DoubleCheck.provider(new app.di.ServicesFactory(module, contextProvider, (Provider) floatingIconTagBinding, (Provider) registrationManagerBinding, persistentPreferencesProvider));
        detectorMarkerBinding = DoubleCheck.provider(() -> module.createActivityRecognizerHandle(gpsLocationManagerBinding.get(), markerBinding.get(), activityCallbacksProvider.get(), tokenBinding.get(), drivingDetectorBinding.get(), (app.network.session.IdleTaskRunner) taskBinding.get(), persistentPreferencesProvider.get(), floatingFeatureBinding.get(), logEventSenderApiBinding.get()));
        virtualViewBoundingBoxProviderBinding = DoubleCheck.provider(() -> module.createZoomCache());
        radialTileIdsSupplierApiBinding = DoubleCheck.provider(() -> module.createRadialTileIdsSupplier(virtualViewBoundingBoxProviderBinding.get()));
        incidentSourceBinding = DoubleCheck.provider(() -> module.createTileStackSelector(virtualViewBoundingBoxProviderBinding.get(), notifierBinding.get(), rotatedHazeBinding.get(), placeFilterBinding.get(), radialTileIdsSupplierApiBinding.get(), mapCameraBinding.get(), tileSetFlagBinding.get(), tileSourceProviderBinding.get(), tilesInViewSelectorBinding.get()));
        iNavigationModeListenerBinding = DoubleCheck.provider(() -> module.createVoiceGpsLostHandle(voiceGpsLostHandlerBinding.get()));
        mapMarkerBinding = DoubleCheck.provider(() -> module.createSoundEffects(preferencesProvider.get(), soundControllerBinding.get()));
        spanCalculatorBinding = DoubleCheck.provider(() -> module.createMapCache());
        mapPresenterMarkerBinding = DoubleCheck.provider(() -> module.createAbstractMapDisplayHandle(baseMapPresenterBinding.get()));
        viewTileSetSourceBinding = DoubleCheck.provider(() -> module.createRouteOverviewCalculator(sectionRouteControllerBinding.get(), spanCalculatorBinding.get(), tileSetMarkerBinding.get(), tileSetFlagBinding.get(), placeFilterBinding.get(), notifierBinding.get(), radialTileIdsSupplierApiBinding.get(), mapPresenterMarkerBinding.get(), tileRefreshListenerBinding.get()));
        speedOverlayThemeBinding = DoubleCheck.provider(() -> module.createUserTracker(mapEventTagBinding.get(), (app.gps.LocationSource) gpsLocationManagerBinding.get(), mapRenderBufferBinding.get(), zoomModelBinding.get(), selectionStateBinding.get(), resourcesProvider.get()));
        markerListenerBinding = DoubleCheck.provider(() -> module.createMarkerListener());
        abstractMapControllerBinding = DoubleCheck.provider(() -> module.createMapLifecycleController(jobExecutorBinding.get(), contextProvider.get(), resourcesProvider.get(), preferencesProvider.get(), serviceMarkerBinding.get(), drawableFactoryBinding.get(), initialLocationManagerBinding.get(), sectionRouteControllerBinding.get(), routeControllerBinding.get(), tileRequestControllerBinding.get(), viewStateHolderBinding.get(), delegatingListenerBinding.get(), baseMapPresenterBinding.get(), zoomModelBinding.get(), selectionStateBinding.get(), toggleableStateBinding.get(), compassStateBinding.get(), mapLocationModelBinding.get(), poiLabelUpdaterBinding.get(), snapCallbackBinding.get(), snapControllerBinding.get(), buttonsVisibleStateBinding.get(), touchTimeoutControllerBinding.get(), mapHostBinding.get(), mapOverlayBinding.get(), weakListenerProxyBinding.get(), downloadQueueBinding.get(), gpsLocationManagerBinding.get(), soundControllerBinding.get(), backlightManagerBaseBinding.get(), locationTrackerBinding.get(), markerBinding.get(), floatingIconBinding.get(), tileListenerBinding2.get(), tileRefreshListenerBinding.get(), incidentSourceBinding.get(), iNavigationModeListenerBinding.get(), mapMarkerBinding.get(), viewTileSetSourceBinding.get(), spanCalculatorBinding.get(), (app.analytics.LicenseChecker) dataFactoryProvider.get(), tripProgressBinding.get(), distanceAlertPresenterBinding.get(), navigationAlertsBinding.get(), routePresenterBinding.get(), speedOverlayThemeBinding.get(), markerListenerBinding.get()));
    }

    /** Sets the core service's members that its own injector leaves. */
    public void injectCoreMembers(com.welrira.services.context.ContextService service) {
        service.cameraWarningListenerProvider = cameraWarningListenerBinding;
        service.currentLocationSupplier = currentLocationSupplierProvider.get();
        service.speedingInfoSupplier = (app.location.speeding.SpeedingInfoSupplier) speedingInfoSupplierProvider.get();
        service.notificationBuilder = gpsLostNotificationBuilderProvider.get();
        service.mapDataSource2 = bleProvider.get();
        service.routeController = routeControllerBinding.get();
        service.locationSource = snapControllerBinding.get();
        service.mapController = abstractMapControllerBinding.get();
        service.speedLimitIconGenerator = (app.ui2.ShortcutListener) abstractMapControllerBinding.get();
        ((app.ui2.IReportSenderDelegate) deferredReportSender.get()).setDelegate(service.mapController);
        service.bluetoothReceiver = autostartHandlerBinding.get();
        service.listenerRegistry = gpsLostControllerBinding.get();
        service.sessionManager = filterSetBinding.get();
        service.eventBus = logEventSenderApiBinding.get();
        service.settingsStore2 = fileStoreBinding.get();
        service.hintsState = hintsDataSourceBinding.get();
        service.dataRestoreState = consentsHelperBinding.get();
        service.warningsConfig = belvaNorControllerApiBinding.get();
        service.speedLimitHolder = shortcutHolderBinding.get();
        service.routeDataService = routeDataServiceBinding.get();
        service.contentCatalog = iAlveRioReminderBinding.get();
        service.floatingIconTag = floatingIconTagBinding.get();
        // The floating icon's default model follows the GPS positions to show the speed.
        service.floatingIconListener = new app.di.ConfigFactory(module, floatingIconTagBinding).get();
        service.dataService = screenGpsStateSourceBinding.get();
        service.dataCache = iGpsLostHandlerBinding.get();
        service.jobExecutor = jobExecutorBinding.get();
        service.navigationController = navigationControllerBinding.get();
        // The user-data reload that the navigation controller schedules runs on the service's executor.
        service.navigationController.jobExecutor = service.jobExecutor;
        // A stored change of the settings restarts the 15 s timeout of that reload; the position kept
        // at each GPS fix is no setting, and would push the reload back for as long as the GPS runs.
        java.util.List<app.preferences.PrefKey> settingKeys = new java.util.ArrayList<>(java.util.Arrays.asList(app.preferences.PrefKey.values()));
        settingKeys.remove(app.preferences.PrefKey.LAST_KNOWN_LOCATION);
        if (!navigationPreferenceListenersAdded) {
            navigationPreferenceListenersAdded = true;
            service.navigationController.preferences.addFilteredListener(service.navigationController::onPreferenceChanged, settingKeys);
            service.navigationController.preferenceStore.addFilteredListener(service.navigationController::onPreferenceChanged,
                    java.util.Arrays.asList(app.preferences.AppPreference.values()));
        }
        service.gpsLocationManager = gpsLocationManagerBinding.get();
        service.registrationManager = registrationManagerBinding.get();
        service.routeProvider = routeProviderBinding.get();
        service.drawableFactory = drawableFactoryBinding.get();
        service.connectivityEvent = connectivityEventBinding.get();
        service.recognitionController = recognitionControllerBinding.get();
        service.notificationSender = notificationSenderBinding.get();
        service.tokenHandler = encodingTokenHandlerBinding.get();
        // The map's place details panel loads the details, the nearby car parks and the travel time
        // through the service's loaders.
        ((app.cache.placedetails.DelegatingPlaceDetailsCache) historyProvider.get()).setPlaceDetailsCache(service.placeDetailsCache);
        ((app.cache.nearbycarparks.DelegatingNearbyCarParkCache) favoritesProvider.get()).setNearbyCarParksCache(service.routeController.routeUpdater);
        ((app.travelinfo.cache.DelegatingTravelInfoCache) recentsProvider.get()).setTravelInfoCache(service.getTrafficCoordinator());
        // The service shares the location through the sharer the token handler starts.
        service.shareLocationManager = shareLocationManagerBinding.get();
        // The session handler that applies each login sends its jobs through the service's executor.
        service.navigationSettings = (app.billing.market.GcmService) resultListenerBinding.get();
        service.navigationSettings.connection = service.jobExecutor;
        // Turns GPS and the connection off after long in the background while not driving, and
        // shows the floating icon while the app is in the background.
        service.activityRecognizer = detectorMarkerBinding.get();
        // The battery's level and charger go to the client log while the app runs.
        batteryMonitorProvider.get();
        // Resets the user's state to the defaults (logout, settings' clean-up).
        service.dataStore2 = module.createRegistrationManager(contextProvider.get(), registrationManagerBinding.get(), (app.network.session.IdleTaskRunner) taskBinding.get(), syncManagerProvider.get(), routeControllerBinding.get(), preferencesProvider.get(), persistentPreferencesProvider.get());
        // The map screen's speed alerts follow the snapped positions through its registration.
        app.map.mvvm.MapListenerRegistration registration = (app.map.mvvm.MapListenerRegistration) markerListenerBinding.get();
        registration.registry = snapControllerBinding.get();
        registration.registeredListener = new app.guidance.alerts.NavigationController(soundControllerBinding.get(),
                preferencesProvider.get(), compositeRouteSourceBinding.get(),
                roadInfoStateBinding.get(), service.mapController.routeState,
                selectedRouteOverlayBinding.get(), poiLabelUpdaterBinding.get(),
                mapMarkerBinding.get(), (app.analytics.LicenseChecker) dataFactoryProvider.get());
    }

    public DefaultPreferences getAppDependencies() {
        return preferencesProvider.get();
    }

    public PersistentPreferences getPreferencesProvider() {
        return persistentPreferencesProvider.get();
    }

    public RegistrationComponent.Builder createActivityBuilder() {
        return new RegistrationComponentBuilder();
    }

    @Override
    public MapComponent.MapComponentBuilder createComponentBuilder() {
        return new MapComponentBuilder();
    }

    public ServiceDetailsComponent.Builder createWizardBuilder() {
        return new ServiceDetailsComponentBuilder();
    }

    /**
     * A module set before build() is used as is; otherwise a new RegistrationFactory is made.
     */
    public final class RegistrationComponentBuilder implements RegistrationComponent.Builder {
        public app.registration.RegistrationFactory registrationModule;

        public Object build() {
            if (registrationModule == null) {
                registrationModule = new app.registration.RegistrationFactory();
            }
            return new AppModuleComponent(registrationModule, null);
        }
    }

    /**
     * A module set before build() is used as is; otherwise a new MapModule is made.
     */
    public final class MapComponentBuilder implements MapComponent.MapComponentBuilder {
        public MapModule mapModule;

        public Object build() {
            if (mapModule == null) {
                mapModule = new MapModule();
            }
            return new FragmentComponent(mapModule);
        }
    }

    /**
     * A module set before build() is used as is; otherwise a new ServiceDetailsModule is made.
     */
    public final class ServiceDetailsComponentBuilder implements ServiceDetailsComponent.Builder {
        public ServiceDetailsModule serviceDetailsModule;

        public Object build() {
            if (serviceDetailsModule == null) {
                serviceDetailsModule = new ServiceDetailsModule();
            }
            return new FragmentComponent2(serviceDetailsModule);
        }
    }
}
