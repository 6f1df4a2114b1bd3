package app.injection;

import android.content.Context;
import android.content.res.Resources;

import com.welrira.Application;
import com.welrira.services.context.ContextService;

import app.context.ContextServiceModule;
import app.context.ContextServiceModule_ProvideAccountSyncFactory;
import app.context.ContextServiceModule_ProvideCameraWarningFactory;
import app.context.ContextServiceModule_ProvideClockServiceFactory;
import app.context.ContextServiceModule_ProvideConnectivityFactory;
import app.context.ContextServiceModule_ProvideDebugSettingsFactory;
import app.context.ContextServiceModule_ProvideDeviceInfoFactory;
import app.context.ContextServiceModule_ProvideDisplayControllerFactory;
import app.context.ContextServiceModule_ProvideDisplayStateFactory;
import app.context.ContextServiceModule_ProvideDrivingDetectorFactory;
import app.context.ContextServiceModule_ProvideFeatureReporterFactory;
import app.context.ContextServiceModule_ProvideFeedbackSenderFactory;
import app.context.ContextServiceModule_ProvideFileStorageFactory;
import app.context.ContextServiceModule_ProvideFixMonitorFactory;
import app.context.ContextServiceModule_ProvideGpsServiceFactory;
import app.context.ContextServiceModule_ProvideGpsStatusFactory;
import app.context.ContextServiceModule_ProvideGuidanceEngineFactory;
import app.context.ContextServiceModule_ProvideIntentHandlerFactory;
import app.context.ContextServiceModule_ProvideLaneAssistantFactory;
import app.context.ContextServiceModule_ProvideLocationControllerFactory;
import app.context.ContextServiceModule_ProvideLocationFilterFactory;
import app.context.ContextServiceModule_ProvideLocationHistoryFactory;
import app.context.ContextServiceModule_ProvideLoginManagerFactory;
import app.context.ContextServiceModule_ProvideMainControllerFactory;
import app.context.ContextServiceModule_ProvideMapControllerFactory;
import app.context.ContextServiceModule_ProvideMapRendererFactory;
import app.context.ContextServiceModule_ProvideMotionDetectorFactory;
import app.context.ContextServiceModule_ProvideNavigationSessionFactory;
import app.context.ContextServiceModule_ProvideNetworkServiceFactory;
import app.context.ContextServiceModule_ProvideNotificationControllerFactory;
import app.context.ContextServiceModule_ProvidePackageInfoFactory;
import app.context.ContextServiceModule_ProvidePoiAlertsFactory;
import app.context.ContextServiceModule_ProvidePoiLayerFactory;
import app.context.ContextServiceModule_ProvidePoiSearchFactory;
import app.context.ContextServiceModule_ProvidePoiSearchResultsFactory;
import app.context.ContextServiceModule_ProvidePositionMatcherFactory;
import app.context.ContextServiceModule_ProvidePositionSourceFactory;
import app.context.ContextServiceModule_ProvideProfileManagerFactory;
import app.context.ContextServiceModule_ProvidePurchaseControllerFactory;
import app.context.ContextServiceModule_ProvideResponseCacheFactory;
import app.context.ContextServiceModule_ProvideRouteControllerFactory;
import app.context.ContextServiceModule_ProvideRouteDownloaderFactory;
import app.context.ContextServiceModule_ProvideRouteLayerFactory;
import app.context.ContextServiceModule_ProvideRouteManagerFactory;
import app.context.ContextServiceModule_ProvideRouteOverlayFactory;
import app.context.ContextServiceModule_ProvideSatelliteStatusFactory;
import app.context.ContextServiceModule_ProvideSearchHistoryFactory;
import app.context.ContextServiceModule_ProvideSessionRecorderFactory;
import app.context.ContextServiceModule_ProvideSessionStatsFactory;
import app.context.ContextServiceModule_ProvideSessionStoreFactory;
import app.context.ContextServiceModule_ProvideSessionSyncFactory;
import app.context.ContextServiceModule_ProvideSettingsObserverFactory;
import app.context.ContextServiceModule_ProvideSettingsRepositoryFactory;
import app.context.ContextServiceModule_ProvideShortcutControllerFactory;
import app.context.ContextServiceModule_ProvideSoundPlayerFactory;
import app.context.ContextServiceModule_ProvideSpeechEngineFactory;
import app.context.ContextServiceModule_ProvideSpeechSynthesizerFactory;
import app.context.ContextServiceModule_ProvideSpeedWarningFactory;
import app.context.ContextServiceModule_ProvideStatsCollectorFactory;
import app.context.ContextServiceModule_ProvideTileCacheFactory;
import app.context.ContextServiceModule_ProvideTimerServiceFactory;
import app.context.ContextServiceModule_ProvideTrafficAlertsFactory;
import app.context.ContextServiceModule_ProvideTrafficLayerFactory;
import app.context.ContextServiceModule_ProvideTrafficNotifierFactory;
import app.context.ContextServiceModule_ProvideTrafficOverlayFactory;
import app.context.ContextServiceModule_ProvideTrafficServiceFactory;
import app.context.ContextServiceModule_ProvideTrafficWidgetFactory;
import app.context.ContextServiceModule_ProvideTripTrackerFactory;
import app.context.ContextServiceModule_ProvideVibratorFactory;
import app.context.ContextServiceModule_ProvideVoiceManagerFactory;
import app.context.ContextServiceModule_ProvideVoiceOutputFactory;
import app.context.ContextServiceModule_ProvideVoicePlayerFactory;
import app.context.ContextServiceModule_ProvideVoiceSelectorFactory;
import app.context.ContextServiceModule_ProvideWarningFilterFactory;
import app.context.ContextServiceModule_ProvideWarningManagerFactory;
import app.context.audio.AudioController;
import app.context.audio.SoundPlayer;
import app.context.audio.SpeechSynthesizer;
import app.context.audio.speech.SpeechEngine;
import app.context.config.AppSettings;
import app.context.config.ConfigStore;
import app.context.config.IntentSettings;
import app.context.config.SettingsObserver;
import app.context.config.SettingsRepository;
import app.context.config.UserProfile;
import app.context.config.profile.store.ProfileStore;
import app.context.geo.AddressResolver;
import app.context.license.LicenseManager;
import app.context.notice.NoticeManager;
import app.context.overlay.TrafficOverlay;
import app.map.tiles.request.RouteController;
import app.context.routing.RouteHistory;
import app.context.routing.RoutePlanner;
import app.context.routing.RoutingEngine;
import app.context.routing.display.DisplayController;
import app.context.routing.display.DisplayMode;
import app.context.routing.display.DisplayState;
import app.context.sensor.AccelerometerSource;
import app.activity.DrivingDetector;
import app.context.sensor.MotionDetector;
import app.context.sensor.OrientationSource;
import app.context.sensor.SensorHub;
import app.core.FeatureFlags;
import app.core.PreferenceStore;
import app.dialog.DialogManager;
import app.engine.Engine;
import app.engine.EngineConfig;
import app.engine.EngineState;
import app.engine.account.AccountManager;
import app.engine.account.AccountService;
import app.engine.account.LoginManager;
import app.engine.link.device.audio.channel.AudioChannel;
import app.engine.map.MapController;
import app.engine.map.MapRenderer;
import app.engine.map.layer.PoiLayer;
import app.engine.map.layer.RouteLayer;
import app.engine.map.layer.TrafficLayer;
import app.engine.map.tile.TileCache;
import app.engine.net.cache.ResponseCache;
import app.engine.poi.search.PoiAlerts;
import app.engine.poi.search.PoiSearch;
import app.engine.poi.search.PoiSearchResults;
import app.engine.poi.search.SearchHistory;
import app.engine.route.RouteDownloader;
import app.engine.route.RouteManager;
import app.engine.route.RouteOverlay;
import app.engine.route.RouteStore;
import app.engine.service.ClockService;
import app.engine.service.DownloadService;
import app.engine.service.GpsService;
import app.engine.service.MessageService;
import app.engine.service.NetworkService;
import app.engine.service.ServiceRegistry;
import app.engine.service.SyncService;
import app.engine.service.TimerService;
import app.engine.service.TrafficService;
import app.engine.service.UpdateService;
import app.engine.service.connection.ConnectionManager;
import app.engine.session.NavigationSession;
import app.engine.session.SessionRecorder;
import app.engine.session.SessionStats;
import app.engine.session.SessionStore;
import app.engine.session.SessionSync;
import app.engine.session.tracking.TripTracker;
import app.engine.session.tracking.TripUploader;
import app.engine.traffic.view.TrafficView;
import app.feedback.FeedbackSender;
import app.guidance.GuidanceEngine;
import app.guidance.LaneAssistant;
import app.guidance.PositionMatcher;
import app.guidance.warning.CameraWarning;
import app.guidance.warning.SpeedWarning;
import app.guidance.warning.WarningFilter;
import app.guidance.warning.WarningManager;
import app.guidance.warning.WarningSettings;
import app.intent.IntentHandler;
import app.location.GpsStatus;
import app.location.LocationLogger;
import app.location.LocationPermissions;
import app.location.mock.config.MockConfig;
import app.location.provider.FixMonitor;
import app.location.provider.LocationFilter;
import app.location.provider.LocationHistory;
import app.location.provider.LocationSource;
import app.location.provider.MockLocationSource;
import app.location.provider.NmeaListener;
import app.location.provider.PositionSource;
import app.location.provider.PositionTracker;
import app.location.provider.SatelliteStatus;
import app.notification.TrafficNotifier;
import app.purchase.billing.data.ProductRepository;
import app.purchase.billing.data.PurchaseRepository;
import app.shortcut.ShortcutController;
import app.stats.StatsCollector;
import app.storage.FileStorage;
import app.voice.VoiceDownloader;
import app.voice.VoiceManager;
import app.voice.player.VoicePlayer;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Root component. ContextServiceSubcomponentImpl reads the Provider fields below directly through
 * AppComponent2.this. Each field must already hold its provider before a subcomponent is
 * constructed, or the subcomponent captures null.
 */
public final class AppComponent2 implements AppComponent {
    public final Application application;
    public final AppModule module;
    public Provider<MainMenuActivitySubcomponent.Builder> mainMenuActivityInjectorProvider;
    public Provider<ContextServiceSubcomponent.Builder> contextServiceInjectorProvider;
    public Provider<BluetoothAutostartReceiverSubcomponent.Builder> bluetoothAutostartReceiverInjectorProvider;
    public Provider<CreateShortcutActivitySubcomponent.Builder> createShortcutActivityInjectorProvider;
    public Provider<ExternalCreateShortcutActivitySubcomponent.Builder> externalCreateShortcutActivityInjectorProvider;
    public Provider<ExternalShortcutsHandlerActivitySubcomponent.Builder> externalShortcutsHandlerActivityInjectorProvider;
    public Provider<ErrorDialogSubcomponent.Builder> errorDialogInjectorProvider;
    public Provider<BrandRegistrationActivitySubcomponent.Builder> brandRegistrationActivityInjectorProvider;
    public Provider<MicroEmulatorActivitySubcomponent.Builder> microEmulatorActivityInjectorProvider;
    public Provider<SettingsDialogLauncherActivitySubcomponent.Builder> settingsDialogLauncherActivityInjectorProvider;
    public Provider<MarketingActivitySubcomponent.Builder> marketingActivityInjectorProvider;
    public Provider<SetupWizardActivitySubcomponent.Builder> setupWizardActivityInjectorProvider;
    public Provider<RegistrationCheckActivitySubcomponent.Builder> registrationCheckActivityInjectorProvider;
    public Provider<SettingChangeActivitySubcomponent.Builder> settingChangeActivityInjectorProvider;
    public Provider<UserTutorialActivitySubcomponent.Builder> userTutorialActivityInjectorProvider;
    public Provider<HudActivitySubcomponent.Builder> hudActivityInjectorProvider;
    public Provider<DialogActivityForResultSubcomponent.Builder> dialogActivityForResultInjectorProvider;
    public Provider<AccountActivitySubcomponent.Builder> accountActivityInjectorProvider;
    public Provider<UbiStatsActivitySubcomponent.Builder> ubiStatsActivityInjectorProvider;
    public Provider<SsoLoginActivitySubcomponent.Builder> ssoLoginActivityInjectorProvider;
    public Provider<AboutProgramActivitySubcomponent.Builder> aboutProgramActivityInjectorProvider;
    public Provider<MyConsentsActivitySubcomponent.Builder> myConsentsActivityInjectorProvider;
    public Provider<HelpActivitySubcomponent.Builder> helpActivityInjectorProvider;
    public Provider<SimpleWebViewActivitySubcomponent.Builder> simpleWebViewActivityInjectorProvider;
    public Provider<PointsListActivitySubcomponent.Builder> pointsListActivityInjectorProvider;
    public Provider<FormActivitySubcomponent.Builder> formActivityInjectorProvider;
    public Provider<AlarmReceiverSubcomponent.Builder> alarmReceiverInjectorProvider;
    public Provider<DebugActivitySubcomponent.Builder> debugActivityInjectorProvider;
    public Provider<ConsentServiceSubcomponent.Builder> consentServiceInjectorProvider;
    public Provider<SyncJobServiceSubcomponent.Builder> syncJobServiceInjectorProvider;
    public Provider<PreferencesActivitySubcomponent.Builder> preferencesActivityInjectorProvider;
    public Provider<AlertActivitySubcomponent.Builder> alertActivityInjectorProvider;
    public Provider<MapActivitySubcomponent.Builder> mapActivityInjectorProvider;
    public Provider<WebViewActivitySubcomponent.Builder> webViewActivityInjectorProvider;
    public Provider<PromoRegulationsActivitySubcomponent.Builder> promoRegulationsActivityInjectorProvider;
    public Provider<ContactPickerActivitySubcomponent.Builder> contactPickerActivityInjectorProvider;
    public Provider<MessageActivitySubcomponent.Builder> messageActivityInjectorProvider;
    public Provider<CitySearchActivitySubcomponent.Builder> citySearchActivityInjectorProvider;
    public Provider<IconPickerActivitySubcomponent.Builder> iconPickerActivityInjectorProvider;
    public Provider<NetworkStateReceiverSubcomponent.Builder> networkStateReceiverInjectorProvider;
    public Provider<AgreementsActivitySubcomponent.Builder> agreementsActivityInjectorProvider;
    public Provider<ServiceDetailsActivitySubcomponent.Builder> serviceDetailsActivityInjectorProvider;
    public Provider<AccountEnterEmailActivitySubcomponent.Builder> accountEnterEmailActivityInjectorProvider;
    public Provider<StatsActivitySubcomponent.Builder> statsActivityInjectorProvider;
    public Provider<UserActivitySubcomponent.Builder> userActivityInjectorProvider;
    public Provider<RegulatoryActivitySubcomponent.Builder> regulatoryActivityInjectorProvider;
    public Provider<HtmlHelpActivitySubcomponent.Builder> htmlHelpActivityInjectorProvider;
    public Provider<BatchUploadServiceSubcomponent.Builder> batchUploadServiceInjectorProvider;
    public Provider<TelematicsActivitySubcomponent.Builder> telematicsActivityInjectorProvider;
    public Provider<AddressSearchActivitySubcomponent.Builder> addressSearchActivityInjectorProvider;
    public Provider<MyProfileFragmentSubcomponent.Builder> myProfileFragmentInjectorProvider;
    public Provider<GpsStatusActivitySubcomponent.Builder> gpsStatusActivityInjectorProvider;
    public Provider<ShortcutsHandlerActivitySubcomponent.Builder> shortcutsHandlerActivityInjectorProvider;
    public Provider<LaneGuidanceFragmentSubcomponent.Builder> laneGuidanceFragmentInjectorProvider;
    public Provider<CallForHelpActivitySubcomponent.Builder> callForHelpActivityInjectorProvider;
    public Provider<MessageUrlActivitySubcomponent.Builder> messageUrlActivityInjectorProvider;
    public Provider<BridgeServiceSubcomponent.Builder> bridgeServiceInjectorProvider;
    public Provider<ExitActivitySubcomponent.Builder> exitActivityInjectorProvider;
    public Provider<RouteSettingsPreviewActivitySubcomponent.Builder> routeSettingsPreviewActivityInjectorProvider;
    public Provider<SettingsDebugActivitySubcomponent.Builder> settingsDebugActivityInjectorProvider;
    public Provider<AcknowledgementsActivitySubcomponent.Builder> acknowledgementsActivityInjectorProvider;
    public Provider<MyProfileActivitySubcomponent.Builder> myProfileActivityInjectorProvider;
    public Provider<PackageReplacedReceiverSubcomponent.Builder> packageReplacedReceiverInjectorProvider;
    public Provider<TwitterTrafficActivitySubcomponent.Builder> twitterTrafficActivityInjectorProvider;
    public Provider<DatePickerFragmentSubcomponent.Builder> datePickerFragmentInjectorProvider;
    public Provider<ServiceTimeDialogFragmentSubcomponent.Builder> serviceTimeDialogFragmentInjectorProvider;
    public Provider<SettingsMapPoisActivitySubcomponent.Builder> settingsMapPoisActivityInjectorProvider;
    public Provider<LocaleChangedReceiverSubcomponent.Builder> localeChangedReceiverInjectorProvider;
    public Provider<VoiceNotesActivitySubcomponent.Builder> voiceNotesActivityInjectorProvider;
    public Provider<EntranceActivitySubcomponent.Builder> entranceActivityInjectorProvider;
    public Provider<ChargingReceiverSubcomponent.Builder> chargingReceiverInjectorProvider;
    public Provider<DistanceSettingsActivitySubcomponent.Builder> distanceSettingsActivityInjectorProvider;
    public Provider<StatsDetailsActivitySubcomponent.Builder> statsDetailsActivityInjectorProvider;
    public Provider<AnalyticsServiceSubcomponent.Builder> analyticsServiceInjectorProvider;
    public Provider<ClockWidgetProviderSubcomponent.Builder> clockWidgetProviderInjectorProvider;
    public Provider<RegulationsInfoActivitySubcomponent.Builder> regulationsInfoActivityInjectorProvider;
    public Provider<DurationPickerFragmentSubcomponent.Builder> durationPickerFragmentInjectorProvider;
    public Provider<DialogActivitySubcomponent.Builder> dialogActivityInjectorProvider;
    public Provider<SearchActivitySubcomponent.Builder> searchActivityInjectorProvider;
    public Provider<FavoritesActivitySubcomponent.Builder> favoritesActivityInjectorProvider;
    public Provider<TrafficActivitySubcomponent.Builder> trafficActivityInjectorProvider;
    public Provider<SpeedCameraActivitySubcomponent.Builder> speedCameraActivityInjectorProvider;
    public Provider<RoutePlannerActivitySubcomponent.Builder> routePlannerActivityInjectorProvider;
    public Provider<ParkingActivitySubcomponent.Builder> parkingActivityInjectorProvider;
    public Provider<FuelPricesActivitySubcomponent.Builder> fuelPricesActivityInjectorProvider;
    public Provider<TripHistoryActivitySubcomponent.Builder> tripHistoryActivityInjectorProvider;
    public Provider<LicenseActivitySubcomponent.Builder> licenseActivityInjectorProvider;
    public Provider<FeedbackActivitySubcomponent.Builder> feedbackActivityInjectorProvider;
    /**
     * Providers from here on belong to the outer component. Every ContextServiceSubcomponentImpl
     * built from this object shares them, unlike the providers each subcomponent creates itself.
     */
    public Provider<Application> applicationProvider;
    public Provider<Context> context;
    public Provider<PreferenceStore> preferenceStoreProvider;
    public Provider<SensorHub> sensorHubProvider;
    public Provider<AccelerometerSource> accelerometerSourceProvider;
    public Provider<OrientationSource> orientationSourceProvider;
    public Provider<FeatureFlags> featureFlagsProvider;

    // Builds the providers scoped to a single ContextService instance.
    public final class ContextServiceSubcomponentImpl implements ContextServiceSubcomponent {

        /**
         * Only wires the provider graph; this constructor itself calls get() on nothing. Copying a
         * field into a local copies the reference it holds at that moment, so each provider must
         * be assigned above every line that reads it. Moving an assignment below its first use
         * would pass null into that factory. Wrapping in DoubleCheck.provider caches one instance
         * per subcomponent, made on the first get() under a lock, so two threads asking at once
         * still get one instance. If creation throws, nothing is cached and the next get() tries
         * again. Factories left unwrapped get no caching from this component.
         */
        public ContextServiceSubcomponentImpl(ContextServiceModule module, ContextService service, ContextServiceSubcomponentBuilder builder) {
            contextServiceModule = module;
            Provider<Application> applicationLocal = AppComponent2.this.applicationProvider;
            // Not wrapped in DoubleCheck. The only reader here is deviceInfo, which is cached, so
            // deviceInfo's factory runs at most once per subcomponent.
            this.packageInfoProvider = new ContextServiceModule_ProvidePackageInfoFactory(module, applicationLocal);
            Provider<Context> contextLocal = AppComponent2.this.context;
            // Raw Provider locals like this one go into typed factory parameters with only an
            // unchecked warning. A wrong or swapped argument of this kind still compiles.
            Provider packageInfoLocal = this.packageInfoProvider;
            deviceInfoProvider = DoubleCheck.provider(new ContextServiceModule_ProvideDeviceInfoFactory(module, contextLocal, packageInfoLocal));
            Provider<Context> contextLocal2 = AppComponent2.this.context;
            connectivityProvider = DoubleCheck.provider(new ContextServiceModule_ProvideConnectivityFactory(module, contextLocal2));
            Provider sharedPreferencesLocal = AppComponent2.getSharedPreferencesProvider(AppComponent2.this);
            // Neither the repository nor the observer built from it on the next assignment is
            // wrapped in DoubleCheck. Any sharing of one instance between consumers depends on the
            // factory, not on this component.
            settingsRepositoryProvider = new ContextServiceModule_ProvideSettingsRepositoryFactory(module, sharedPreferencesLocal);
            Provider<SettingsRepository> settingsRepositoryLocal = settingsRepositoryProvider;
            settingsObserverProvider = new ContextServiceModule_ProvideSettingsObserverFactory(module, settingsRepositoryLocal);
            Provider<RoutingEngine> routingEngineLocal = AppComponent2.this.routingEngineProvider;
            // Unwrapped as well, yet read by routeLayer, mapController, poiSearch,
            // navigationSession and routeOverlay. This component does not make them share a
            // RouteController.
            this.routeControllerProvider = new ContextServiceModule_ProvideRouteControllerFactory(module, routingEngineLocal);
            // component2 through component31 all name AppComponent2.this. The numbering carries no
            // meaning; each reads the same outer fields.
            AppComponent2 component2 = AppComponent2.this;
            Provider<Context> contextLocal3 = component2.context;
            Provider<PreferenceStore> preferenceStoreLocal = component2.preferenceStoreProvider;
            // Cached per subcomponent. navigationSession and mainController receive this same
            // provider, so both get one TrafficService within a subcomponent.
            trafficServiceProvider = DoubleCheck.provider(new ContextServiceModule_ProvideTrafficServiceFactory(module, contextLocal3, preferenceStoreLocal));
            Provider<LocationSource> locationSourceLocal = AppComponent2.this.locationSourceProvider;
            // One cached GpsService per subcomponent, shared by routeManager, navigationSession
            // and mainController.
            gpsServiceProvider = DoubleCheck.provider(new ContextServiceModule_ProvideGpsServiceFactory(module, locationSourceLocal));
            Provider<RoutingEngine> routingEngineLocal2 = AppComponent2.this.routingEngineProvider;
            mapRendererProvider = DoubleCheck.provider(new ContextServiceModule_ProvideMapRendererFactory(module, routingEngineLocal2));
            Provider<RouteController> routeControllerLocal = this.routeControllerProvider;
            Provider mapDataLocal = AppComponent2.getMapDataProvider(AppComponent2.this);
            Provider<PositionTracker> positionTrackerLocal = AppComponent2.this.positionTrackerProvider;
            // Must be assigned before mapController, which takes routeLayerProvider as an
            // argument.
            routeLayerProvider = DoubleCheck.provider(new ContextServiceModule_ProvideRouteLayerFactory(module, routeControllerLocal, mapDataLocal, positionTrackerLocal));
            // Depends on nothing but the module, so its position only has to precede
            // mapController.
            tileCacheProvider = DoubleCheck.provider(new ContextServiceModule_ProvideTileCacheFactory(module));
            Provider<PreferenceStore> preferenceStoreLocal2 = AppComponent2.this.preferenceStoreProvider;
            poiLayerProvider = DoubleCheck.provider(new ContextServiceModule_ProvidePoiLayerFactory(module, preferenceStoreLocal2));
            Provider<RoutingEngine> routingEngineLocal3 = AppComponent2.this.routingEngineProvider;
            trafficLayerProvider = DoubleCheck.provider(new ContextServiceModule_ProvideTrafficLayerFactory(module, routingEngineLocal3));
            Provider<PreferenceStore> preferenceStoreLocal3 = AppComponent2.this.preferenceStoreProvider;
            statsCollectorProvider = DoubleCheck.provider(new ContextServiceModule_ProvideStatsCollectorFactory(module, preferenceStoreLocal3));
            AppComponent2 component3 = AppComponent2.this;
            Provider<RoutingEngine> routingEngineLocal4 = component3.routingEngineProvider;
            Provider<RouteController> routeControllerLocal2 = this.routeControllerProvider;
            Provider<Context> contextLocal4 = component3.context;
            Provider<PreferenceStore> preferenceStoreLocal4 = component3.preferenceStoreProvider;
            Provider<MapRenderer> mapRendererLocal = mapRendererProvider;
            Provider<RouteLayer> routeLayerLocal = routeLayerProvider;
            Provider<TileCache> tileCacheLocal = tileCacheProvider;
            Provider<PoiLayer> poiLayerLocal = poiLayerProvider;
            Provider<TrafficLayer> trafficLayerLocal = trafficLayerProvider;
            Provider<StatsCollector> statsCollectorLocal = statsCollectorProvider;
            Provider mapDataLocal2 = AppComponent2.getMapDataProvider(component3);
            Provider<PositionTracker> positionTrackerLocal2 = AppComponent2.this.positionTrackerProvider;
            // Takes 12 providers after the module, positionally. It must stay below mapRenderer,
            // routeLayer, tileCache, poiLayer, trafficLayer and statsCollector, all of which it
            // reads.
            this.mapControllerProvider = DoubleCheck.provider(new ContextServiceModule_ProvideMapControllerFactory(module, routingEngineLocal4, routeControllerLocal2, contextLocal4, preferenceStoreLocal4, mapRendererLocal, routeLayerLocal, tileCacheLocal, poiLayerLocal, trafficLayerLocal, statsCollectorLocal, mapDataLocal2, positionTrackerLocal2));
            clockServiceProvider = DoubleCheck.provider(new ContextServiceModule_ProvideClockServiceFactory(module));
            timerServiceProvider = DoubleCheck.provider(new ContextServiceModule_ProvideTimerServiceFactory(module));
            Provider<GpsService> gpsServiceLocal = gpsServiceProvider;
            Provider<MapController> mapControllerLocal = this.mapControllerProvider;
            Provider<ClockService> clockServiceLocal = clockServiceProvider;
            Provider<TimerService> timerServiceLocal = timerServiceProvider;
            Provider<Resources> resourcesLocal = AppComponent2.this.resources;
            Provider<SettingsRepository> settingsRepositoryLocal2 = settingsRepositoryProvider;
            // Reads mapController, clockService and timerService, so it has to follow all three.
            routeManagerProvider = DoubleCheck.provider(new ContextServiceModule_ProvideRouteManagerFactory(module, gpsServiceLocal, mapControllerLocal, clockServiceLocal, timerServiceLocal, resourcesLocal, settingsRepositoryLocal2));
            sessionStoreProvider = DoubleCheck.provider(new ContextServiceModule_ProvideSessionStoreFactory(module));
            fileStorageProvider = DoubleCheck.provider(new ContextServiceModule_ProvideFileStorageFactory(module));
            Provider<FileStorage> fileStorageLocal = fileStorageProvider;
            sessionRecorderProvider = DoubleCheck.provider(new ContextServiceModule_ProvideSessionRecorderFactory(module, fileStorageLocal));
            networkServiceProvider = DoubleCheck.provider(new ContextServiceModule_ProvideNetworkServiceFactory(module));
            Provider<NetworkService> networkServiceLocal = networkServiceProvider;
            routeDownloaderProvider = DoubleCheck.provider(new ContextServiceModule_ProvideRouteDownloaderFactory(module, networkServiceLocal));
            warningFilterProvider = DoubleCheck.provider(new ContextServiceModule_ProvideWarningFilterFactory(module));
            speedWarningProvider = DoubleCheck.provider(new ContextServiceModule_ProvideSpeedWarningFactory(module));
            cameraWarningProvider = DoubleCheck.provider(new ContextServiceModule_ProvideCameraWarningFactory(module));
            Provider<SpeedWarning> speedWarningLocal = speedWarningProvider;
            Provider<CameraWarning> cameraWarningLocal = cameraWarningProvider;
            Provider<WarningFilter> warningFilterLocal = warningFilterProvider;
            // warningManager and guidanceEngine receive the same cached warningFilter provider, so
            // both see one WarningFilter within a subcomponent.
            warningManagerProvider = DoubleCheck.provider(new ContextServiceModule_ProvideWarningManagerFactory(module, speedWarningLocal, cameraWarningLocal, warningFilterLocal));
            Provider<WarningFilter> warningFilterLocal2 = warningFilterProvider;
            Provider<WarningManager> warningManagerLocal = warningManagerProvider;
            // Must follow warningManager; poiAlerts in turn reads this provider.
            guidanceEngineProvider = DoubleCheck.provider(new ContextServiceModule_ProvideGuidanceEngineFactory(module, warningFilterLocal2, warningManagerLocal));
            Provider<RouteController> routeControllerLocal3 = this.routeControllerProvider;
            Provider<TrafficLayer> trafficLayerLocal2 = trafficLayerProvider;
            poiSearchProvider = DoubleCheck.provider(new ContextServiceModule_ProvidePoiSearchFactory(module, routeControllerLocal3, trafficLayerLocal2));
            Provider<PoiSearch> poiSearchLocal = poiSearchProvider;
            // Unwrapped, but its input is the cached poiSearch provider, so whatever it obtains
            // from poiSearchLocal is the one PoiSearch of this subcomponent.
            poiSearchResultsProvider = new ContextServiceModule_ProvidePoiSearchResultsFactory(module, poiSearchLocal);
            Provider<RoutingEngine> routingEngineLocal5 = AppComponent2.this.routingEngineProvider;
            Provider<GuidanceEngine> guidanceEngineLocal = guidanceEngineProvider;
            Provider<PoiSearchResults> poiSearchResultsLocal = poiSearchResultsProvider;
            // Reads guidanceEngine and poiSearchResults, so it must stay below both.
            poiAlertsProvider = DoubleCheck.provider(new ContextServiceModule_ProvidePoiAlertsFactory(module, routingEngineLocal5, guidanceEngineLocal, poiSearchResultsLocal));
            feedbackSenderProvider = DoubleCheck.provider(new ContextServiceModule_ProvideFeedbackSenderFactory(module));
            locationFilterProvider = DoubleCheck.provider(new ContextServiceModule_ProvideLocationFilterFactory(module));
            AppComponent2 component4 = AppComponent2.this;
            Provider<LocationSource> locationSourceLocal2 = component4.locationSourceProvider;
            Provider<ConnectionManager> connectionManagerLocal = component4.connectionManagerProvider;
            Provider<LocationFilter> locationFilterLocal = locationFilterProvider;
            // Must follow locationFilter. The cached PositionMatcher is shared by
            // navigationSession and positionSource.
            positionMatcherProvider = DoubleCheck.provider(new ContextServiceModule_ProvidePositionMatcherFactory(module, locationSourceLocal2, connectionManagerLocal, locationFilterLocal));
            locationHistoryProvider = DoubleCheck.provider(new ContextServiceModule_ProvideLocationHistoryFactory(module));
            AppComponent2 component5 = AppComponent2.this;
            Provider<Context> contextLocal5 = component5.context;
            Provider<PreferenceStore> preferenceStoreLocal5 = component5.preferenceStoreProvider;
            tripTrackerProvider = DoubleCheck.provider(new ContextServiceModule_ProvideTripTrackerFactory(module, contextLocal5, preferenceStoreLocal5));
            displayStateProvider = DoubleCheck.provider(new ContextServiceModule_ProvideDisplayStateFactory(module));
            AppComponent2 component6 = AppComponent2.this;
            Provider<ConfigStore> configStoreLocal = component6.configStoreProvider;
            Provider<ShortcutRegistry> shortcutRegistryLocal = component6.shortcutRegistryProvider;
            // Unwrapped; navigationSession receives this provider uncached.
            shortcutControllerProvider = new ContextServiceModule_ProvideShortcutControllerFactory(module, configStoreLocal, shortcutRegistryLocal);
            laneAssistantProvider = DoubleCheck.provider(new ContextServiceModule_ProvideLaneAssistantFactory(module));
            AppComponent2 component7 = AppComponent2.this;
            Provider<Context> contextLocal6 = component7.context;
            Provider analyticsLocal = AppComponent2.getAnalyticsProvider(component7);
            Provider<TripUploader> tripUploaderLocal = AppComponent2.this.tripUploaderProvider;
            // Must precede navigationSession, which takes sessionSyncProvider.
            sessionSyncProvider = DoubleCheck.provider(new ContextServiceModule_ProvideSessionSyncFactory(module, contextLocal6, analyticsLocal, tripUploaderLocal));
            AppComponent2 component8 = AppComponent2.this;
            Provider<Context> contextLocal7 = component8.context;
            Provider<PreferenceStore> preferenceStoreLocal6 = component8.preferenceStoreProvider;
            Provider<EngineConfig> engineConfigLocal = component8.engineConfigProvider;
            Provider<SettingsObserver> settingsObserverLocal = settingsObserverProvider;
            Provider<Engine> engineLocal = component8.engineProvider;
            Provider<RouteController> routeControllerLocal4 = this.routeControllerProvider;
            Provider<ServiceRegistry> serviceRegistryLocal = component8.serviceRegistryProvider;
            Provider<ConnectionManager> connectionManagerLocal2 = component8.connectionManagerProvider;
            Provider dispatcherLocal = AppComponent2.getDispatcherProvider(component8);
            Provider<TrafficService> trafficServiceLocal = trafficServiceProvider;
            Provider<GpsService> gpsServiceLocal2 = gpsServiceProvider;
            Provider<RouteManager> routeManagerLocal = routeManagerProvider;
            Provider<SessionStore> sessionStoreLocal = sessionStoreProvider;
            Provider<SessionRecorder> sessionRecorderLocal = sessionRecorderProvider;
            Provider<NetworkService> networkServiceLocal2 = networkServiceProvider;
            Provider<RouteDownloader> routeDownloaderLocal = routeDownloaderProvider;
            Provider<PoiAlerts> poiAlertsLocal = poiAlertsProvider;
            Provider<FeedbackSender> feedbackSenderLocal = feedbackSenderProvider;
            Provider<PositionMatcher> positionMatcherLocal = positionMatcherProvider;
            AppComponent2 component9 = AppComponent2.this;
            Provider<UserProfile> userProfileLocal = component9.userProfileProvider;
            Provider<LocationHistory> locationHistoryLocal = locationHistoryProvider;
            Provider<TripTracker> tripTrackerLocal = tripTrackerProvider;
            Provider<StatsCollector> statsCollectorLocal2 = statsCollectorProvider;
            Provider<DisplayState> displayStateLocal = displayStateProvider;
            Provider<LocationPermissions> locationPermissionsLocal = component9.locationPermissionsProvider;
            Provider<ShortcutController> shortcutControllerLocal = shortcutControllerProvider;
            Provider<PositionTracker> positionTrackerLocal3 = component9.positionTrackerProvider;
            Provider<LaneAssistant> laneAssistantLocal = laneAssistantProvider;
            Provider analyticsLocal2 = AppComponent2.getAnalyticsProvider(component9);
            AppComponent2 component10 = AppComponent2.this;
            Provider<TripUploader> tripUploaderLocal2 = component10.tripUploaderProvider;
            Provider<SessionSync> sessionSyncLocal = sessionSyncProvider;
            Provider licenseCheckLocal = AppComponent2.getLicenseCheckProvider(component10);
            // Receives 32 providers after the module, in the factory's parameter order.
            // dispatcher, analytics and licenseCheck are raw Providers and would compile in any
            // raw slot, so the order must match the factory exactly. It must stay below
            // sessionSync, positionMatcher, poiAlerts, routeManager and every other provider it
            // reads.
            navigationSessionProvider = DoubleCheck.provider(new ContextServiceModule_ProvideNavigationSessionFactory(module, contextLocal7, preferenceStoreLocal6, engineConfigLocal, settingsObserverLocal, engineLocal, routeControllerLocal4, serviceRegistryLocal, connectionManagerLocal2, dispatcherLocal, trafficServiceLocal, gpsServiceLocal2, routeManagerLocal, sessionStoreLocal, sessionRecorderLocal, networkServiceLocal2,
                    routeDownloaderLocal, poiAlertsLocal, feedbackSenderLocal, positionMatcherLocal, userProfileLocal, locationHistoryLocal, tripTrackerLocal, statsCollectorLocal2, displayStateLocal, locationPermissionsLocal, shortcutControllerLocal, positionTrackerLocal3, laneAssistantLocal, analyticsLocal2, tripUploaderLocal2, sessionSyncLocal, licenseCheckLocal));
            AppComponent2 component11 = AppComponent2.this;
            Provider<Context> contextLocal8 = component11.context;
            Provider<IntentSettings> intentSettingsLocal = component11.intentSettingsProvider;
            // Must precede motionDetector, searchHistory and mainController, which all read
            // intentHandlerProvider.
            intentHandlerProvider = DoubleCheck.provider(new ContextServiceModule_ProvideIntentHandlerFactory(module, contextLocal8, intentSettingsLocal));
            Provider<RouteController> routeControllerLocal5 = this.routeControllerProvider;
            Provider<TrafficLayer> trafficLayerLocal3 = trafficLayerProvider;
            routeOverlayProvider = DoubleCheck.provider(new ContextServiceModule_ProvideRouteOverlayFactory(module, routeControllerLocal5, trafficLayerLocal3));
            satelliteStatusProvider = DoubleCheck.provider(new ContextServiceModule_ProvideSatelliteStatusFactory(module));
            Provider<SatelliteStatus> satelliteStatusLocal = satelliteStatusProvider;
            // Must follow satelliteStatus. The cached FixMonitor is shared by positionSource,
            // displayController and locationController.
            fixMonitorProvider = DoubleCheck.provider(new ContextServiceModule_ProvideFixMonitorFactory(module, satelliteStatusLocal));
            Provider<SatelliteStatus> satelliteStatusLocal2 = satelliteStatusProvider;
            AppComponent2 component12 = AppComponent2.this;
            Provider<WarningSettings> warningSettingsLocal = component12.warningSettingsProvider;
            Provider<LaneAssistant> laneAssistantLocal2 = laneAssistantProvider;
            Provider<PositionTracker> positionTrackerLocal4 = component12.positionTrackerProvider;
            Provider<FixMonitor> fixMonitorLocal = fixMonitorProvider;
            Provider<PositionMatcher> positionMatcherLocal2 = positionMatcherProvider;
            Provider<DisplayState> displayStateLocal2 = displayStateProvider;
            Provider<LocationLogger> locationLoggerLocal = component12.locationLoggerProvider;
            Provider<MockLocationSource> mockLocationLocal = component12.mockLocationProvider;
            // Reuses the cached satelliteStatus, laneAssistant, fixMonitor, positionMatcher and
            // displayState providers. Its instances are the same ones handed to the other
            // consumers of those providers in this subcomponent.
            positionSourceProvider = DoubleCheck.provider(new ContextServiceModule_ProvidePositionSourceFactory(module, satelliteStatusLocal2, warningSettingsLocal, laneAssistantLocal2, positionTrackerLocal4, fixMonitorLocal, positionMatcherLocal2, displayStateLocal2, locationLoggerLocal, mockLocationLocal));
            Provider<IntentHandler> intentHandlerLocal = intentHandlerProvider;
            Provider<PreferenceStore> preferenceStoreLocal7 = AppComponent2.this.preferenceStoreProvider;
            motionDetectorProvider = DoubleCheck.provider(new ContextServiceModule_ProvideMotionDetectorFactory(module, intentHandlerLocal, preferenceStoreLocal7));
            Provider<MotionDetector> motionDetectorLocal = motionDetectorProvider;
            // Reads motionDetector, so it must follow it; mainController reads this provider in
            // turn.
            drivingDetectorProvider = DoubleCheck.provider(new ContextServiceModule_ProvideDrivingDetectorFactory(module, motionDetectorLocal));
            Provider<PreferenceStore> preferenceStoreLocal8 = AppComponent2.this.preferenceStoreProvider;
            Provider<IntentHandler> intentHandlerLocal2 = intentHandlerProvider;
            searchHistoryProvider = DoubleCheck.provider(new ContextServiceModule_ProvideSearchHistoryFactory(module, preferenceStoreLocal8, intentHandlerLocal2));
            responseCacheProvider = DoubleCheck.provider(new ContextServiceModule_ProvideResponseCacheFactory(module));
            Provider<NavigationSession> navigationSessionLocal = navigationSessionProvider;
            // Reads navigationSession, so it cannot move above that assignment. displayController
            // in turn reads sessionStats.
            sessionStatsProvider = DoubleCheck.provider(new ContextServiceModule_ProvideSessionStatsFactory(module, navigationSessionLocal));
            AppComponent2 component13 = AppComponent2.this;
            Provider<LicenseManager> licenseManagerLocal = component13.licenseManagerProvider;
            Provider<ResponseCache> responseCacheLocal = responseCacheProvider;
            Provider<DisplayMode> displayModeLocal = component13.displayModeProvider;
            Provider<DisplayState> displayStateLocal3 = displayStateProvider;
            Provider<PositionTracker> positionTrackerLocal5 = component13.positionTrackerProvider;
            Provider<WarningSettings> warningSettingsLocal2 = component13.warningSettingsProvider;
            Provider<FixMonitor> fixMonitorLocal2 = fixMonitorProvider;
            Provider<SessionStats> sessionStatsLocal = sessionStatsProvider;
            Provider<RouteHistory> routeHistoryLocal = component13.routeHistoryProvider;
            // Must follow sessionStats and responseCache. It shares the cached fixMonitor and
            // displayState with positionSource.
            displayControllerProvider = DoubleCheck.provider(new ContextServiceModule_ProvideDisplayControllerFactory(module, licenseManagerLocal, responseCacheLocal, displayModeLocal, displayStateLocal3, positionTrackerLocal5, warningSettingsLocal2, fixMonitorLocal2, sessionStatsLocal, routeHistoryLocal));
            AppComponent2 component14 = AppComponent2.this;
            Provider<TrafficView> trafficViewLocal = component14.trafficViewProvider;
            Provider<Context> contextLocal9 = component14.context;
            Provider<Resources> resourcesLocal2 = component14.resources;
            Provider<PreferenceStore> preferenceStoreLocal9 = component14.preferenceStoreProvider;
            Provider<SettingsRepository> settingsRepositoryLocal3 = settingsRepositoryProvider;
            Provider<EngineConfig> engineConfigLocal2 = component14.engineConfigProvider;
            Provider<LocationSource> locationSourceLocal3 = component14.locationSourceProvider;
            Provider<LicenseManager> licenseManagerLocal2 = component14.licenseManagerProvider;
            Provider<RoutingEngine> routingEngineLocal6 = component14.routingEngineProvider;
            Provider crashReporterLocal = AppComponent2.getCrashReporterProvider(component14);
            AppComponent2 component15 = AppComponent2.this;
            Provider<EngineState> engineStateLocal = component15.engineStateProvider;
            Provider<DownloadService> downloadServiceLocal = component15.downloadServiceProvider;
            Provider<NavigationSession> navigationSessionLocal2 = navigationSessionProvider;
            Provider<ConnectionManager> connectionManagerLocal3 = component15.connectionManagerProvider;
            Provider<ServiceRegistry> serviceRegistryLocal2 = component15.serviceRegistryProvider;
            Provider dispatcherLocal2 = AppComponent2.getDispatcherProvider(component15);
            Provider<TrafficService> trafficServiceLocal2 = trafficServiceProvider;
            Provider<GpsService> gpsServiceLocal3 = gpsServiceProvider;
            Provider<RouteManager> routeManagerLocal2 = routeManagerProvider;
            Provider<TrafficLayer> trafficLayerLocal4 = trafficLayerProvider;
            Provider<MapController> mapControllerLocal2 = this.mapControllerProvider;
            Provider<NetworkService> networkServiceLocal3 = networkServiceProvider;
            Provider<RouteDownloader> routeDownloaderLocal2 = routeDownloaderProvider;
            Provider<PoiSearch> poiSearchLocal2 = poiSearchProvider;
            Provider<PoiAlerts> poiAlertsLocal2 = poiAlertsProvider;
            Provider<FileStorage> fileStorageLocal2 = fileStorageProvider;
            Provider remoteConfigLocal = AppComponent2.getRemoteConfigProvider(AppComponent2.this);
            AppComponent2 component16 = AppComponent2.this;
            Provider<AddressResolver> addressResolverLocal = component16.addressResolverProvider;
            Provider<IntentHandler> intentHandlerLocal3 = intentHandlerProvider;
            Provider accountStateLocal = AppComponent2.getAccountStateProvider(component16);
            Provider<RouteOverlay> routeOverlayLocal = routeOverlayProvider;
            AppComponent2 component17 = AppComponent2.this;
            Provider<PurchaseRepository> purchaseRepositoryLocal = component17.purchaseRepositoryProvider;
            Provider<AccountManager> accountManagerLocal = component17.accountManagerProvider;
            Provider<RoutePlanner> routePlannerLocal = component17.routePlannerProvider;
            Provider<RouteHistory> routeHistoryLocal2 = component17.routeHistoryProvider;
            Provider<PositionSource> positionSourceLocal = positionSourceProvider;
            Provider<DrivingDetector> drivingDetectorLocal = drivingDetectorProvider;
            Provider<SearchHistory> searchHistoryLocal = searchHistoryProvider;
            Provider<DisplayController> displayControllerLocal = displayControllerProvider;
            Provider<ResponseCache> responseCacheLocal2 = responseCacheProvider;
            Provider<DialogManager> dialogManagerLocal = component17.dialogManagerProvider;
            Provider<MessageService> messageServiceLocal = component17.messageServiceProvider;
            Provider<UpdateService> updateServiceLocal = component17.updateServiceProvider;
            Provider<RouteStore> routeStoreLocal = component17.routeStoreProvider;
            Provider<SyncService> syncServiceLocal = component17.syncServiceProvider;
            Provider<AudioChannel> audioChannelLocal = component17.audioChannelProvider;
            Provider telemetryLocal = AppComponent2.getTelemetryProvider(component17);
            // Takes 47 providers after the module, positionally. Among them are navigationSession,
            // displayController, positionSource, drivingDetector, searchHistory, routeOverlay and
            // intentHandler, so it must stay below all of them. crashReporter, dispatcher,
            // remoteConfig, accountState and telemetry are raw Providers, so a misplaced one would
            // still compile.
            mainControllerProvider = DoubleCheck.provider(new ContextServiceModule_ProvideMainControllerFactory(module, trafficViewLocal, contextLocal9, resourcesLocal2, preferenceStoreLocal9, settingsRepositoryLocal3, engineConfigLocal2, locationSourceLocal3, licenseManagerLocal2, routingEngineLocal6, crashReporterLocal, engineStateLocal, downloadServiceLocal, navigationSessionLocal2, connectionManagerLocal3, serviceRegistryLocal2,
                    dispatcherLocal2, trafficServiceLocal2, gpsServiceLocal3, routeManagerLocal2, trafficLayerLocal4, mapControllerLocal2, networkServiceLocal3, routeDownloaderLocal2, poiSearchLocal2, poiAlertsLocal2, fileStorageLocal2, remoteConfigLocal, addressResolverLocal, intentHandlerLocal3, accountStateLocal, routeOverlayLocal, purchaseRepositoryLocal, accountManagerLocal, routePlannerLocal, routeHistoryLocal2,
                    positionSourceLocal, drivingDetectorLocal, searchHistoryLocal, displayControllerLocal, responseCacheLocal2, dialogManagerLocal, messageServiceLocal, updateServiceLocal, routeStoreLocal, syncServiceLocal, audioChannelLocal, telemetryLocal));
            vibratorProvider = DoubleCheck.provider(new ContextServiceModule_ProvideVibratorFactory(module));
            AppComponent2 component18 = AppComponent2.this;
            Provider<Context> contextLocal10 = component18.context;
            Provider<AccountService> accountServiceLocal = component18.accountServiceProvider;
            Provider<AppSettings> appSettingsLocal = component18.appSettingsProvider;
            Provider<FeatureFlags> featureFlagsLocal = component18.featureFlagsProvider;
            // Must precede purchaseController, which reads loginManagerProvider.
            loginManagerProvider = DoubleCheck.provider(new ContextServiceModule_ProvideLoginManagerFactory(module, contextLocal10, accountServiceLocal, appSettingsLocal, featureFlagsLocal));
            AppComponent2 component19 = AppComponent2.this;
            Provider<AddressResolver> addressResolverLocal2 = component19.addressResolverProvider;
            Provider<PurchaseRepository> purchaseRepositoryLocal2 = component19.purchaseRepositoryProvider;
            // getBillingClientProvider is called again for voiceManager. Each caller passes the
            // result of its own call.
            Provider billingClientLocal = AppComponent2.getBillingClientProvider(component19);
            AppComponent2 component20 = AppComponent2.this;
            Provider<ProductRepository> productRepositoryLocal = component20.productRepositoryProvider;
            Provider<AudioController> audioControllerLocal = component20.audioControllerProvider;
            Provider<NoticeManager> noticeManagerLocal = component20.noticeManagerProvider;
            Provider<FeatureFlags> featureFlagsLocal2 = component20.featureFlagsProvider;
            Provider<LoginManager> loginManagerLocal = loginManagerProvider;
            Provider<ProfileStore> profileStoreLocal = component20.profileStoreProvider;
            purchaseControllerProvider = DoubleCheck.provider(new ContextServiceModule_ProvidePurchaseControllerFactory(module, addressResolverLocal2, purchaseRepositoryLocal2, billingClientLocal, productRepositoryLocal, audioControllerLocal, noticeManagerLocal, featureFlagsLocal2, loginManagerLocal, profileStoreLocal));
            AppComponent2 component21 = AppComponent2.this;
            Provider<Context> contextLocal11 = component21.context;
            Provider audioFocusLocal = AppComponent2.getAudioFocusProvider(component21);
            soundPlayerProvider = DoubleCheck.provider(new ContextServiceModule_ProvideSoundPlayerFactory(module, contextLocal11, audioFocusLocal));
            // Unwrapped. Its only reader here is the cached speechSynthesizer, whose factory runs
            // at most once per subcomponent.
            this.speechEngineProvider = new ContextServiceModule_ProvideSpeechEngineFactory(module);
            Provider<Context> contextLocal12 = AppComponent2.this.context;
            Provider<SpeechEngine> speechEngineLocal = this.speechEngineProvider;
            speechSynthesizerProvider = DoubleCheck.provider(new ContextServiceModule_ProvideSpeechSynthesizerFactory(module, contextLocal12, speechEngineLocal));
            Provider<Context> contextLocal13 = AppComponent2.this.context;
            Provider<SoundPlayer> soundPlayerLocal = soundPlayerProvider;
            Provider<SpeechSynthesizer> speechSynthesizerLocal = speechSynthesizerProvider;
            // Reads soundPlayer and speechSynthesizer, so both must be assigned above.
            voiceOutputProvider = DoubleCheck.provider(new ContextServiceModule_ProvideVoiceOutputFactory(module, contextLocal13, soundPlayerLocal, speechSynthesizerLocal));
            Provider<AccountService> accountServiceLocal2 = AppComponent2.this.accountServiceProvider;
            accountSyncProvider = DoubleCheck.provider(new ContextServiceModule_ProvideAccountSyncFactory(module, accountServiceLocal2));
            AppComponent2 component22 = AppComponent2.this;
            Provider<FeatureFlags> featureFlagsLocal3 = component22.featureFlagsProvider;
            Provider<Context> contextLocal14 = component22.context;
            featureReporterProvider = DoubleCheck.provider(new ContextServiceModule_ProvideFeatureReporterFactory(module, featureFlagsLocal3, contextLocal14));
            Provider<NmeaListener> nmeaListenerLocal = AppComponent2.this.nmeaListenerProvider;
            // Must precede locationController, which reads gpsStatusProvider together with the
            // shared fixMonitor.
            gpsStatusProvider = DoubleCheck.provider(new ContextServiceModule_ProvideGpsStatusFactory(module, nmeaListenerLocal));
            AppComponent2 component23 = AppComponent2.this;
            Provider<PreferenceStore> preferenceStoreLocal10 = component23.preferenceStoreProvider;
            Provider<PositionTracker> positionTrackerLocal6 = component23.positionTrackerProvider;
            Provider<WarningSettings> warningSettingsLocal3 = component23.warningSettingsProvider;
            Provider<FixMonitor> fixMonitorLocal3 = fixMonitorProvider;
            Provider<GpsStatus> gpsStatusLocal = gpsStatusProvider;
            locationControllerProvider = DoubleCheck.provider(new ContextServiceModule_ProvideLocationControllerFactory(module, preferenceStoreLocal10, positionTrackerLocal6, warningSettingsLocal3, fixMonitorLocal3, gpsStatusLocal));
            AppComponent2 component24 = AppComponent2.this;
            Provider<Context> contextLocal15 = component24.context;
            Provider<AppSettings> appSettingsLocal2 = component24.appSettingsProvider;
            Provider<ProfileStore> profileStoreLocal2 = component24.profileStoreProvider;
            Provider<ConfigStore> configStoreLocal2 = component24.configStoreProvider;
            Provider<MockConfig> mockConfigLocal = component24.mockConfigProvider;
            debugSettingsProvider = DoubleCheck.provider(new ContextServiceModule_ProvideDebugSettingsFactory(module, contextLocal15, appSettingsLocal2, profileStoreLocal2, configStoreLocal2, mockConfigLocal));
            AppComponent2 component25 = AppComponent2.this;
            Provider<Context> contextLocal16 = component25.context;
            Provider<ProfileStore> profileStoreLocal3 = component25.profileStoreProvider;
            profileManagerProvider = DoubleCheck.provider(new ContextServiceModule_ProvideProfileManagerFactory(module, contextLocal16, profileStoreLocal3));
            AppComponent2 component26 = AppComponent2.this;
            Provider<Context> contextLocal17 = component26.context;
            Provider<PreferenceStore> preferenceStoreLocal11 = component26.preferenceStoreProvider;
            Provider<TrafficView> trafficViewLocal2 = component26.trafficViewProvider;
            trafficOverlayProvider = DoubleCheck.provider(new ContextServiceModule_ProvideTrafficOverlayFactory(module, contextLocal17, preferenceStoreLocal11, trafficViewLocal2));
            Provider<TrafficView> trafficViewLocal3 = AppComponent2.this.trafficViewProvider;
            trafficNotifierProvider = DoubleCheck.provider(new ContextServiceModule_ProvideTrafficNotifierFactory(module, trafficViewLocal3));
            AppComponent2 component27 = AppComponent2.this;
            Provider<Context> contextLocal18 = component27.context;
            Provider<TrafficView> trafficViewLocal4 = component27.trafficViewProvider;
            Provider<TrafficOverlay> trafficOverlayLocal = trafficOverlayProvider;
            Provider<TrafficNotifier> trafficNotifierLocal = trafficNotifierProvider;
            // Reads trafficOverlay and trafficNotifier, so it must follow both.
            trafficAlertsProvider = DoubleCheck.provider(new ContextServiceModule_ProvideTrafficAlertsFactory(module, contextLocal18, trafficViewLocal4, trafficOverlayLocal, trafficNotifierLocal));
            AppComponent2 component28 = AppComponent2.this;
            Provider<Context> contextLocal19 = component28.context;
            Provider<TrafficView> trafficViewLocal5 = component28.trafficViewProvider;
            trafficWidgetProvider = DoubleCheck.provider(new ContextServiceModule_ProvideTrafficWidgetFactory(module, contextLocal19, trafficViewLocal5));
            Provider billingClientLocal2 = AppComponent2.getBillingClientProvider(AppComponent2.this);
            AppComponent2 component29 = AppComponent2.this;
            Provider<PreferenceStore> preferenceStoreLocal12 = component29.preferenceStoreProvider;
            Provider<Context> contextLocal20 = component29.context;
            Provider voiceCatalogLocal = AppComponent2.getVoiceCatalogProvider(component29);
            Provider<AudioController> audioControllerLocal2 = AppComponent2.this.audioControllerProvider;
            voiceManagerProvider = DoubleCheck.provider(new ContextServiceModule_ProvideVoiceManagerFactory(module, billingClientLocal2, preferenceStoreLocal12, contextLocal20, voiceCatalogLocal, audioControllerLocal2));
            voicePlayerProvider = DoubleCheck.provider(new ContextServiceModule_ProvideVoicePlayerFactory(module));
            Provider<VoiceManager> voiceManagerLocal = voiceManagerProvider;
            Provider<VoicePlayer> voicePlayerLocal = voicePlayerProvider;
            AppComponent2 component30 = AppComponent2.this;
            Provider<PreferenceStore> preferenceStoreLocal13 = component30.preferenceStoreProvider;
            Provider<FeatureFlags> featureFlagsLocal4 = component30.featureFlagsProvider;
            Provider<VoiceDownloader> voiceDownloaderLocal = component30.voiceDownloaderProvider;
            Provider voiceCatalogLocal2 = AppComponent2.getVoiceCatalogProvider(component30);
            // Reads voiceManager and voicePlayer, so both must be assigned above.
            voiceSelectorProvider = DoubleCheck.provider(new ContextServiceModule_ProvideVoiceSelectorFactory(module, voiceManagerLocal, voicePlayerLocal, preferenceStoreLocal13, featureFlagsLocal4, voiceDownloaderLocal, voiceCatalogLocal2));
            AppComponent2 component31 = AppComponent2.this;
            Provider<Context> contextLocal21 = component31.context;
            Provider<AppSettings> appSettingsLocal3 = component31.appSettingsProvider;
            Provider<NoticeManager> noticeManagerLocal2 = component31.noticeManagerProvider;
            Provider<IntentSettings> intentSettingsLocal2 = component31.intentSettingsProvider;
            Provider<RoutingEngine> routingEngineLocal7 = component31.routingEngineProvider;
            Provider<PreferenceStore> preferenceStoreLocal14 = component31.preferenceStoreProvider;
            Provider<FeatureFlags> featureFlagsLocal5 = component31.featureFlagsProvider;
            // Nothing in this constructor reads notificationControllerProvider, so this assignment
            // has no ordering constraint beyond its own inputs.
            notificationControllerProvider = DoubleCheck.provider(new ContextServiceModule_ProvideNotificationControllerFactory(module, contextLocal21, appSettingsLocal3, noticeManagerLocal2, intentSettingsLocal2, routingEngineLocal7, preferenceStoreLocal14, featureFlagsLocal5));
        }
    }
}
