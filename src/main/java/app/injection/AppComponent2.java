package app.injection;

import android.content.Context;
import android.content.res.Resources;

import com.welrira.Application;
import com.welrira.scribe.model.events.BaseClientEvent;
import com.welrira.ui.activity.misc.AboutProgramActivity;
import com.welrira.ui.activity.misc.AcknowledgementsActivity;
import com.welrira.ui.activity.misc.AgreementsActivity;

import java.util.List;

import javax.inject.Provider;

import dagger.android.AndroidInjector;

/**
 * Dagger component holding the application's bindings and the injector factories of its screens.
 */
public final class AppComponent2 implements AppComponent {

    /**
     * Builds injectors for EnterEmailActivity. It keeps no state, so one instance can serve any
     * number of create calls.
     */
    public final class EnterEmailInjectorFactory implements EnterEmailInjector.Factory {
        /**
         * The marker argument is ignored; nothing from it is kept.
         */
        public EnterEmailInjectorFactory(ConstructorMarker marker) {}

        @Override
        public AndroidInjector create(Object instance) {
            // Casting null succeeds, so a null instance gets past this line and is caught by the
            // check below. An object of another type fails here with ClassCastException instead.
            app.injection.core.ui.account.EnterEmailActivity activity = (app.injection.core.ui.account.EnterEmailActivity) instance;
            // Fails at creation time, so no injector is ever returned for a null activity.
            if (activity == null) {
                throw new NullPointerException();
            }
            return new EnterEmailInjectorImpl(activity);
        }
    }

    /**
     * Field injector for DashboardActivity. It is a non-static inner class, so every instance is
     * tied to the enclosing AppComponent2 and reads that component's bindings when inject runs,
     * not when it is constructed.
     */
    public final class DashboardInjectorImpl implements DashboardInjector {
        /**
         * The activity is not stored. inject works only on the instance passed to it, which need
         * not be this one.
         */
        public DashboardInjectorImpl(app.injection.core.ui.main.DashboardActivity activity) {}

        @Override
        public void inject(Object instance) {
            // A null instance passes this cast and then fails at the first field write with
            // NullPointerException. A wrong type fails here with ClassCastException before any
            // field is written.
            app.injection.core.ui.main.DashboardActivity activity = (app.injection.core.ui.main.DashboardActivity) instance;
            // The two fragment injectors come from component methods rather than provider fields.
            activity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            activity.fragmentProvider = AppComponent2.this.fragmentInjector();
            // get() runs on every inject call, so each activity receives what the provider yields
            // at that moment. If this provider field is still null, or a get() throws partway
            // through, the fields written above stay set and the ones below keep their previous
            // values.
            activity.dataFactoryProvider = AppComponent2.this.dataFactoryProvider.get();
            activity.clientProvider = AppComponent2.this.serviceClientProvider.get();
            activity.clockProvider = AppComponent2.this.clockProvider.get();
            // The dashboard receives analytics on top of the five bindings shared with the
            // Welcome, Agreements and Help screens.
            activity.analyticsProvider = AppComponent2.this.analyticsProvider.get();
        }
    }

    /**
     * Field injector for WelcomeActivity. It follows the same cast and write order as
     * DashboardInjectorImpl but does not set analytics.
     */
    public final class WelcomeInjectorImpl implements WelcomeInjector {
        /**
         * The activity is not stored. inject uses only its own argument.
         */
        public WelcomeInjectorImpl(app.injection.core.ui.main.WelcomeActivity activity) {}

        @Override
        public void inject(Object instance) {
            // Null fails at the first field write below, and a wrong type fails at this cast.
            app.injection.core.ui.main.WelcomeActivity activity = (app.injection.core.ui.main.WelcomeActivity) instance;
            activity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            activity.fragmentProvider = AppComponent2.this.fragmentInjector();
            // Each get() is called per injection, so these provider fields must be assigned before
            // any welcome screen is injected.
            activity.dataFactoryProvider = AppComponent2.this.dataFactoryProvider.get();
            activity.clientProvider = AppComponent2.this.serviceClientProvider.get();
            activity.clockProvider = AppComponent2.this.clockProvider.get();
        }
    }

    /**
     * Creates WelcomeInjectorImpl. Like the other factories here, it casts first and checks for
     * null second.
     */
    public final class WelcomeInjectorFactory implements WelcomeInjector.Factory {
        public WelcomeInjectorFactory(ConstructorMarker marker) {}

        @Override
        public AndroidInjector create(Object instance) {
            // A null instance passes this cast and is rejected by the check that follows.
            app.injection.core.ui.main.WelcomeActivity activity = (app.injection.core.ui.main.WelcomeActivity) instance;
            if (activity == null) {
                throw new NullPointerException();
            }
            return new WelcomeInjectorImpl(activity);
        }
    }

    /**
     * Field injector for AgreementsActivity. It sets the same five bindings as the welcome screen,
     * in the same order.
     */
    public final class AgreementsActivityInjectorImpl implements AgreementsActivityInjector {
        /**
         * The activity is not kept. inject works on whatever instance it receives.
         */
        public AgreementsActivityInjectorImpl(AgreementsActivity activity) {}

        @Override
        public void inject(Object instance) {
            // Null fails at the first field write, and a wrong type fails at this cast before
            // anything is written.
            AgreementsActivity activity = (AgreementsActivity) instance;
            activity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            activity.fragmentProvider = AppComponent2.this.fragmentInjector();
            activity.dataFactoryProvider = AppComponent2.this.dataFactoryProvider.get();
            activity.clientProvider = AppComponent2.this.serviceClientProvider.get();
            activity.clockProvider = AppComponent2.this.clockProvider.get();
        }
    }

    /**
     * Creates AgreementsActivityInjectorImpl and rejects a null activity before building it.
     */
    public final class AgreementsActivityInjectorFactory implements AgreementsActivityInjector.Factory {
        public AgreementsActivityInjectorFactory(ConstructorMarker marker) {}

        @Override
        public AndroidInjector create(Object instance) {
            // Casting null succeeds, so null is caught by the check below and not here.
            AgreementsActivity activity = (AgreementsActivity) instance;
            if (activity == null) {
                throw new NullPointerException();
            }
            return new AgreementsActivityInjectorImpl(activity);
        }
    }

    /**
     * Creates VersionInfoInjectorImpl. A null activity throws NullPointerException, and a wrong
     * type throws ClassCastException at the cast.
     */
    public final class VersionInfoInjectorFactory implements VersionInfoInjector.Factory {
        public VersionInfoInjectorFactory(ConstructorMarker marker) {}

        @Override
        public AndroidInjector create(Object instance) {
            // Casting null succeeds, so only the following check rejects it.
            app.injection.core.ui.info.VersionInfoActivity activity = (app.injection.core.ui.info.VersionInfoActivity) instance;
            if (activity == null) {
                throw new NullPointerException();
            }
            return new VersionInfoInjectorImpl(activity);
        }
    }

    /**
     * Creates AboutProgramActivityInjectorImpl, using the same cast-then-null-check order as the
     * other factories.
     */
    public final class AboutProgramActivityInjectorFactory implements AboutProgramActivityInjector.Factory {
        public AboutProgramActivityInjectorFactory(ConstructorMarker marker) {}

        @Override
        public AndroidInjector create(Object instance) {
            // Casting null succeeds, so only the following check rejects it.
            AboutProgramActivity activity = (AboutProgramActivity) instance;
            if (activity == null) {
                throw new NullPointerException();
            }
            return new AboutProgramActivityInjectorImpl(activity);
        }
    }

    /**
     * Creates AcknowledgementsActivityInjectorImpl, using the same cast-then-null-check order as
     * the other factories.
     */
    public final class AcknowledgementsActivityInjectorFactory implements AcknowledgementsActivityInjector.Factory {
        public AcknowledgementsActivityInjectorFactory(ConstructorMarker marker) {}

        @Override
        public AndroidInjector create(Object instance) {
            // Casting null succeeds, so only the following check rejects it.
            AcknowledgementsActivity activity = (AcknowledgementsActivity) instance;
            if (activity == null) {
                throw new NullPointerException();
            }
            return new AcknowledgementsActivityInjectorImpl(activity);
        }
    }

    /**
     * Field injector for HelpActivity. It sets the five shared bindings without analytics.
     */
    public final class HelpInjectorImpl implements HelpInjector {
        /**
         * The activity is not stored. inject uses only its own argument.
         */
        public HelpInjectorImpl(app.injection.core.ui.info.HelpActivity activity) {}

        @Override
        public void inject(Object instance) {
            // Null fails at the first field write, and a wrong type fails at this cast.
            app.injection.core.ui.info.HelpActivity activity = (app.injection.core.ui.info.HelpActivity) instance;
            activity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            activity.fragmentProvider = AppComponent2.this.fragmentInjector();
            activity.dataFactoryProvider = AppComponent2.this.dataFactoryProvider.get();
            activity.clientProvider = AppComponent2.this.serviceClientProvider.get();
            activity.clockProvider = AppComponent2.this.clockProvider.get();
        }
    }

    /**
     * Creates HelpInjectorImpl and rejects a null activity before building it.
     */
    public final class HelpInjectorFactory implements HelpInjector.Factory {
        public HelpInjectorFactory(ConstructorMarker marker) {}

        @Override
        public AndroidInjector create(Object instance) {
            // Casting null succeeds, so only the following check rejects it.
            app.injection.core.ui.info.HelpActivity activity = (app.injection.core.ui.info.HelpActivity) instance;
            if (activity == null) {
                throw new NullPointerException();
            }
            return new HelpInjectorImpl(activity);
        }
    }

    /**
     * Field injector for AccountActivity. It sets the most fields of the injectors shown: the five
     * shared bindings, analytics and the user environment.
     */
    public final class AccountInjectorImpl implements AccountInjector {
        /**
         * The activity is not kept. inject works on its argument alone.
         */
        public AccountInjectorImpl(app.injection.core.ui.account.AccountActivity activity) {}

        @Override
        public void inject(Object instance) {
            // Null fails at the first field write, and a wrong type fails at this cast.
            app.injection.core.ui.account.AccountActivity activity = (app.injection.core.ui.account.AccountActivity) instance;
            activity.supportFragmentProvider = AppComponent2.this.supportFragmentInjector();
            activity.fragmentProvider = AppComponent2.this.fragmentInjector();
            activity.dataFactoryProvider = AppComponent2.this.dataFactoryProvider.get();
            activity.clientProvider = AppComponent2.this.serviceClientProvider.get();
            activity.clockProvider = AppComponent2.this.clockProvider.get();
            // If this get() throws, the five fields above are already set and userEnvironment is
            // left unchanged.
            activity.analyticsProvider = AppComponent2.this.analyticsProvider.get();
            // userEnvironmentProvider is read only by this injector, so it must be assigned before
            // any account screen is injected.
            activity.userEnvironment = AppComponent2.this.userEnvironmentProvider.get();
        }
    }

    /**
     * Creates LoginInjectorImpl. A null activity throws NullPointerException, and a wrong type
     * throws ClassCastException.
     */
    public final class LoginInjectorFactory implements LoginInjector.Factory {
        public LoginInjectorFactory(ConstructorMarker marker) {}

        @Override
        public AndroidInjector create(Object instance) {
            // Casting null succeeds, so only the following check rejects it.
            app.injection.core.ui.account.LoginActivity activity = (app.injection.core.ui.account.LoginActivity) instance;
            if (activity == null) {
                throw new NullPointerException();
            }
            return new LoginInjectorImpl(activity);
        }
    }

    /**
     * application and module are final, so Java requires every constructor to assign them. They
     * cannot be replaced once the component exists.
     */
    public final Application application;
    public final AppModule module;

    // Injector factories, one per injectable screen.
    public Provider<RouteDetailsInjector.Factory> routeDetailsInjectorFactoryProvider;
    /**
     * These fields are public and not final, so each stays null until assigned and can be
     * reassigned by any caller. Calling get() on one that is still null throws
     * NullPointerException.
     */
    public Provider<RoutePlannerInjector.Factory> routePlannerInjectorFactoryProvider;
    public Provider<RouteOptionsInjector.Factory> routeOptionsInjectorFactoryProvider;
    public Provider<SearchResultsInjector.Factory> searchResultsInjectorFactoryProvider;
    /**
     * Read by nothing in the injectors shown here. LoginInjectorFactory is created directly.
     */
    public Provider<LoginInjector.Factory> loginInjectorFactoryProvider;
    public Provider<SearchInjector.Factory> searchInjectorFactoryProvider;
    public Provider<SearchHistoryInjector.Factory> searchHistoryInjectorFactoryProvider;
    public Provider<FavoritesInjector.Factory> favoritesInjectorFactoryProvider;
    public Provider<AccountInjector.Factory> accountInjectorFactoryProvider;
    public Provider<RegisterInjector.Factory> registerInjectorFactoryProvider;
    public Provider<PasswordResetInjector.Factory> passwordResetInjectorFactoryProvider;
    public Provider<ExternalShortcutsHandlerInjector.Factory> externalShortcutsHandlerProvider;
    public Provider<ProfileInjector.Factory> profileInjectorFactoryProvider;
    public Provider<SubscriptionInjector.Factory> subscriptionInjectorFactoryProvider;
    public Provider<ShopInjector.Factory> shopInjectorFactoryProvider;
    public Provider<MarketingInjector.Factory> marketingProvider;
    public Provider<RegulatoryInjector.Factory> regulatoryProvider;
    public Provider<PurchaseInjector.Factory> purchaseInjectorFactoryProvider;
    public Provider<PaymentHistoryInjector.Factory> paymentHistoryInjectorFactoryProvider;
    public Provider<LicensesInjector.Factory> licensesInjectorFactoryProvider;
    public Provider<FaqInjector.Factory> faqInjectorFactoryProvider;
    public Provider<FeedbackInjector.Factory> feedbackInjectorFactoryProvider;
    public Provider<ContactSupportInjector.Factory> contactSupportInjectorFactoryProvider;
    public Provider<TutorialInjector.Factory> tutorialInjectorFactoryProvider;
    public Provider<OnboardingInjector.Factory> onboardingInjectorFactoryProvider;
    public Provider<SplashInjector.Factory> splashInjectorFactoryProvider;
    public Provider<PermissionsInjector.Factory> permissionsInjectorFactoryProvider;
    public Provider<NotificationsInjector.Factory> notificationsInjectorFactoryProvider;
    public Provider<TrafficInfoInjector.Factory> trafficInfoInjectorFactoryProvider;
    public Provider<TrafficReportsInjector.Factory> trafficReportsInjectorFactoryProvider;
    /**
     * Holds the HelpInjector factory type, whose implementation HelpInjectorFactory appears above.
     */
    public Provider<HelpInjector.Factory> helpInjectorFactoryProvider;
    public Provider<ReportIncidentInjector.Factory> reportIncidentInjectorFactoryProvider;
    public Provider<SpeedCamerasInjector.Factory> speedCamerasInjectorFactoryProvider;
    public Provider<FuelStationsInjector.Factory> fuelStationsInjectorFactoryProvider;
    public Provider<PartnerStatsInjector.Factory> partnerStatsProvider;
    public Provider<ParkingInjector.Factory> parkingInjectorFactoryProvider;
    public Provider<PoiDetailsInjector.Factory> poiDetailsInjectorFactoryProvider;
    public Provider<PoiCategoriesInjector.Factory> poiCategoriesInjectorFactoryProvider;
    public Provider<AcknowledgementsActivityInjector.Factory> acknowledgementsActivityInjectorFactoryProvider;
    public Provider<NavigationSummaryInjector.Factory> navigationSummaryInjectorFactoryProvider;
    public Provider<TripHistoryInjector.Factory> tripHistoryInjectorFactoryProvider;
    public Provider<AboutProgramActivityInjector.Factory> aboutProgramActivityInjectorFactoryProvider;
    public Provider<TripDetailsInjector.Factory> tripDetailsInjectorFactoryProvider;
    public Provider<StatisticsInjector.Factory> statisticsInjectorFactoryProvider;
    public Provider<AchievementsInjector.Factory> achievementsInjectorFactoryProvider;
    public Provider<MapDownloadInjector.Factory> mapDownloadInjectorFactoryProvider;
    public Provider<MapUpdatesInjector.Factory> mapUpdatesInjectorFactoryProvider;
    public Provider<OfflineMapsInjector.Factory> offlineMapsInjectorFactoryProvider;
    public Provider<BackupInjector.Factory> backupInjectorFactoryProvider;
    public Provider<RouteImportInjector.Factory> routeImportInjectorFactoryProvider;
    public Provider<RouteExportInjector.Factory> routeExportInjectorFactoryProvider;
    public Provider<ShareInjector.Factory> shareInjectorFactoryProvider;
    public Provider<ContactsInjector.Factory> contactsInjectorFactoryProvider;
    public Provider<CalendarEventsInjector.Factory> calendarEventsInjectorFactoryProvider;
    public Provider<WeatherInjector.Factory> weatherInjectorFactoryProvider;
    public Provider<VersionInfoInjector.Factory> versionInfoInjectorFactoryProvider;
    public Provider<CompassInjector.Factory> compassInjectorFactoryProvider;
    public Provider<HeadUpDisplayInjector.Factory> headUpDisplayInjectorFactoryProvider;
    public Provider<DashcamInjector.Factory> dashcamInjectorFactoryProvider;
    public Provider<VoiceSelectionInjector.Factory> voiceSelectionInjectorFactoryProvider;
    public Provider<AgreementsActivityInjector.Factory> agreementsActivityInjectorFactoryProvider;
    public Provider<LanguageInjector.Factory> languageInjectorFactoryProvider;
    public Provider<UnitsInjector.Factory> unitsInjectorFactoryProvider;
    public Provider<ThemeInjector.Factory> themeInjectorFactoryProvider;
    public Provider<NightModeInjector.Factory> nightModeInjectorFactoryProvider;
    public Provider<DebugInjector.Factory> debugInjectorFactoryProvider;
    public Provider<DiagnosticsInjector.Factory> diagnosticsInjectorFactoryProvider;
    public Provider<WidgetConfigInjector.Factory> widgetConfigInjectorFactoryProvider;
    public Provider<ShortcutsInjector.Factory> shortcutsInjectorFactoryProvider;
    public Provider<WelcomeInjector.Factory> welcomeInjectorFactoryProvider;
    public Provider<CarModeInjector.Factory> carModeInjectorFactoryProvider;
    public Provider<BluetoothInjector.Factory> bluetoothInjectorFactoryProvider;
    public Provider<MapSettingsInjector.Factory> mapSettingsInjectorFactoryProvider;
    public Provider<RouteSettingsInjector.Factory> routeSettingsInjectorFactoryProvider;
    public Provider<VoiceSettingsInjector.Factory> voiceSettingsInjectorFactoryProvider;
    /**
     * Holds the DashboardInjector factory type, whose implementation appears as
     * DashboardInjectorImpl above.
     */
    public Provider<DashboardInjector.Factory> dashboardInjectorFactoryProvider;
    public Provider<DisplaySettingsInjector.Factory> displaySettingsInjectorFactoryProvider;
    public Provider<AlertSettingsInjector.Factory> alertSettingsInjectorFactoryProvider;
    public Provider<PrivacySettingsInjector.Factory> privacySettingsInjectorFactoryProvider;
    public Provider<EnterEmailInjector.Factory> enterEmailProvider;
    public Provider<AccountSettingsInjector.Factory> accountSettingsInjectorFactoryProvider;
    public Provider<SoundSettingsInjector.Factory> soundSettingsInjectorFactoryProvider;
    public Provider<StorageSettingsInjector.Factory> storageSettingsInjectorFactoryProvider;
    public Provider<AdvancedSettingsInjector.Factory> advancedSettingsInjectorFactoryProvider;
    public Provider<SettingsMenuInjector.Factory> settingsMenuInjectorFactoryProvider;
    public Provider<AppMenuInjector.Factory> appMenuInjectorFactoryProvider;
    public Provider<QuickActionsInjector.Factory> quickActionsInjectorFactoryProvider;
    public Provider<MessageCenterInjector.Factory> messageCenterInjectorFactoryProvider;
    public Provider<InboxInjector.Factory> inboxInjectorFactoryProvider;
    public Provider<MessageDetailsInjector.Factory> messageDetailsInjectorFactoryProvider;
    public Provider<FriendsListInjector.Factory> friendsListInjectorFactoryProvider;
    public Provider<FriendDetailsInjector.Factory> friendDetailsInjectorFactoryProvider;
    public Provider<InvitationsInjector.Factory> invitationsInjectorFactoryProvider;
    public Provider<LocationSharingInjector.Factory> locationSharingInjectorFactoryProvider;
    public Provider<ParkingReminderInjector.Factory> parkingReminderInjectorFactoryProvider;
    public Provider<RatingInjector.Factory> ratingInjectorFactoryProvider;
    public Provider<SurveyInjector.Factory> surveyInjectorFactoryProvider;
    public Provider<PromoCodeInjector.Factory> promoCodeInjectorFactoryProvider;
    public Provider<VouchersInjector.Factory> vouchersInjectorFactoryProvider;
    public Provider<RewardsInjector.Factory> rewardsInjectorFactoryProvider;
    public Provider<LeaderboardInjector.Factory> leaderboardInjectorFactoryProvider;
    public Provider<ChallengesInjector.Factory> challengesInjectorFactoryProvider;
    public Provider<CameraInjector.Factory> cameraInjectorFactoryProvider;
    public Provider<PhotoPreviewInjector.Factory> photoPreviewInjectorFactoryProvider;
    public Provider<GalleryInjector.Factory> galleryInjectorFactoryProvider;
    public Provider<AddressPickerInjector.Factory> addressPickerInjectorFactoryProvider;
    public Provider<MapPickerInjector.Factory> mapPickerInjectorFactoryProvider;
    public Provider<CountryPickerInjector.Factory> countryPickerInjectorFactoryProvider;
    public Provider<CityPickerInjector.Factory> cityPickerInjectorFactoryProvider;
    public Provider<StreetPickerInjector.Factory> streetPickerInjectorFactoryProvider;
    public Provider<HouseNumberPickerInjector.Factory> houseNumberPickerInjectorFactoryProvider;
    public Provider<TravelInfoInjector.Factory> travelInfoProvider;
    public Provider<ItineraryInjector.Factory> itineraryInjectorFactoryProvider;
    public Provider<WaypointEditorInjector.Factory> waypointEditorInjectorFactoryProvider;
    public Provider<RouteComparisonInjector.Factory> routeComparisonInjectorFactoryProvider;
    public Provider<AlternativeRoutesInjector.Factory> alternativeRoutesInjectorFactoryProvider;
    public Provider<SimulationInjector.Factory> simulationInjectorFactoryProvider;
    public Provider<LanesInjector.Factory> lanesInjectorFactoryProvider;
    public Provider<JunctionsInjector.Factory> junctionsInjectorFactoryProvider;

    // Bindings of the dependency graph, one provider each.
    public Provider<Application> applicationProvider;
    /**
     * Like the factory providers, these are public and reassignable. Any field read through get()
     * must be set before the first inject call that reads it.
     */
    public Provider<Context> context;
    public Provider<app.injection.telemetry.TelemetryConfig> telemetryConfigProvider;
    public Provider<app.injection.services.config.RemoteConfig> remoteConfigProvider;
    public Provider<app.injection.services.config.ConfigLoader> configLoaderProvider;
    public Provider<app.injection.services.config.ConfigCache> configCacheProvider;
    public Provider<app.injection.telemetry.TelemetryClient> telemetryClientProvider;
    public Provider<app.injection.services.logging.events.batch.EventBatcher<BaseClientEvent, List<BaseClientEvent>>> batchProvider;
    public Provider<app.injection.services.logging.LoggingJob> jobProvider;
    public Provider<app.injection.core.jobs.JobScheduler> jobSchedulerProvider;
    public Provider<AppComponent> appComponentProvider;
    public Provider<SessionManager> sessionManagerProvider;
    public Provider<app.analytics2.AnalyticsSink> analyticsSink;
    /**
     * Read only by DashboardInjectorImpl and AccountInjectorImpl.
     */
    public Provider<app.injection.data.analytics.Analytics> analyticsProvider;
    public Provider<app.injection.graphics.map.markers.MarkerRegistry> markerRegistryProvider;
    /**
     * Read by every injector shown here, once per inject call.
     */
    public Provider<app.injection.data.DataFactory> dataFactoryProvider;
    /**
     * Read only by AccountInjectorImpl.
     */
    public Provider<UserEnvironment> userEnvironmentProvider;
    public Provider<app.injection.client.ServiceClientFactory> serviceClientFactoryProvider;
    /**
     * Read by every injector shown here and stored in each activity's clientProvider field.
     */
    public Provider<app.injection.client.ServiceClient> serviceClientProvider;
    public Provider<app.injection.core.ui.common.SearchPublisher> searchPublisher;
    /**
     * Read by every injector shown here. Each inject call takes a fresh get() result, so a change
     * to this field affects only screens injected after it.
     */
    public Provider<app.injection.core.ui.common.Clock> clockProvider;
    public Provider<app.permission.check.PermissionChecker> permissionChecker;
    public Provider<Resources> resources;
    public Provider<app.map.panel.SelectionState> selectionState;
    public Provider<app.map.render.listener.MapEventTag> mapEventTag;
    public Provider<app.injection.core.AppLifecycle> appLifecycleProvider;
    public Provider<app.gps.LocationHistoryListener> locationHistoryListener;
    public Provider<app.injection.services.logging.LogFormatter> logFormatterProvider;
    public Provider<app.security.crypto.CryptoMarker> cryptoMarker;
    public Provider<app.activity.DrivingDetector> drivingDetector;
    public Provider<app.logs.contract.HostBuildInfo> hostBuildInfo;
    public Provider<app.logs.wrapper.LogEventSenderApi> logEventSenderApi;
    public Provider<app.gps.GpsLocationManager> gpsLocationManager;
    public Provider<app.injection.services.location.LocationSmoother> locationSmootherProvider;
    public Provider<app.map.render.MapRenderBuffer> mapRenderBuffer;
    public Provider<app.map.zoom.ZoomModel> zoomModel;
    public Provider<app.injection.core.ui.map.MapViewController> mapViewControllerProvider;
    public Provider<app.injection.core.ui.map.overlay.markers.MarkerOverlay> markerOverlayProvider;
    public Provider<app.injection.services.location.LocationFilter> locationFilterProvider;
    public Provider<app.injection.core.DataStore> dataStoreProvider;
    public Provider<app.data.UserLocationsManagerDelegate> userLocationsManagerDelegate;
    public Provider<app.data.LocationLookup> locationLookup;
    public Provider<app.injection.tilesets.TileSourceRegistry> tileSourceRegistryProvider;
    public Provider<app.injection.voice.VoicePlayer> voicePlayerProvider;
    public Provider<app.injection.core.CoreEngine> coreEngineProvider;
    public Provider<app.injection.services.tiles.TileDownloader> tileDownloaderProvider;
    public Provider<app.injection.services.tiles.TileRequestListener> tileRequestListener;
    public Provider<app.data.DelegatingSource> delegatingSource;
    public Provider<app.injection.places.PlacesRepository> placesRepositoryProvider;
    public Provider<app.injection.services.location.LocationSettings> locationSettingsProvider;
    public Provider<app.injection.services.location.LocationTracker> locationTrackerProvider;
    public Provider<app.ui2.DeferredReportSender> deferredReportSender;
    public Provider<app.injection.core.reports.ReportQueue> reportQueueProvider;
    public Provider<app.injection.display.BacklightManager> backlightManager;
    public Provider<app.backlight.DaytimeAware> daytimeAware;
    public Provider<app.injection.tilesets.sources.TileSourceConfig> tileSourceConfigProvider;
    public Provider<app.injection.core.storage.poi.PoiStorage> poiStorageProvider;
    public Provider<app.injection.services.logging.LogDispatcher> logDispatcherProvider;
    public Provider<app.injection.services.logging.LogUploader> logUploaderProvider;
    public Provider<app.ui2.NavigationAlerts> navigationAlerts;
    public Provider<app.injection.core.model.RouteModel> routeModelProvider;
    public Provider<app.injection.core.model.RouteSelection> routeSelectionProvider;
    public Provider<app.injection.core.model.TrafficModel> trafficModelProvider;
    public Provider<app.injection.core.ui.widgets.WidgetUpdater> widgetUpdaterProvider;
    public Provider<app.logs.contract.LogSource> logSource;
    public Provider<app.core.service.LocaleResolver> localeResolver;
    public Provider<app.injection.services.logging.LogStorage.Holder> storageHolder;
    public Provider<app.injection.traffic.TrafficService> trafficServiceProvider;
    public Provider<app.injection.places.PlacesSync> placesSyncProvider;
    public Provider<app.injection.places.HomeWorkLocations> homeWorkLocationsProvider;
    public Provider<app.injection.services.logging.LogStorage> logStorageProvider;
    public Provider<app.injection.sound.SoundPlayer> soundPlayerProvider;
    public Provider<app.injection.core.storage.poi.PoiIndex> poiIndexProvider;
    public Provider<app.injection.services.BackgroundServices> backgroundServicesProvider;
    public Provider<app.injection.services.logging.LogBuffer> logBufferProvider;
    public Provider<app.injection.services.logging.LogEncoder> logEncoderProvider;
    public Provider<app.injection.services.logging.LogScheduler> logSchedulerProvider;
    public Provider<app.injection.services.location.filter.PositionFilter> positionFilterProvider;
    public Provider<app.injection.services.logging.LogTrimmer> logTrimmerProvider;
    public Provider<AppConfig> appConfigProvider;
    public Provider<app.injection.services.logging.LogSession> logSessionProvider;
    public Provider<app.injection.services.tasks.TaskRunner> taskRunnerProvider;
    public Provider<app.logs.client.ClientEventLoggerApi> clientEventLoggerApi;
    public Provider<app.injection.services.tasks.TaskQueue> taskQueueProvider;
    public Provider<app.logs.contract.LogTransport> logTransport;
    public Provider<app.injection.routing.RouteCalculator> routeCalculatorProvider;
    public Provider<app.injection.guidance.GuidanceEngine> guidanceEngineProvider;
    public Provider<app.injection.guidance.GuidanceState> guidanceStateProvider;
    public Provider<app.core.service.SyncManager> syncManagerProvider;
    public Provider<app.logs.contract.LogSettings> logSettings;
    public Provider<app.injection.services.tasks.TaskScheduler> taskSchedulerProvider;
    public Provider<app.injection.services.tasks.TaskStore> taskStoreProvider;
    public Provider<app.network.session.Task> task;
    public Provider<app.injection.graphics.map.markers.MarkerToken> token;
    public Provider<app.injection.core.model.CameraModel> cameraModelProvider;
    public Provider<app.injection.services.tiles.TileCache> tileCacheProvider;
    public Provider<app.injection.services.transfer.TransferQueue> transferQueueProvider;
    public Provider<app.injection.services.logging.LogCleaner> logCleanerProvider;
    public Provider<app.injection.core.model.MapModel> mapModelProvider;
    public Provider<app.injection.services.tiles.TileDecoder> tileDecoderProvider;
    public Provider<app.injection.tilesets.TilesetCatalog> tilesetCatalogProvider;
    public Provider<app.injection.services.tiles.TileLoader> tileLoaderProvider;
    public Provider<app.injection.hints.tips.TipsRepository> tipsRepositoryProvider;
    public Provider<app.injection.tilesets.sources.TileSourceFactory> tileSourceFactoryProvider;
    public Provider<app.injection.services.tiles.TileRequestQueue> tileRequestQueueProvider;
    public Provider<app.injection.services.tiles.cache.DiskCache> diskCacheProvider;
    public Provider<app.injection.tilesets.TileSource> tileSourceProvider;
    public Provider<app.injection.tilesets.TileSourceSelector> tileSourceSelectorProvider;
    public Provider<app.injection.services.tiles.cache.MemoryCache> memoryCacheProvider;
    public Provider<app.injection.views.panels.PanelController> panelControllerProvider;
    public Provider<app.injection.services.tiles.TilePrefetcher> tilePrefetcherProvider;
    public Provider<app.injection.services.tiles.TileRequestFactory> tileRequestFactoryProvider;
    public Provider<app.injection.core.model.PositionModel> positionModelProvider;
    public Provider<app.injection.services.transfer.TransferClient> transferClientProvider;
    public Provider<app.injection.services.tiles.cache.CachePolicy> cachePolicyProvider;
    public Provider<app.injection.tilesets.sources.RasterTileSource> rasterTileSourceProvider;
    public Provider<app.injection.services.tiles.TileRenderer> tileRendererProvider;
    public Provider<app.injection.tilesets.sources.VectorTileSource> vectorTileSourceProvider;
    public Provider<app.injection.tilesets.sources.OfflineTileSource> offlineTileSourceProvider;
    public Provider<app.injection.tilesets.sources.TrafficTileSource> trafficTileSourceProvider;
    public Provider<app.injection.core.media.MediaManager> mediaManagerProvider;
    public Provider<app.injection.services.tiles.TileStatistics> tileStatisticsProvider;
    public Provider<app.injection.services.tiles.TileScheduler> tileSchedulerProvider;
    public Provider<app.injection.core.reports.ReportFormatter> reportFormatterProvider;
    public Provider<app.injection.core.ui.map.MapScreenState> mapScreenStateProvider;
    public Provider<app.injection.core.render.events.MapEventBus> mapEventBusProvider;
    public Provider<app.injection.licensing.LicenseManager> licenseManagerProvider;
    public Provider<app.injection.licensing.offers.OfferRepository> offerRepositoryProvider;
    public Provider<app.injection.services.location.speed.InfoSupplier<app.injection.navigation.state.SpeedingInfo>> speedingInfoSupplier;
    public Provider<app.injection.services.tiles.TileValidator> tileValidatorProvider;
    public Provider<app.injection.services.logging.uploads.UploadQueue> uploadQueueProvider;
    public Provider<app.injection.services.logging.crashes.CrashReporter> crashReporterProvider;
    public Provider<app.injection.services.logging.metrics.MetricsCollector> metricsCollectorProvider;
    public Provider<app.injection.core.reports.ReportBuilder> reportBuilderProvider;
    public Provider<app.injection.rating.RatingPrompt> ratingPromptProvider;
    public Provider<app.injection.graphics.map.markers.Marker> marker;
    public Provider<app.injection.core.jobs.JobQueue> jobQueueProvider;
    public Provider<app.injection.core.jobs.JobRunner> jobRunnerProvider;
    public Provider<app.injection.core.model.SessionModel> sessionModelProvider;
    public Provider<app.injection.permissions.PermissionRequester> permissionRequesterProvider;
    public Provider<app.injection.tilesets.layers.styles.LayerStyle> layerStyleProvider;
    public Provider<app.injection.hints.HintManager> hintManagerProvider;
    public Provider<app.billing.market.IntentHolder> intentHolder;
    public Provider<app.ui2.ReportListener> reportListener;
    public Provider<app.injection.traffic.TrafficUpdater> trafficUpdaterProvider;
    public Provider<app.injection.traffic.TrafficCache> trafficCacheProvider;
    public Provider<app.injection.services.location.LocationProvider> locationProvider;
    public Provider<app.injection.hints.HintScheduler> hintSchedulerProvider;
}
