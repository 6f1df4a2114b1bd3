package app.injection;

import app.injection.core.sync.SyncPlannerFactory;
import app.injection.guidance.IconSetFactory;

import com.welrira.Application;

/**
 * Holds one injector provider for each activity, service, receiver, widget provider and fragment,
 * plus the application-wide bindings. All of them are wired once, in the constructor.
 */
public final class AppComponent2 implements AppComponent {
    /**
     * applicationProvider below is built from this same instance, so both refer to one
     * Application.
     */
    public final Application application;
    public final AppModule module;
    public r.a.a<MainActivityInjector.Factory> mainActivityInjectorProvider;
    public r.a.a<MapActivityInjector.Factory> mapActivityInjectorProvider;
    public r.a.a<SettingsActivityInjector.Factory> settingsActivityInjectorProvider;
    public r.a.a<SearchActivityInjector.Factory> searchActivityInjectorProvider;
    public r.a.a<RoutePlanningActivityInjector.Factory> routePlanningActivityInjectorProvider;
    public r.a.a<NavigationActivityInjector.Factory> navigationActivityInjectorProvider;
    public r.a.a<FavoritesActivityInjector.Factory> favoritesActivityInjectorProvider;
    public r.a.a<HistoryActivityInjector.Factory> historyActivityInjectorProvider;
    public r.a.a<AccountActivityInjector.Factory> accountActivityInjectorProvider;
    public r.a.a<LoginActivityInjector.Factory> loginActivityInjectorProvider;
    public r.a.a<RegistrationActivityInjector.Factory> registrationActivityInjectorProvider;
    public r.a.a<ShopActivityInjector.Factory> shopActivityInjectorProvider;
    public r.a.a<LicenseActivityInjector.Factory> licenseActivityInjectorProvider;
    public r.a.a<AboutActivityInjector.Factory> aboutActivityInjectorProvider;
    public r.a.a<HelpActivityInjector.Factory> helpActivityInjectorProvider;
    public r.a.a<FeedbackActivityInjector.Factory> feedbackActivityInjectorProvider;
    public r.a.a<VoiceSettingsActivityInjector.Factory> voiceSettingsActivityInjectorProvider;
    public r.a.a<MapSettingsActivityInjector.Factory> mapSettingsActivityInjectorProvider;
    public r.a.a<RouteSettingsActivityInjector.Factory> routeSettingsActivityInjectorProvider;
    public r.a.a<TrafficActivityInjector.Factory> trafficActivityInjectorProvider;
    public r.a.a<PoiActivityInjector.Factory> poiActivityInjectorProvider;
    public r.a.a<PoiDetailsActivityInjector.Factory> poiDetailsActivityInjectorProvider;
    public r.a.a<CategoryActivityInjector.Factory> categoryActivityInjectorProvider;
    public r.a.a<AddressActivityInjector.Factory> addressActivityInjectorProvider;
    public r.a.a<ContactsActivityInjector.Factory> contactsActivityInjectorProvider;
    public r.a.a<WeatherActivityInjector.Factory> weatherActivityInjectorProvider;
    public r.a.a<ParkingActivityInjector.Factory> parkingActivityInjectorProvider;
    public r.a.a<FuelActivityInjector.Factory> fuelActivityInjectorProvider;
    public r.a.a<ChargingActivityInjector.Factory> chargingActivityInjectorProvider;
    public r.a.a<CameraAlertsActivityInjector.Factory> cameraAlertsActivityInjectorProvider;
    public r.a.a<SpeedLimitActivityInjector.Factory> speedLimitActivityInjectorProvider;
    public r.a.a<TripSummaryActivityInjector.Factory> tripSummaryActivityInjectorProvider;
    public r.a.a<TripLogActivityInjector.Factory> tripLogActivityInjectorProvider;
    public r.a.a<ShareActivityInjector.Factory> shareActivityInjectorProvider;
    public r.a.a<NotificationsActivityInjector.Factory> notificationsActivityInjectorProvider;
    public r.a.a<MessagesActivityInjector.Factory> messagesActivityInjectorProvider;
    public r.a.a<ReportActivityInjector.Factory> reportActivityInjectorProvider;
    public r.a.a<DownloadActivityInjector.Factory> downloadActivityInjectorProvider;
    public r.a.a<MapUpdateActivityInjector.Factory> mapUpdateActivityInjectorProvider;
    public r.a.a<WizardActivityInjector.Factory> wizardActivityInjectorProvider;
    public r.a.a<TutorialActivityInjector.Factory> tutorialActivityInjectorProvider;
    public r.a.a<SplashActivityInjector.Factory> splashActivityInjectorProvider;
    public r.a.a<PermissionsActivityInjector.Factory> permissionsActivityInjectorProvider;
    public r.a.a<GpsActivityInjector.Factory> gpsActivityInjectorProvider;
    public r.a.a<BluetoothActivityInjector.Factory> bluetoothActivityInjectorProvider;
    public r.a.a<CarModeActivityInjector.Factory> carModeActivityInjectorProvider;
    public r.a.a<WidgetConfigActivityInjector.Factory> widgetConfigActivityInjectorProvider;
    public r.a.a<ShortcutActivityInjector.Factory> shortcutActivityInjectorProvider;
    public r.a.a<DebugActivityInjector.Factory> debugActivityInjectorProvider;
    public r.a.a<DiagnosticsActivityInjector.Factory> diagnosticsActivityInjectorProvider;
    public r.a.a<PrivacyActivityInjector.Factory> privacyActivityInjectorProvider;
    public r.a.a<TermsActivityInjector.Factory> termsActivityInjectorProvider;
    public r.a.a<PaymentActivityInjector.Factory> paymentActivityInjectorProvider;
    public r.a.a<SubscriptionActivityInjector.Factory> subscriptionActivityInjectorProvider;
    public r.a.a<PromoActivityInjector.Factory> promoActivityInjectorProvider;
    public r.a.a<VoucherActivityInjector.Factory> voucherActivityInjectorProvider;
    public r.a.a<ProfileActivityInjector.Factory> profileActivityInjectorProvider;
    public r.a.a<VehicleActivityInjector.Factory> vehicleActivityInjectorProvider;
    public r.a.a<LanguageActivityInjector.Factory> languageActivityInjectorProvider;
    public r.a.a<UnitsActivityInjector.Factory> unitsActivityInjectorProvider;
    public r.a.a<DisplayActivityInjector.Factory> displayActivityInjectorProvider;
    public r.a.a<SoundActivityInjector.Factory> soundActivityInjectorProvider;
    public r.a.a<BackupActivityInjector.Factory> backupActivityInjectorProvider;
    public r.a.a<RestoreActivityInjector.Factory> restoreActivityInjectorProvider;
    public r.a.a<SyncActivityInjector.Factory> syncActivityInjectorProvider;
    public r.a.a<ImportActivityInjector.Factory> importActivityInjectorProvider;
    public r.a.a<ExportActivityInjector.Factory> exportActivityInjectorProvider;
    public r.a.a<RouteListActivityInjector.Factory> routeListActivityInjectorProvider;
    public r.a.a<RouteDetailsActivityInjector.Factory> routeDetailsActivityInjectorProvider;
    public r.a.a<ManeuverListActivityInjector.Factory> maneuverListActivityInjectorProvider;
    public r.a.a<ItineraryActivityInjector.Factory> itineraryActivityInjectorProvider;
    public r.a.a<WaypointActivityInjector.Factory> waypointActivityInjectorProvider;
    public r.a.a<CoordinatesActivityInjector.Factory> coordinatesActivityInjectorProvider;
    public r.a.a<MapPickerActivityInjector.Factory> mapPickerActivityInjectorProvider;
    public r.a.a<QrCodeActivityInjector.Factory> qrCodeActivityInjectorProvider;
    public r.a.a<DeepLinkActivityInjector.Factory> deepLinkActivityInjectorProvider;
    public r.a.a<NavigationServiceInjector.Factory> navigationServiceInjectorProvider;
    public r.a.a<TrackingServiceInjector.Factory> trackingServiceInjectorProvider;
    public r.a.a<DownloadServiceInjector.Factory> downloadServiceInjectorProvider;
    public r.a.a<SyncServiceInjector.Factory> syncServiceInjectorProvider;
    public r.a.a<SpeechServiceInjector.Factory> speechServiceInjectorProvider;
    public r.a.a<LocationServiceInjector.Factory> locationServiceInjectorProvider;
    public r.a.a<PushServiceInjector.Factory> pushServiceInjectorProvider;
    public r.a.a<MessagingServiceInjector.Factory> messagingServiceInjectorProvider;
    public r.a.a<ReportUploadServiceInjector.Factory> reportUploadServiceInjectorProvider;
    public r.a.a<BootReceiverInjector.Factory> bootReceiverInjectorProvider;
    public r.a.a<ConnectivityReceiverInjector.Factory> connectivityReceiverInjectorProvider;
    public r.a.a<BluetoothReceiverInjector.Factory> bluetoothReceiverInjectorProvider;
    public r.a.a<PowerReceiverInjector.Factory> powerReceiverInjectorProvider;
    public r.a.a<AlarmReceiverInjector.Factory> alarmReceiverInjectorProvider;
    public r.a.a<UpdateReceiverInjector.Factory> updateReceiverInjectorProvider;
    public r.a.a<WidgetProviderInjector.Factory> widgetProviderInjectorProvider;
    public r.a.a<MapFragmentInjector.Factory> mapFragmentInjectorProvider;
    public r.a.a<SearchFragmentInjector.Factory> searchFragmentInjectorProvider;
    public r.a.a<SettingsFragmentInjector.Factory> settingsFragmentInjectorProvider;

    /**
     * Builds the injector providers first and then the application bindings in dependency order.
     * appModule is handed to nearly every factory; IconSetFactory and SyncPlannerFactory are built
     * without it.
     */
    public AppComponent2(AppModule appModule, Application applicationParam, MainActivityInjectorProvider builder) {
        application = applicationParam;
        this.module = appModule;
        // Each injector provider receives this component while the constructor is still running.
        // Every binding field assigned further down, starting with applicationProvider, is still
        // null at this point, so these constructors would see null if they read any of them.
        mainActivityInjectorProvider = new MainActivityInjectorProvider(this);
        mapActivityInjectorProvider = new MapActivityInjectorProvider(this);
        settingsActivityInjectorProvider = new SettingsActivityInjectorProvider(this);
        searchActivityInjectorProvider = new SearchActivityInjectorProvider(this);
        routePlanningActivityInjectorProvider = new RoutePlanningActivityInjectorProvider(this);
        navigationActivityInjectorProvider = new NavigationActivityInjectorProvider(this);
        favoritesActivityInjectorProvider = new FavoritesActivityInjectorProvider(this);
        historyActivityInjectorProvider = new HistoryActivityInjectorProvider(this);
        accountActivityInjectorProvider = new AccountActivityInjectorProvider(this);
        loginActivityInjectorProvider = new LoginActivityInjectorProvider(this);
        registrationActivityInjectorProvider = new RegistrationActivityInjectorProvider(this);
        shopActivityInjectorProvider = new ShopActivityInjectorProvider(this);
        licenseActivityInjectorProvider = new LicenseActivityInjectorProvider(this);
        aboutActivityInjectorProvider = new AboutActivityInjectorProvider(this);
        helpActivityInjectorProvider = new HelpActivityInjectorProvider(this);
        feedbackActivityInjectorProvider = new FeedbackActivityInjectorProvider(this);
        voiceSettingsActivityInjectorProvider = new VoiceSettingsActivityInjectorProvider(this);
        mapSettingsActivityInjectorProvider = new MapSettingsActivityInjectorProvider(this);
        routeSettingsActivityInjectorProvider = new RouteSettingsActivityInjectorProvider(this);
        trafficActivityInjectorProvider = new TrafficActivityInjectorProvider(this);
        poiActivityInjectorProvider = new PoiActivityInjectorProvider(this);
        poiDetailsActivityInjectorProvider = new PoiDetailsActivityInjectorProvider(this);
        categoryActivityInjectorProvider = new CategoryActivityInjectorProvider(this);
        addressActivityInjectorProvider = new AddressActivityInjectorProvider(this);
        contactsActivityInjectorProvider = new ContactsActivityInjectorProvider(this);
        weatherActivityInjectorProvider = new WeatherActivityInjectorProvider(this);
        parkingActivityInjectorProvider = new ParkingActivityInjectorProvider(this);
        fuelActivityInjectorProvider = new FuelActivityInjectorProvider(this);
        chargingActivityInjectorProvider = new ChargingActivityInjectorProvider(this);
        cameraAlertsActivityInjectorProvider = new CameraAlertsActivityInjectorProvider(this);
        speedLimitActivityInjectorProvider = new SpeedLimitActivityInjectorProvider(this);
        tripSummaryActivityInjectorProvider = new TripSummaryActivityInjectorProvider(this);
        tripLogActivityInjectorProvider = new TripLogActivityInjectorProvider(this);
        shareActivityInjectorProvider = new ShareActivityInjectorProvider(this);
        notificationsActivityInjectorProvider = new NotificationsActivityInjectorProvider(this);
        messagesActivityInjectorProvider = new MessagesActivityInjectorProvider(this);
        reportActivityInjectorProvider = new ReportActivityInjectorProvider(this);
        downloadActivityInjectorProvider = new DownloadActivityInjectorProvider(this);
        mapUpdateActivityInjectorProvider = new MapUpdateActivityInjectorProvider(this);
        wizardActivityInjectorProvider = new WizardActivityInjectorProvider(this);
        tutorialActivityInjectorProvider = new TutorialActivityInjectorProvider(this);
        splashActivityInjectorProvider = new SplashActivityInjectorProvider(this);
        permissionsActivityInjectorProvider = new PermissionsActivityInjectorProvider(this);
        gpsActivityInjectorProvider = new GpsActivityInjectorProvider(this);
        bluetoothActivityInjectorProvider = new BluetoothActivityInjectorProvider(this);
        carModeActivityInjectorProvider = new CarModeActivityInjectorProvider(this);
        widgetConfigActivityInjectorProvider = new WidgetConfigActivityInjectorProvider(this);
        shortcutActivityInjectorProvider = new ShortcutActivityInjectorProvider(this);
        debugActivityInjectorProvider = new DebugActivityInjectorProvider(this);
        diagnosticsActivityInjectorProvider = new DiagnosticsActivityInjectorProvider(this);
        privacyActivityInjectorProvider = new PrivacyActivityInjectorProvider(this);
        termsActivityInjectorProvider = new TermsActivityInjectorProvider(this);
        paymentActivityInjectorProvider = new PaymentActivityInjectorProvider(this);
        subscriptionActivityInjectorProvider = new SubscriptionActivityInjectorProvider(this);
        promoActivityInjectorProvider = new PromoActivityInjectorProvider(this);
        voucherActivityInjectorProvider = new VoucherActivityInjectorProvider(this);
        profileActivityInjectorProvider = new ProfileActivityInjectorProvider(this);
        vehicleActivityInjectorProvider = new VehicleActivityInjectorProvider(this);
        languageActivityInjectorProvider = new LanguageActivityInjectorProvider(this);
        unitsActivityInjectorProvider = new UnitsActivityInjectorProvider(this);
        displayActivityInjectorProvider = new DisplayActivityInjectorProvider(this);
        soundActivityInjectorProvider = new SoundActivityInjectorProvider(this);
        backupActivityInjectorProvider = new BackupActivityInjectorProvider(this);
        restoreActivityInjectorProvider = new RestoreActivityInjectorProvider(this);
        syncActivityInjectorProvider = new SyncActivityInjectorProvider(this);
        importActivityInjectorProvider = new ImportActivityInjectorProvider(this);
        exportActivityInjectorProvider = new ExportActivityInjectorProvider(this);
        routeListActivityInjectorProvider = new RouteListActivityInjectorProvider(this);
        routeDetailsActivityInjectorProvider = new RouteDetailsActivityInjectorProvider(this);
        maneuverListActivityInjectorProvider = new ManeuverListActivityInjectorProvider(this);
        itineraryActivityInjectorProvider = new ItineraryActivityInjectorProvider(this);
        waypointActivityInjectorProvider = new WaypointActivityInjectorProvider(this);
        coordinatesActivityInjectorProvider = new CoordinatesActivityInjectorProvider(this);
        mapPickerActivityInjectorProvider = new MapPickerActivityInjectorProvider(this);
        qrCodeActivityInjectorProvider = new QrCodeActivityInjectorProvider(this);
        deepLinkActivityInjectorProvider = new DeepLinkActivityInjectorProvider(this);
        navigationServiceInjectorProvider = new NavigationServiceInjectorProvider(this);
        trackingServiceInjectorProvider = new TrackingServiceInjectorProvider(this);
        downloadServiceInjectorProvider = new DownloadServiceInjectorProvider(this);
        syncServiceInjectorProvider = new SyncServiceInjectorProvider(this);
        speechServiceInjectorProvider = new SpeechServiceInjectorProvider(this);
        locationServiceInjectorProvider = new LocationServiceInjectorProvider(this);
        pushServiceInjectorProvider = new PushServiceInjectorProvider(this);
        messagingServiceInjectorProvider = new MessagingServiceInjectorProvider(this);
        reportUploadServiceInjectorProvider = new ReportUploadServiceInjectorProvider(this);
        bootReceiverInjectorProvider = new BootReceiverInjectorProvider(this);
        connectivityReceiverInjectorProvider = new ConnectivityReceiverInjectorProvider(this);
        bluetoothReceiverInjectorProvider = new BluetoothReceiverInjectorProvider(this);
        powerReceiverInjectorProvider = new PowerReceiverInjectorProvider(this);
        alarmReceiverInjectorProvider = new AlarmReceiverInjectorProvider(this);
        updateReceiverInjectorProvider = new UpdateReceiverInjectorProvider(this);
        widgetProviderInjectorProvider = new WidgetProviderInjectorProvider(this);
        mapFragmentInjectorProvider = new MapFragmentInjectorProvider(this);
        searchFragmentInjectorProvider = new SearchFragmentInjectorProvider(this);
        settingsFragmentInjectorProvider = new SettingsFragmentInjectorProvider(this);
        favoritesFragmentInjectorProvider = new FavoritesFragmentInjectorProvider(this);
        historyFragmentInjectorProvider = new HistoryFragmentInjectorProvider(this);
        poiFragmentInjectorProvider = new PoiFragmentInjectorProvider(this);
        routeFragmentInjectorProvider = new RouteFragmentInjectorProvider(this);
        trafficFragmentInjectorProvider = new TrafficFragmentInjectorProvider(this);
        accountFragmentInjectorProvider = new AccountFragmentInjectorProvider(this);
        shopFragmentInjectorProvider = new ShopFragmentInjectorProvider(this);
        downloadFragmentInjectorProvider = new DownloadFragmentInjectorProvider(this);
        voiceFragmentInjectorProvider = new VoiceFragmentInjectorProvider(this);
        vehicleFragmentInjectorProvider = new VehicleFragmentInjectorProvider(this);
        messagesFragmentInjectorProvider = new MessagesFragmentInjectorProvider(this);
        notificationsFragmentInjectorProvider = new NotificationsFragmentInjectorProvider(this);
        weatherFragmentInjectorProvider = new WeatherFragmentInjectorProvider(this);
        parkingFragmentInjectorProvider = new ParkingFragmentInjectorProvider(this);
        fuelFragmentInjectorProvider = new FuelFragmentInjectorProvider(this);
        chargingFragmentInjectorProvider = new ChargingFragmentInjectorProvider(this);
        cameraFragmentInjectorProvider = new CameraFragmentInjectorProvider(this);
        tripFragmentInjectorProvider = new TripFragmentInjectorProvider(this);
        profileFragmentInjectorProvider = new ProfileFragmentInjectorProvider(this);
        displayFragmentInjectorProvider = new DisplayFragmentInjectorProvider(this);
        soundFragmentInjectorProvider = new SoundFragmentInjectorProvider(this);
        privacyFragmentInjectorProvider = new PrivacyFragmentInjectorProvider(this);
        debugFragmentInjectorProvider = new DebugFragmentInjectorProvider(this);
        helpFragmentInjectorProvider = new HelpFragmentInjectorProvider(this);
        // From here on, each field is passed into later factories with whatever value it holds at
        // that moment. A factory created before a field it needs is assigned receives null, so
        // every line must stay below the lines of the fields it reads. For example,
        // contextProvider feeds preferencesProvider, which feeds accountStoreProvider, which feeds
        // accountManagerProvider, in that order.
        applicationProvider = p.c.d.a(applicationParam);
        contextProvider = new ProvideContextFactory(appModule, applicationProvider);
        preferencesProvider = new ProvidePreferencesFactory(appModule, contextProvider);
        accountStoreProvider = p.c.b.a(new ProvideAccountStoreFactory(appModule, preferencesProvider));
        accountManagerProvider = p.c.b.a(new ProvideAccountManagerFactory(appModule, contextProvider, accountStoreProvider));
        deviceIdentityProvider = p.c.b.a(new ProvideDeviceIdentityFactory(appModule, contextProvider));
        deviceInfoProvider = new ProvideDeviceInfoFactory(appModule, contextProvider);
        eventQueueProvider = p.c.b.a(new ProvideEventQueueFactory(appModule, contextProvider, deviceInfoProvider));
        connectivityMonitorProvider = p.c.b.a(new ProvideConnectivityMonitorFactory(appModule, contextProvider));
        tokenStoreProvider = p.c.b.a(new ProvideTokenStoreFactory(appModule, preferencesProvider));
        // The component passes itself in here while only partly built. Fields assigned after this
        // line are still null when componentHolderProvider's factory is created from it.
        componentProvider = p.c.d.a(this);
        componentHolderProvider = p.c.b.a(new ProvideComponentHolderFactory(appModule, componentProvider));
        hardwareInfoProvider = p.c.b.a(new ProvideHardwareInfoFactory(appModule, deviceInfoProvider));
        deviceCapabilitiesProvider = p.c.b.a(new ProvideDeviceCapabilitiesFactory(appModule, contextProvider, hardwareInfoProvider));
        crashReporterProvider = p.c.b.a(new ProvideCrashReporterFactory(appModule));
        deviceProfileProvider = p.c.b.a(new ProvideDeviceProfileFactory(appModule, contextProvider, deviceInfoProvider));
        notificationChannelsProvider = p.c.b.a(new ProvideNotificationChannelsFactory(appModule));
        pushRegistryProvider = p.c.b.a(new ProvidePushRegistryFactory(appModule, contextProvider, deviceInfoProvider,
                notificationChannelsProvider, componentHolderProvider));
        pushHandlerProvider = p.c.b.a(new ProvidePushHandlerFactory(appModule, pushRegistryProvider));
        storeClientProvider = p.c.b.a(new ProvideStoreClientFactory(appModule));
        billingServiceProvider = p.c.b.a(new ProvideBillingServiceFactory(appModule, storeClientProvider, preferencesProvider));
        packageInfoProvider = p.c.b.a(new ProvidePackageInfoFactory(appModule, contextProvider));
        resourcesProvider = new ProvideResourcesFactory(appModule, contextProvider);
        stringsProvider = p.c.b.a(new ProvideStringsFactory(appModule, resourcesProvider));
        imageCacheProvider = p.c.b.a(new ProvideImageCacheFactory(appModule, contextProvider));
        configurationProvider = p.c.b.a(new ProvideConfigurationFactory(appModule));
        cachePolicyProvider = new ProvideCachePolicyFactory(appModule, configurationProvider);
        powerMonitorProvider = p.c.b.a(new ProvidePowerMonitorFactory(appModule, contextProvider));
        screenStateProvider = p.c.b.a(new ProvideScreenStateFactory(appModule, powerMonitorProvider, contextProvider));
        taskSchedulerProvider = p.c.b.a(new ProvideTaskSchedulerFactory(appModule));
        reportConfigProvider = new ProvideReportConfigFactory(appModule);
        // eventDispatcher is read later by dataRepository, userActivityTracker, syncClient,
        // reportScheduler, syncManager and mapInteractionTracker. It must stay above all of them.
        eventDispatcherProvider = p.c.b.a(new ProvideEventDispatcherFactory(appModule, contextProvider, eventQueueProvider,
                connectivityMonitorProvider, reportConfigProvider, deviceInfoProvider));
        dataRepositoryProvider = p.c.b.a(new ProvideDataRepositoryFactory(appModule, contextProvider, cachePolicyProvider,
                screenStateProvider, taskSchedulerProvider, eventDispatcherProvider));
        dataSourceProvider = new ProvideDataSourceFactory(appModule, dataRepositoryProvider);
        resourceLoaderProvider = p.c.b.a(new ProvideResourceLoaderFactory(appModule));
        distanceFormatterProvider = p.c.b.a(new ProvideDistanceFormatterFactory(appModule, preferencesProvider));
        productCatalogProvider = p.c.b.a(new ProvideProductCatalogFactory(appModule, imageCacheProvider, dataSourceProvider,
                resourceLoaderProvider, distanceFormatterProvider, stringsProvider, resourcesProvider));
        billingRepositoryProvider = p.c.b.a(new ProvideBillingRepositoryFactory(appModule, productCatalogProvider));
        appVersionProvider = p.c.b.a(new ProvideAppVersionFactory(appModule));
        buildInfoProvider = p.c.b.a(new ProvideBuildInfoFactory(appModule));
        // routePlanner and routeHistory are both built from this one field, so they share a single
        // route options binding.
        this.routeOptionsProvider = p.c.b.a(new ProvideRouteOptionsFactory(appModule));
        routePlannerProvider = p.c.b.a(new ProvideRoutePlannerFactory(appModule, this.routeOptionsProvider));
        // This binding takes only contextProvider, so AppModule has no say in it. fontRegistry
        // consumes it directly, and theme, unitFormatter and sessionValidator reach it through
        // fontRegistry.
        iconSetProvider = new IconSetFactory(contextProvider);
        fontRegistryProvider = p.c.b.a(new ProvideFontRegistryFactory(appModule, resourcesProvider, iconSetProvider));
        themeProvider = p.c.b.a(new ProvideThemeFactory(appModule, resourcesProvider, fontRegistryProvider));
        uuidGeneratorProvider = p.c.b.a(new ProvideUuidGeneratorFactory(appModule));
        jsonParserProvider = p.c.b.a(new ProvideJsonParserFactory(appModule));
        routeCalculatorProvider = p.c.b.a(new ProvideRouteCalculatorFactory(appModule));
        routeCalculationServiceProvider = p.c.b.a(new ProvideRouteCalculationServiceFactory(appModule, routeCalculatorProvider));
        dataMigratorProvider = p.c.b.a(new ProvideDataMigratorFactory(appModule));
        migrationRunnerProvider = p.c.b.a(new ProvideMigrationRunnerFactory(appModule, dataMigratorProvider));
        fileStoreProvider = p.c.b.a(new ProvideFileStoreFactory(appModule));
        fileCleanerProvider = p.c.b.a(new ProvideFileCleanerFactory(appModule, fileStoreProvider));
        storageManagerProvider = p.c.b.a(new ProvideStorageManagerFactory(appModule, contextProvider, preferencesProvider));
        storageMonitorProvider = p.c.b.a(new ProvideStorageMonitorFactory(appModule, storageManagerProvider));
        onboardingStateProvider = p.c.b.a(new ProvideOnboardingStateFactory(appModule, preferencesProvider, contextProvider));
        mainHandlerProvider = p.c.b.a(new ProvideMainHandlerFactory(appModule));
        networkClientProvider = p.c.b.a(new ProvideNetworkClientFactory(appModule));
        requestBuilderProvider = p.c.b.a(new ProvideRequestBuilderFactory(appModule, networkClientProvider));
        httpDownloaderProvider = p.c.b.a(new ProvideHttpDownloaderFactory(appModule, contextProvider, requestBuilderProvider));
        versionCheckerProvider = p.c.b.a(new ProvideVersionCheckerFactory(appModule, preferencesProvider, httpDownloaderProvider));
        timeSourceProvider = p.c.b.a(new ProvideTimeSourceFactory(appModule));
        hasherProvider = p.c.b.a(new ProvideHasherFactory(appModule));
        updateCheckerProvider = p.c.b.a(new ProvideUpdateCheckerFactory(appModule, versionCheckerProvider, timeSourceProvider,
                hasherProvider));
        reportStorageProvider = p.c.b.a(new ProvideReportStorageFactory(appModule, contextProvider));
        serverConfigProvider = p.c.b.a(new ProvideServerConfigFactory(appModule, resourcesProvider));
        sessionListenerProvider = new ProvideSessionListenerFactory(appModule);
        cookieStoreProvider = p.c.b.a(new ProvideCookieStoreFactory(appModule));
        routeHistoryProvider = p.c.b.a(new ProvideRouteHistoryFactory(appModule, this.routeOptionsProvider));
        routeValidatorProvider = p.c.b.a(new ProvideRouteValidatorFactory(appModule, routeCalculatorProvider));
        // This factory takes ten providers besides appModule, and they are matched by position.
        // Swapping two of compatible type would still compile but would feed each dependency into
        // the wrong slot. routeHistory and routeValidator must already be assigned, and they are
        // built from routeOptions and routeCalculator.
        sessionManagerProvider = p.c.b.a(new ProvideSessionManagerFactory(appModule, contextProvider, serverConfigProvider,
                sessionListenerProvider, preferencesProvider, deviceInfoProvider, cookieStoreProvider, deviceProfileProvider,
                routeHistoryProvider, routeValidatorProvider, networkClientProvider));
        audioFocusProvider = p.c.b.a(new ProvideAudioFocusFactory(appModule, contextProvider));
        unitFormatterProvider = p.c.b.a(new ProvideUnitFormatterFactory(appModule, contextProvider, serverConfigProvider,
                themeProvider));
        clockProvider = p.c.b.a(new ProvideClockFactory(appModule));
        userActivityTrackerProvider = new ProvideUserActivityTrackerFactory(appModule, preferencesProvider, eventDispatcherProvider);
        installationInfoProvider = p.c.b.a(new ProvideInstallationInfoFactory(appModule, contextProvider));
        // This reads sessionManager, fontRegistry and unitFormatter, among others. unitFormatter
        // in turn reads themeProvider, so the theme and font lines must stay above this one.
        connectionServiceProvider = p.c.b.a(new ProvideConnectionServiceFactory(appModule, contextProvider, sessionManagerProvider,
                audioFocusProvider, fontRegistryProvider, unitFormatterProvider, clockProvider, preferencesProvider,
                deviceInfoProvider, userActivityTrackerProvider, installationInfoProvider));
        localDatabaseProvider = p.c.b.a(new ProvideLocalDatabaseFactory(appModule, contextProvider));
        // connectionServiceProvider must be assigned before this line. syncClient below then reads
        // uploadServiceProvider, so this chain runs from connection to upload to sync client.
        uploadServiceProvider = p.c.b.a(new ProvideUploadServiceFactory(appModule, deviceInfoProvider, reportStorageProvider,
                connectionServiceProvider, serverConfigProvider, reportConfigProvider, contextProvider, localDatabaseProvider));
        mainThreadExecutorProvider = p.c.b.a(new ProvideMainThreadExecutorFactory(appModule));
        batteryMonitorProvider = p.c.b.a(new ProvideBatteryMonitorFactory(appModule, contextProvider));
        syncClientProvider = p.c.b.a(new ProvideSyncClientFactory(appModule, contextProvider, uploadServiceProvider,
                mainThreadExecutorProvider, powerMonitorProvider, batteryMonitorProvider, deviceInfoProvider,
                preferencesProvider, reportStorageProvider, eventDispatcherProvider));
        eventFilterProvider = p.c.b.a(new ProvideEventFilterFactory(appModule));
        syncSchedulerProvider = p.c.b.a(new ProvideSyncSchedulerFactory(appModule, eventFilterProvider, preferencesProvider,
                connectivityMonitorProvider, contextProvider));
        reportSchedulerProvider = p.c.b.a(new ProvideReportSchedulerFactory(appModule, preferencesProvider, reportConfigProvider,
                connectivityMonitorProvider, powerMonitorProvider, eventDispatcherProvider));
        contentUpdaterProvider = p.c.b.a(new ProvideContentUpdaterFactory(appModule, connectionServiceProvider));
        downloadManagerProvider = p.c.b.a(new ProvideDownloadManagerFactory(appModule, contextProvider, sessionManagerProvider));
        downloadQueueProvider = new ProvideDownloadQueueFactory(appModule, downloadManagerProvider);
        // This object is stored before the thing it stands for can be built. renderStatsProvider
        // is built on it on the next line, then syncPlanner, syncManager and syncStatus are built
        // on top of that. The real render engine factory further down needs syncStatusProvider, so
        // creating this first is what breaks the cycle. Its field a stays null until the binding
        // step below.
        renderEngineProvider = new p.c.a<>();
        renderStatsProvider = p.c.b.a(new ProvideRenderStatsFactory(appModule, renderEngineProvider, deviceInfoProvider));
        syncPlannerProvider = new SyncPlannerFactory(syncClientProvider, contentUpdaterProvider, downloadQueueProvider,
                renderStatsProvider);
        // This is the last consumer of syncPlannerProvider. syncStatus on the next line is built
        // from it, and the render engine factory needs syncStatus, which is why the binding step
        // comes after it.
        syncManagerProvider = p.c.b.a(new ProvideSyncManagerFactory(appModule, syncClientProvider, syncSchedulerProvider,
                eventDispatcherProvider, reportSchedulerProvider, syncPlannerProvider, notificationChannelsProvider));
        syncStatusProvider = p.c.b.a(new ProvideSyncStatusFactory(appModule, syncManagerProvider));
        // textureCacheProvider must be assigned here, before the render engine factory that reads
        // it. Moving it below the binding would pass null into that factory.
        textureCacheProvider = p.c.b.a(new ProvideTextureCacheFactory(appModule));
        // The render engine provider was handed out before its dependencies existed; bind its delegate now.
        r.a.a renderEngine = p.c.b.a(new ProvideRenderEngineFactory(appModule, contextProvider, syncStatusProvider,
                textureCacheProvider));
        // A null result is refused before binding, so once this step passes, field a is never
        // null.
        if (renderEngine == null) {
            throw new NullPointerException();
        }
        // This cast only works because renderEngineProvider was created as a new p.c.a above.
        // Creating that field any other way makes this line throw ClassCastException.
        p.c.a renderEngineDelegate = (p.c.a) renderEngineProvider;
        // The target may be set only once. A second binding throws IllegalStateException instead
        // of overwriting the first.
        if (renderEngineDelegate.a != null) {
            throw new IllegalStateException();
        }
        // Everything built from renderEngineProvider gets the same object, whether it was built
        // before this line (renderStats) or after it (mapLabels, speechSettings, laneRenderer).
        // None of them takes the local renderEngine directly.
        renderEngineDelegate.a = renderEngine;
        unitSystemProvider = p.c.b.a(new ProvideUnitSystemFactory(appModule));
        mapLabelsProvider = p.c.b.a(new ProvideMapLabelsFactory(appModule, renderEngineProvider, unitSystemProvider,
                stringsProvider));
        locationFilterProvider = p.c.b.a(new ProvideLocationFilterFactory(appModule, dataSourceProvider));
        speechSettingsProvider = new ProvideSpeechSettingsFactory(appModule, contextProvider, renderEngineProvider);
        animatorProvider = p.c.b.a(new ProvideAnimatorFactory(appModule));
        mapSettingsProvider = p.c.b.a(new ProvideMapSettingsFactory(appModule));
        maneuverIconsProvider = p.c.b.a(new ProvideManeuverIconsFactory(appModule));
        mapStyleProvider = p.c.b.a(new ProvideMapStyleFactory(appModule, contextProvider, mainThreadExecutorProvider,
                maneuverIconsProvider));
        tileConfigProvider = p.c.b.a(new ProvideTileConfigFactory(appModule));
        laneRendererProvider = p.c.b.a(new ProvideLaneRendererFactory(appModule, renderEngineProvider, unitSystemProvider,
                mapStyleProvider, maneuverIconsProvider, tileConfigProvider));
        mapCameraProvider = p.c.b.a(new ProvideMapCameraFactory(appModule));
        layerOrderProvider = p.c.b.a(new ProvideLayerOrderFactory(appModule));
        guidanceViewProvider = p.c.b.a(new ProvideGuidanceViewFactory(appModule, mapCameraProvider, layerOrderProvider));
        // guidanceController is read next by layerManager, markerManager, mapGestures,
        // mapFollower, laneOverlay and laneController. It also needs guidanceView, which needs
        // mapCamera and layerOrder, so those lines stay above it.
        guidanceControllerProvider = p.c.b.a(new ProvideGuidanceControllerFactory(appModule, mapStyleProvider,
                laneRendererProvider, maneuverIconsProvider, stringsProvider, tileConfigProvider, guidanceViewProvider));
        layerManagerProvider = p.c.b.a(new ProvideLayerManagerFactory(appModule, guidanceControllerProvider,
                mainThreadExecutorProvider));
        // markerManager needs layerManager, which was just created. mapGestures, mapFollower and
        // laneOverlay are built from markerManager afterwards.
        markerManagerProvider = p.c.b.a(new ProvideMarkerManagerFactory(appModule, guidanceControllerProvider,
                layerManagerProvider, tileConfigProvider, mapSettingsProvider));
        mapGesturesProvider = p.c.b.a(new ProvideMapGesturesFactory(appModule, contextProvider, mapSettingsProvider,
                preferencesProvider, connectivityMonitorProvider, animatorProvider, guidanceControllerProvider,
                markerManagerProvider));
        mapFollowerProvider = p.c.b.a(new ProvideMapFollowerFactory(appModule, mapSettingsProvider, preferencesProvider,
                connectivityMonitorProvider, guidanceControllerProvider, mapCameraProvider, markerManagerProvider));
        screenMetricsProvider = p.c.b.a(new ProvideScreenMetricsFactory(appModule, contextProvider));
        compassProvider = p.c.b.a(new ProvideCompassFactory(appModule, screenMetricsProvider));
        trafficLayerProvider = p.c.b.a(new ProvideTrafficLayerFactory(appModule, mainThreadExecutorProvider));
        laneOverlayProvider = p.c.b.a(new ProvideLaneOverlayFactory(appModule, guidanceControllerProvider, trafficLayerProvider,
                markerManagerProvider));
        mapPaddingProvider = p.c.b.a(new ProvideMapPaddingFactory(appModule));
        laneAssetsProvider = p.c.b.a(new ProvideLaneAssetsFactory(appModule));
        laneControllerProvider = p.c.b.a(new ProvideLaneControllerFactory(appModule, laneAssetsProvider,
                guidanceControllerProvider));
        lanePreferencesProvider = p.c.b.a(new ProvideLanePreferencesFactory(appModule, preferencesProvider,
                connectivityMonitorProvider));
        // soundPlayer reads laneController and lanePreferences, so both lines must stay directly
        // above it.
        soundPlayerProvider = p.c.b.a(new ProvideSoundPlayerFactory(appModule, preferencesProvider, laneControllerProvider,
                lanePreferencesProvider));
        mapInteractionTrackerProvider = p.c.b.a(new ProvideMapInteractionTrackerFactory(appModule, contextProvider,
                screenStateProvider, eventDispatcherProvider));
        // All twenty inputs are assigned above. mapLabels and speechSettings reach the render
        // engine only through renderEngineProvider, which is bound by this point.
        mapControllerProvider = p.c.b.a(new ProvideMapControllerFactory(appModule, contextProvider, preferencesProvider,
                screenStateProvider, connectivityMonitorProvider, mapLabelsProvider, locationFilterProvider,
                dataSourceProvider, speechSettingsProvider, animatorProvider, mapGesturesProvider, mapFollowerProvider,
                compassProvider, guidanceControllerProvider, laneOverlayProvider, mapPaddingProvider, mapSettingsProvider,
                soundPlayerProvider, lanePreferencesProvider, mapInteractionTrackerProvider));
        screenLockProvider = p.c.b.a(new ProvideScreenLockFactory(appModule));
        notificationPresenterProvider = p.c.b.a(new ProvideNotificationPresenterFactory(appModule, contextProvider,
                pushHandlerProvider));
        vibrationControllerProvider = p.c.b.a(new ProvideVibrationControllerFactory(appModule));
        languageManagerProvider = p.c.b.a(new ProvideLanguageManagerFactory(appModule, preferencesProvider, mapSettingsProvider));
        translationsProvider = p.c.b.a(new ProvideTranslationsFactory(appModule, languageManagerProvider));
        appLifecycleProvider = p.c.b.a(new ProvideAppLifecycleFactory(appModule));
        featureFlagsProvider = p.c.b.a(new ProvideFeatureFlagsFactory(appModule));
        errorHandlerProvider = p.c.b.a(new ProvideErrorHandlerFactory(appModule));
        executorServiceProvider = p.c.b.a(new ProvideExecutorServiceFactory(appModule));
        randomSourceProvider = p.c.b.a(new ProvideRandomSourceFactory(appModule));
        backgroundWorkProvider = p.c.b.a(new ProvideBackgroundWorkFactory(appModule));
        connectivityManagerProvider = p.c.b.a(new ProvideConnectivityManagerFactory(appModule, contextProvider));
        userAgentProvider = p.c.b.a(new ProvideUserAgentFactory(appModule));
        loginServiceProvider = p.c.b.a(new ProvideLoginServiceFactory(appModule, contextProvider, deviceIdentityProvider,
                preferencesProvider, tokenStoreProvider));
        sessionValidatorProvider = p.c.b.a(new ProvideSessionValidatorFactory(appModule, loginServiceProvider, themeProvider,
                preferencesProvider));
        // licenseChecker reads sessionValidator, which reads loginService, which reads tokenStore
        // and deviceIdentity from much earlier. All of them have to be assigned before this line.
        licenseCheckerProvider = p.c.b.a(new ProvideLicenseCheckerFactory(appModule, preferencesProvider, httpDownloaderProvider,
                timeSourceProvider, versionCheckerProvider, sessionValidatorProvider));
        debugOptionsProvider = p.c.b.a(new ProvideDebugOptionsFactory(appModule));
        loggerProvider = new ProvideLoggerFactory(appModule);
        ratingPromptProvider = p.c.b.a(new ProvideRatingPromptFactory(appModule, contextProvider, preferencesProvider));
        // migrationChecker and migrationRunner are both built from the same dataMigratorProvider
        // field.
        migrationCheckerProvider = p.c.b.a(new ProvideMigrationCheckerFactory(appModule, dataMigratorProvider));
        // fileExporter and fileCleaner are both built from the same fileStoreProvider field.
        fileExporterProvider = p.c.b.a(new ProvideFileExporterFactory(appModule, fileStoreProvider));
        unitPreferenceProvider = new ProvideUnitPreferenceFactory(appModule, preferencesProvider);
        deviceSettingsProvider = new ProvideDeviceSettingsFactory(appModule, preferencesProvider, deviceInfoProvider);
        speechLanguageProvider = p.c.b.a(new ProvideSpeechLanguageFactory(appModule, languageManagerProvider));
        privacySettingsProvider = p.c.b.a(new ProvidePrivacySettingsFactory(appModule, preferencesProvider, deviceInfoProvider));
    }
}
