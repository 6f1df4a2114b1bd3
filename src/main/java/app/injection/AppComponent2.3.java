package app.injection;

import android.app.Fragment;
import android.content.Context;

import app.injection.assistant.AssistantComponent;
import app.injection.channels.broadcast.ChannelBroadcastActivity;
import app.injection.channels.content.ChannelFeedActivity;
import app.injection.internal.NullChecks;
import app.injection.prefs.Preferences;
import app.injection.prefs.PreferencesEditor;
import app.injection.registry.RegistrationStatus;
import app.injection.ui.input.InputHandler;
import app.injection.ui.overlay.OverlayManager;
import app.injection.ui.reporting.ReportSender;
import app.injection.ui.screens.account.AccountConsentsScreen;
import app.injection.ui.screens.account.AccountDetailsActivity;
import app.injection.ui.screens.account.AccountDevicesScreen;
import app.injection.ui.screens.account.AccountEditScreen;
import app.injection.ui.screens.account.AccountInvoicesScreen;
import app.injection.ui.screens.account.AccountLinkScreen;
import app.injection.ui.screens.account.AccountLoginScreen;
import app.injection.ui.screens.account.AccountOrdersScreen;
import app.injection.ui.screens.account.AccountOverviewScreen;
import app.injection.ui.screens.account.AccountPasswordScreen;
import app.injection.ui.screens.account.AccountPaymentScreen;
import app.injection.ui.screens.account.AccountPhoneScreen;
import app.injection.ui.screens.account.AccountRestoreScreen;
import app.injection.ui.screens.account.AccountSecurityScreen;
import app.injection.ui.screens.account.AccountUpgradeScreen;
import app.injection.ui.screens.extras.ExtrasController;
import app.map.di.MapComponent;
import app.injection.ui.screens.map.MapState;
import app.injection.ui.screens.map.layers.MapLayerPickerScreen;
import app.injection.ui.screens.navigation.DestinationPickerScreen;
import app.injection.ui.screens.navigation.FavouritesActivity;
import app.injection.ui.screens.navigation.FuelPricesScreen;
import app.injection.ui.screens.navigation.GuidanceSettingsScreen;
import app.injection.ui.screens.navigation.LaneGuidanceScreen;
import app.injection.ui.screens.navigation.MainMenuEntries;
import app.injection.ui.screens.navigation.MapLayersScreen;
import app.injection.ui.screens.navigation.NavigationScreen;
import app.injection.ui.screens.navigation.NavigationSettingsActivity;
import app.injection.ui.screens.navigation.ParkingSearchScreen;
import app.injection.ui.screens.navigation.PlaceDetailsScreen;
import app.injection.ui.screens.navigation.RecentPlacesScreen;
import app.injection.ui.screens.navigation.RouteOverviewScreen;
import app.injection.ui.screens.navigation.SpeedCamerasScreen;
import app.injection.ui.screens.navigation.TrafficInfoScreen;
import app.injection.ui.screens.navigation.TripTrackingScreen;
import app.injection.ui.screens.onboarding.OnboardingScreen;
import app.injection.ui.screens.route.RouteAlternativesScreen;
import app.injection.ui.screens.route.RouteOptionsScreen;
import app.injection.ui.screens.route.RoutePreviewScreen;
import app.injection.ui.screens.route.RouteShareScreen;
import app.injection.ui.screens.route.RouteStopsScreen;
import app.injection.ui.screens.search.history.SavedSearchesScreen;
import app.injection.ui.screens.search.history.SearchHistoryScreen;
import app.injection.ui.screens.search.results.SearchFiltersScreen;
import app.injection.ui.screens.search.results.SearchResultsScreen;
import app.injection.ui.screens.search.results.details.sections.DetailsSectionScreen;
import app.injection.ui.screens.voice.VoicePlayer;
import app.injection.ui.screens.voice.VoiceSettingsScreen;
import app.injection.ui.screens.wizard.WizardComponent;
import app.injection.viewmodel.events.warnings.dispatch.WarningsDispatcher;
import app.injection.viewmodel.home.HomeBannerModel;
import app.injection.viewmodel.home.HomeShortcutsModel;
import app.injection.viewmodel.home.HomeStatusModel;
import app.injection.viewmodel.home.HomeTilesModel;

import com.welrira.Application;
import com.welrira.bluetooth.BluetoothAutostartReceiver;
import com.welrira.services.context.ContextService;
import com.welrira.services.notifications.NotificationMessageActivity;
import com.welrira.ui.activity.core.CTRegulatoryActivity;
import com.welrira.ui.activity.core.DialogRegulatoryActivity;
import com.welrira.ui.activity.core.IntentsHandlerActivity;
import com.welrira.ui.activity.core.NaviMessageUrlActivity;
import com.welrira.ui.activity.core.RegistrationCheckActivity;
import com.welrira.ui.activity.core.RegulationsInfoActivity;
import com.welrira.ui.activity.core.RegulatoryActivity;
import com.welrira.ui.activity.core.RoamingWarningActivity;
import com.welrira.ui.activity.core.RouteSettingsPreviewActivity;
import com.welrira.ui.activity.core.ServiceDetailsActivity;
import com.welrira.ui.activity.core.ServicesRightsActivity;
import com.welrira.ui.activity.core.SettingChangeActivity;
import com.welrira.ui.activity.core.SimpleWebViewActivity;
import com.welrira.ui.activity.core.TelematicsActivity;
import com.welrira.ui.activity.core.WebViewActivity;
import com.welrira.ui.activity.core.WiFiControlSupportActivity;
import com.welrira.ui.activity.dialogs.DialogActivityForResult;
import com.welrira.ui.activity.forms.FormActivity;
import com.welrira.ui.activity.map.HUDActivity;
import com.welrira.ui.activity.map.MapViewActivity;
import com.welrira.ui.activity.marketing.MarketingActivity;
import com.welrira.ui.activity.menus.HelpMenuActivity;
import com.welrira.ui.activity.menus.MainMenuActivity;
import com.welrira.ui.activity.menus.ServerMessagesActivity;
import com.welrira.ui.activity.menus.TwitterTrafficActivity;
import com.welrira.ui.activity.menus.fragments.TripPlannerActivity;
import com.welrira.ui.activity.menus.settings.CallForHelpActivity;
import com.welrira.ui.activity.menus.settings.MyConsentsActivity;
import com.welrira.ui.activity.menus.settings.MyCtAgreementActivity;
import com.welrira.ui.activity.menus.settings.MyProfileActivity;
import com.welrira.ui.activity.menus.settings.ProviderServiceActivity;
import com.welrira.ui.activity.menus.settings.ServiceCodeActivity;
import com.welrira.ui.activity.menus.settings.SettingsAccountActivity;
import com.welrira.ui.activity.menus.settings.SettingsAccountServicesActivity;
import com.welrira.ui.activity.menus.settings.SettingsDialogLauncherActivity;
import com.welrira.ui.activity.menus.settings.SettingsMapPoisActivity;
import com.welrira.ui.activity.menus.settings.SettingsRestoreDefaultActivity;
import com.welrira.ui.activity.menus.settings.SharingMyLocationActivity;
import com.welrira.ui.activity.menus.settings.VoiceNotesActivity;
import com.welrira.ui.activity.menus.settings.VoicesMenuActivity;
import com.welrira.ui.activity.menus.settings.debug.SettingsDebugActivity;
import com.welrira.ui.activity.menus.stats.PromoRegulationsActivity;
import com.welrira.ui.activity.menus.stats.PzuHelpActivity;
import com.welrira.ui.activity.menus.stats.PzuHtmlHelpActivity;
import com.welrira.ui.activity.menus.stats.PzuStatsActivity;
import com.welrira.ui.activity.menus.stats.StatsActivity;
import com.welrira.ui.activity.menus.stats.StatsDetailsActivity;
import com.welrira.ui.activity.menus.stats.UBIStatsActivity;
import com.welrira.ui.activity.misc.AboutProgramActivity;
import com.welrira.ui.activity.misc.AcknowledgementsActivity;
import com.welrira.ui.activity.misc.AgreementsActivity;
import com.welrira.ui.activity.misc.CreateShortcutActivity;
import com.welrira.ui.activity.misc.ExternalCreateShortcutActivity;
import com.welrira.ui.activity.misc.ExternalShortcutsHandlerActivity;
import com.welrira.ui.activity.misc.ManoeuvresPTOStopsActivity;
import com.welrira.ui.activity.misc.POIFilterActivity;
import com.welrira.ui.activity.misc.RouteDescriptionAndTurnsActivity;
import com.welrira.ui.activity.misc.ServiceTimeDialogLauncherActivity;
import com.welrira.ui.activity.misc.ShortcutsHandlerActivity;
import com.welrira.ui.activity.misc.UserTutorialActivity;
import com.welrira.ui.activity.registration.AccountEnterEmailActivity;
import com.welrira.ui.activity.registration.BrandRegistrationActivity;
import com.welrira.ui.activity.registration.RegistrationLoginAccountActivity;
import com.welrira.ui.activity.registration.RegistrationNewAccountEmailActivity;
import com.welrira.ui.activity.registration.RemindCredentialsActivity;
import com.welrira.ui.activity.registration.SSOLoginActivity;
import com.welrira.ui.activity.registration.TMobileNaviWizardEntryPoint;
import com.welrira.ui.activity.registration.WizardEntryPointActivity;
import com.welrira.ui.activity.registration.WizardFillDataActivity;
import com.welrira.ui.activity.search.PointsListFragmentActivity;
import java.util.Map;

import javax.inject.Provider;

import org.pelbelix.android.MicroEmulator;

/**
 * Root component for the application. It keeps one Provider per injectable dependency and one
 * injector-factory Provider per Android class it can inject. Nested *SubcomponentImpl classes do
 * the field injection for one class. Nested *SubcomponentFactory classes create them.
 */
public final class AppComponent2 implements AppComponent {
    public final Application application;
    /**
     * The *InjectorFactoryProvider fields are read each time injectorFactories() runs. They must
     * be assigned before the first fragment or activity injection, or the map is built with
     * whatever the field holds at that moment.
     */
    public Provider<MainMenuActivitySubcomponent.Factory> mainMenuActivityInjectorFactoryProvider;
    public Provider<ContextServiceSubcomponent.Factory> contextServiceInjectorFactoryProvider;
    public Provider<BluetoothAutostartReceiverSubcomponent.Factory> bluetoothAutostartReceiverInjectorFactoryProvider;
    public Provider<MicroEmulatorSubcomponent.Factory> microEmulatorInjectorFactoryProvider;
    public Provider<MarketingActivitySubcomponent.Factory> marketingActivityInjectorFactoryProvider;
    public Provider<AccountEditScreenSubcomponent.Factory> accountEditScreenInjectorFactoryProvider;
    /**
     * The Provider fields below are public and non-final. The static get*Provider accessors hand
     * them out as raw Provider, so callers cast the result of get().
     */
    public Provider<VoicePlayer> voicePlayerProvider;
    public Provider<ReportSender> reportSenderProvider;
    public Provider<MapState> mapStateProvider;
    public Provider<HomeTilesModel> homeTilesModelProvider;
    public Provider<HomeShortcutsModel> homeShortcutsModelProvider;
    public Provider<OverlayManager> overlayManagerProvider;
    public Provider<ExtrasController> extrasControllerProvider;
    public Provider<HomeBannerModel> homeBannerModelProvider;
    public Provider<InputHandler> inputHandlerProvider;
    public Provider<HomeStatusModel> homeStatusModelProvider;

    /**
     * Injects ChannelFeedActivity. Unlike the other activity injectors here, it sets only the
     * message center and a warnings dispatcher, not the fragment injectors or session fields.
     */
    public final class ChannelFeedActivitySubcomponentImpl implements ChannelFeedActivitySubcomponent {
        public ChannelFeedActivitySubcomponentImpl(ChannelFeedActivity activity) {}

        /**
         * The cast throws ClassCastException if anything other than a ChannelFeedActivity is
         * passed. The constructor keeps no reference to the activity, so one instance could inject
         * any ChannelFeedActivity.
         */
        @Override
        public void a(Object instance) {
            ChannelFeedActivity activity = (ChannelFeedActivity) instance;
            activity.messageCenter = AppComponent2.this.messageCenterProvider.get();
            // warningsDispatcher() builds a new WarningsDispatcher on every call, so this activity
            // does not share its dispatcher with MainMenuActivity.
            activity.warningsDispatcher = AppComponent2.this.warningsDispatcher();
        }
    }

    /**
     * Injects the five base fields that NavigationSettingsActivity shares with the other plain
     * activities in this file.
     */
    public final class NavigationSettingsActivitySubcomponentImpl implements NavigationSettingsActivitySubcomponent {
        public NavigationSettingsActivitySubcomponentImpl(NavigationSettingsActivity activity) {}

        /**
         * fragmentInjector() and supportFragmentInjector() each rebuild the class-keyed factory
         * map. Every injection here pays for a full map build, twice.
         */
        @Override
        public void a(Object instance) {
            NavigationSettingsActivity activity = (NavigationSettingsActivity) instance;
            activity.supportFragmentInjector = AppComponent2.this.supportFragmentInjector();
            activity.fragmentInjector = AppComponent2.this.fragmentInjector();
            activity.sessionManager = AppComponent2.this.sessionManagerProvider.get();
            activity.eventTracker = AppComponent2.this.eventTrackerProvider.get();
            activity.screenConfig = AppComponent2.this.screenConfigProvider.get();
        }
    }

    /**
     * Factory for the NavigationSettingsActivity injector. The ConstructorMarker argument is
     * ignored.
     */
    public final class NavigationSettingsActivitySubcomponentFactory implements NavigationSettingsActivitySubcomponent.Factory {
        public NavigationSettingsActivitySubcomponentFactory(ConstructorMarker marker) {}

        /**
         * A null instance is rejected with NullPointerException before any injector is created. A
         * non-null instance of the wrong type fails earlier, at the cast. Every call returns a new
         * injector.
         */
        @Override
        public p.b.a a(Object instance) {
            NavigationSettingsActivity activity = (NavigationSettingsActivity) instance;
            if (activity == null) {
                throw new NullPointerException();
            }
            return new NavigationSettingsActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Injects FavouritesActivity with the same five base fields, in the same order, as
     * NavigationSettingsActivity.
     */
    public final class FavouritesActivitySubcomponentImpl implements FavouritesActivitySubcomponent {
        public FavouritesActivitySubcomponentImpl(FavouritesActivity activity) {}

        @Override
        public void a(Object instance) {
            FavouritesActivity activity = (FavouritesActivity) instance;
            activity.supportFragmentInjector = AppComponent2.this.supportFragmentInjector();
            activity.fragmentInjector = AppComponent2.this.fragmentInjector();
            activity.sessionManager = AppComponent2.this.sessionManagerProvider.get();
            activity.eventTracker = AppComponent2.this.eventTrackerProvider.get();
            activity.screenConfig = AppComponent2.this.screenConfigProvider.get();
        }
    }

    /**
     * Factory for the FavouritesActivity injector. It rejects null with NullPointerException and
     * creates a new injector per call.
     */
    public final class FavouritesActivitySubcomponentFactory implements FavouritesActivitySubcomponent.Factory {
        public FavouritesActivitySubcomponentFactory(ConstructorMarker marker) {}

        @Override
        public p.b.a a(Object instance) {
            FavouritesActivity activity = (FavouritesActivity) instance;
            if (activity == null) {
                throw new NullPointerException();
            }
            return new FavouritesActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Injects AccountDetailsActivity. It adds accountService on top of the five base fields.
     */
    public final class AccountDetailsActivitySubcomponentImpl implements AccountDetailsActivitySubcomponent {
        public AccountDetailsActivitySubcomponentImpl(AccountDetailsActivity activity) {}

        @Override
        public void a(Object instance) {
            AccountDetailsActivity activity = (AccountDetailsActivity) instance;
            activity.supportFragmentInjector = AppComponent2.this.supportFragmentInjector();
            activity.fragmentInjector = AppComponent2.this.fragmentInjector();
            activity.sessionManager = AppComponent2.this.sessionManagerProvider.get();
            activity.eventTracker = AppComponent2.this.eventTrackerProvider.get();
            activity.screenConfig = AppComponent2.this.screenConfigProvider.get();
            // accountService is set last. It comes from accountServiceProvider like the session,
            // tracker and screen fields, so whether it is shared across activities depends on that
            // provider.
            activity.accountService = AppComponent2.this.accountServiceProvider.get();
        }
    }

    /**
     * Factory for the AccountSecurityScreen injector, registered in injectorFactories() under
     * AccountSecurityScreen.class. It rejects null with NullPointerException.
     */
    public final class AccountSecurityScreenSubcomponentFactory implements AccountSecurityScreenSubcomponent.Factory {
        public AccountSecurityScreenSubcomponentFactory(ConstructorMarker marker) {}

        @Override
        public p.b.a a(Object instance) {
            AccountSecurityScreen screen = (AccountSecurityScreen) instance;
            if (screen == null) {
                throw new NullPointerException();
            }
            return new AccountSecurityScreenSubcomponentImpl(screen);
        }
    }

    /**
     * Injects AboutProgramActivity with the five base fields only.
     */
    public final class AboutProgramActivitySubcomponentImpl implements AboutProgramActivitySubcomponent {
        public AboutProgramActivitySubcomponentImpl(AboutProgramActivity activity) {}

        @Override
        public void a(Object instance) {
            AboutProgramActivity activity = (AboutProgramActivity) instance;
            activity.supportFragmentInjector = AppComponent2.this.supportFragmentInjector();
            activity.fragmentInjector = AppComponent2.this.fragmentInjector();
            activity.sessionManager = AppComponent2.this.sessionManagerProvider.get();
            activity.eventTracker = AppComponent2.this.eventTrackerProvider.get();
            activity.screenConfig = AppComponent2.this.screenConfigProvider.get();
        }
    }

    /**
     * Factory for the AboutProgramActivity injector. It rejects null with NullPointerException and
     * creates a new injector per call.
     */
    public final class AboutProgramActivitySubcomponentFactory implements AboutProgramActivitySubcomponent.Factory {
        public AboutProgramActivitySubcomponentFactory(ConstructorMarker marker) {}

        @Override
        public p.b.a a(Object instance) {
            AboutProgramActivity activity = (AboutProgramActivity) instance;
            if (activity == null) {
                throw new NullPointerException();
            }
            return new AboutProgramActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Injects MainMenuActivity. The five base fields are assigned directly and the rest go through
     * setters. Any logic in those setters runs in the order written here, so the warnings
     * dispatcher is set before the update checker, registration status, message center, promotions
     * and menu entries.
     */
    public final class MainMenuActivitySubcomponentImpl implements MainMenuActivitySubcomponent {
        public MainMenuActivitySubcomponentImpl(MainMenuActivity activity) {}

        @Override
        public void a(Object instance) {
            MainMenuActivity activity = (MainMenuActivity) instance;
            activity.supportFragmentInjector = AppComponent2.this.supportFragmentInjector();
            activity.fragmentInjector = AppComponent2.this.fragmentInjector();
            activity.sessionManager = AppComponent2.this.sessionManagerProvider.get();
            activity.eventTracker = AppComponent2.this.eventTrackerProvider.get();
            activity.screenConfig = AppComponent2.this.screenConfigProvider.get();
            activity.setWarningsDispatcher(AppComponent2.this.warningsDispatcher());
            activity.setUpdateChecker(AppComponent2.this.updateCheckerProvider.get());
            // getRegistrationStatusProvider returns a raw Provider, so the value from get() is
            // cast to RegistrationStatus here. A provider of another type would fail at this cast
            // during injection.
            activity.setRegistrationStatus((RegistrationStatus) AppComponent2.getRegistrationStatusProvider(AppComponent2.this).get());
            activity.setMessageCenter(AppComponent2.this.messageCenterProvider.get());
            activity.setPromotions(AppComponent2.this.promotionsProvider.get());
            // Menu entries are computed anew for each injection from the current menu
            // configuration, not cached.
            activity.setMenuEntries(AppComponent2.provideMainMenuEntries(AppComponent2.this));
        }
    }

    /**
     * The static accessors below return provider fields as raw Provider. Whatever a field holds at
     * call time is returned, including null if it has not been assigned yet.
     */
    public static Provider getVoicePlayerProvider(AppComponent2 component) {
        return component.voicePlayerProvider;
    }

    public static Provider getReportSenderProvider(AppComponent2 component) {
        return component.reportSenderProvider;
    }

    public static Provider getMapStateProvider(AppComponent2 component) {
        return component.mapStateProvider;
    }

    public static Provider getHomeTilesModelProvider(AppComponent2 component) {
        return component.homeTilesModelProvider;
    }

    public static Provider getHomeShortcutsModelProvider(AppComponent2 component) {
        return component.homeShortcutsModelProvider;
    }

    public static Provider getExtrasControllerProvider(AppComponent2 component) {
        return component.extrasControllerProvider;
    }

    public static Provider getOverlayManagerProvider(AppComponent2 component) {
        return component.overlayManagerProvider;
    }

    public static Provider getInputHandlerProvider(AppComponent2 component) {
        return component.inputHandlerProvider;
    }

    public static Provider getTripStatisticsProvider(AppComponent2 component) {
        return component.tripStatisticsProvider;
    }

    public static Provider getHomeStatusModelProvider(AppComponent2 component) {
        return component.homeStatusModelProvider;
    }

    public static Provider getDrivingScoreProvider(AppComponent2 component) {
        return component.drivingScoreProvider;
    }

    public static Provider getRewardsProvider(AppComponent2 component) {
        return component.rewardsProvider;
    }

    public static Provider getInsurancePolicyProvider(AppComponent2 component) {
        return component.insurancePolicyProvider;
    }

    public static Provider getVehicleProfileProvider(AppComponent2 component) {
        return component.vehicleProfileProvider;
    }

    /**
     * Builds the main menu entries from menuConfigurationProvider.get() on every call. Nothing
     * here stores the result.
     */
    public static MainMenuEntries provideMainMenuEntries(AppComponent2 component) {
        MainMenuEntries entries = component.module.provideMainMenuEntries(component.menuConfigurationProvider.get());
        // A null result from the module is rejected by the check, with the message naming the
        // non-@Nullable @Provides contract.
        NullChecks.checkNotNull(entries, "Cannot return null from a non-@Nullable @Provides method");
        return entries;
    }

    public static Provider getRegistrationStatusProvider(AppComponent2 component) {
        return component.registrationStatusProvider;
    }

    public static Provider getRoutePlannerProvider(AppComponent2 component) {
        return component.routePlannerProvider;
    }

    public static Provider getFavouritesStoreProvider(AppComponent2 component) {
        return component.favouritesStoreProvider;
    }

    public static Provider getLocationSourceProvider(AppComponent2 component) {
        return component.locationSourceProvider;
    }

    public static Provider getTrafficFeedProvider(AppComponent2 component) {
        return component.trafficFeedProvider;
    }

    public static Provider getMapStyleProvider(AppComponent2 component) {
        return component.mapStyleProvider;
    }

    public static Provider getRouteHistoryProvider(AppComponent2 component) {
        return component.routeHistoryProvider;
    }

    public static Provider getPoiRepositoryProvider(AppComponent2 component) {
        return component.poiRepositoryProvider;
    }

    public static Provider getConnectivityMonitorProvider(AppComponent2 component) {
        return component.connectivityMonitorProvider;
    }

    public static Provider getLicenseCheckerProvider(AppComponent2 component) {
        return component.licenseCheckerProvider;
    }

    public static Provider getFeedbackSenderProvider(AppComponent2 component) {
        return component.feedbackSenderProvider;
    }

    /**
     * Delegates to preferences(), which asks the module anew on every call.
     */
    public static Preferences getPreferences(AppComponent2 component) {
        return component.preferences();
    }

    // The application instance itself serves as the context.
    public final Context context() {
        // module.provideContext is still called, but its return value is dropped. The object
        // returned is always this.application, so a change inside provideContext cannot change
        // what context() returns.
        ApplicationModule module = this.module;
        Application application = this.application;
        module.provideContext(application);
        // Only the application field is checked against null. The value from provideContext is
        // never checked.
        NullChecks.checkNotNull((Object) application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }

    /**
     * Injector for platform Fragments. It is built from a new injectorFactories() map on each
     * call, so providers assigned after a call are seen by the next one.
     */
    public final p.b.b<Fragment> fragmentInjector() {
        Map map = injectorFactories();
        // This second constructor argument is obtained the same way in both fragment injectors.
        g.e.d.b.j_2 namedFactories = g.e.d.b.j_2.d();
        return new p.b.b<>(map, namedFactories);
    }

    /**
     * Injector for support-library Fragments. It uses the same class-keyed map as
     * fragmentInjector(), so both fragment types resolve against one shared set of factories.
     */
    public final p.b.b<android.support.v4.app.Fragment> supportFragmentInjector() {
        Map map = injectorFactories();
        g.e.d.b.j_2 namedFactories = g.e.d.b.j_2.d();
        return new p.b.b<>(map, namedFactories);
    }

    /**
     * Builds a new dispatcher on every call. The argument order is context, warnings store,
     * warnings config, clock from the module, then preferences. preferences() in turn calls
     * context() again, so provideContext runs twice per dispatcher.
     */
    public final WarningsDispatcher warningsDispatcher() {
        return new WarningsDispatcher(context(), warningsStoreProvider.get(), warningsConfigProvider.get(), ClockFactory.provideClock(module), preferences());
    }

    /**
     * Returns a new MapComponent builder per call. The null is the ignored constructor marker.
     */
    public MapComponent.Builder createComponentBuilder() {
        return new FragmentComponentBuilder(null);
    }

    // Injector factories keyed by the class they inject.
    public final Map<Class<?>, Provider<p.b.a.a_2<?>>> injectorFactories() {
        // Maps each injectable class to the Provider of its injector factory. Lookup is by exact
        // class, so a class with no entry here cannot be injected through these injectors. Adding
        // one needs both a provider field and an entry in this chain. The final a() produces the
        // map. The chain runs in full on every call and is never cached.
        return g.e.d.b.n_2.c().a(MainMenuActivity.class, mainMenuActivityInjectorFactoryProvider).a(MapViewActivity.class, mapViewActivityInjectorFactoryProvider).a(ContextService.class, contextServiceInjectorFactoryProvider)
                .a(BluetoothAutostartReceiver.class, bluetoothAutostartReceiverInjectorFactoryProvider).a(NavigationScreen.class, navigationScreenInjectorFactoryProvider).a(MicroEmulator.class, microEmulatorInjectorFactoryProvider)
                .a(ServiceCodeActivity.class, serviceCodeActivityInjectorFactoryProvider).a(RegistrationCheckActivity.class, registrationCheckActivityInjectorFactoryProvider).a(TrafficInfoScreen.class, trafficInfoScreenInjectorFactoryProvider)
                .a(RouteOverviewScreen.class, routeOverviewScreenInjectorFactoryProvider).a(ExternalCreateShortcutActivity.class, externalCreateShortcutActivityInjectorFactoryProvider)
                .a(ExternalShortcutsHandlerActivity.class, externalShortcutsHandlerActivityInjectorFactoryProvider).a(IntentsHandlerActivity.class, intentsHandlerActivityInjectorFactoryProvider)
                .a(RoutePreviewScreen.class, routePreviewScreenInjectorFactoryProvider).a(ChannelBroadcastActivity.class, channelBroadcastActivityInjectorFactoryProvider).a(MarketingActivity.class, marketingActivityInjectorFactoryProvider)
                .a(RegulatoryActivity.class, regulatoryActivityInjectorFactoryProvider).a(TMobileNaviWizardEntryPoint.class, tMobileNaviWizardEntryPointInjectorFactoryProvider).a(SSOLoginActivity.class, ssoLoginActivityInjectorFactoryProvider)
                .a(AccountOverviewScreen.class, accountOverviewScreenInjectorFactoryProvider).a(BrandRegistrationActivity.class, brandRegistrationActivityInjectorFactoryProvider).a(SpeedCamerasScreen.class, speedCamerasScreenInjectorFactoryProvider)
                .a(WiFiControlSupportActivity.class, wiFiControlSupportActivityInjectorFactoryProvider).a(MyCtAgreementActivity.class, myCtAgreementActivityInjectorFactoryProvider).a(AccountEditScreen.class, accountEditScreenInjectorFactoryProvider)
                .a(SettingChangeActivity.class, settingChangeActivityInjectorFactoryProvider).a(OnboardingScreen.class, onboardingScreenInjectorFactoryProvider).a(UBIStatsActivity.class, ubiStatsActivityInjectorFactoryProvider)
                .a(TelematicsActivity.class, telematicsActivityInjectorFactoryProvider).a(ShortcutsHandlerActivity.class, shortcutsHandlerActivityInjectorFactoryProvider).a(RouteOptionsScreen.class, routeOptionsScreenInjectorFactoryProvider)
                .a(SettingsDialogLauncherActivity.class, settingsDialogLauncherActivityInjectorFactoryProvider).a(VoiceNotesActivity.class, voiceNotesActivityInjectorFactoryProvider)
                .a(SimpleWebViewActivity.class, simpleWebViewActivityInjectorFactoryProvider).a(PzuStatsActivity.class, pzuStatsActivityInjectorFactoryProvider).a(StatsDetailsActivity.class, statsDetailsActivityInjectorFactoryProvider)
                .a(RegulationsInfoActivity.class, regulationsInfoActivityInjectorFactoryProvider).a(ParkingSearchScreen.class, parkingSearchScreenInjectorFactoryProvider).a(AcknowledgementsActivity.class, acknowledgementsActivityInjectorFactoryProvider)
                .a(PointsListFragmentActivity.class, pointsListFragmentActivityInjectorFactoryProvider).a(AccountDevicesScreen.class, accountDevicesScreenInjectorFactoryProvider).a(AboutProgramActivity.class, aboutProgramActivityInjectorFactoryProvider)
                .a(MyConsentsActivity.class, myConsentsActivityInjectorFactoryProvider).a(UserTutorialActivity.class, userTutorialActivityInjectorFactoryProvider)
                .a(RegistrationLoginAccountActivity.class, registrationLoginAccountActivityInjectorFactoryProvider).a(HUDActivity.class, hudActivityInjectorFactoryProvider)
                .a(PromoRegulationsActivity.class, promoRegulationsActivityInjectorFactoryProvider).a(CreateShortcutActivity.class, createShortcutActivityInjectorFactoryProvider).a(FuelPricesScreen.class, fuelPricesScreenInjectorFactoryProvider)
                .a(DialogActivityForResult.class, dialogActivityForResultInjectorFactoryProvider).a(LaneGuidanceScreen.class, laneGuidanceScreenInjectorFactoryProvider).a(RouteSettingsPreviewActivity.class, routeSettingsPreviewActivityInjectorFactoryProvider)
                .a(RouteAlternativesScreen.class, routeAlternativesScreenInjectorFactoryProvider).a(ServiceDetailsActivity.class, serviceDetailsActivityInjectorFactoryProvider).a(DestinationPickerScreen.class, destinationPickerScreenInjectorFactoryProvider)
                .a(RouteStopsScreen.class, routeStopsScreenInjectorFactoryProvider).a(PzuHelpActivity.class, pzuHelpActivityInjectorFactoryProvider).a(WebViewActivity.class, webViewActivityInjectorFactoryProvider)
                .a(SettingsRestoreDefaultActivity.class, settingsRestoreDefaultActivityInjectorFactoryProvider).a(AccountOrdersScreen.class, accountOrdersScreenInjectorFactoryProvider).a(AgreementsActivity.class, agreementsActivityInjectorFactoryProvider)
                .a(CallForHelpActivity.class, callForHelpActivityInjectorFactoryProvider).a(SettingsMapPoisActivity.class, settingsMapPoisActivityInjectorFactoryProvider).a(PzuHtmlHelpActivity.class, pzuHtmlHelpActivityInjectorFactoryProvider)
                .a(RoamingWarningActivity.class, roamingWarningActivityInjectorFactoryProvider).a(TwitterTrafficActivity.class, twitterTrafficActivityInjectorFactoryProvider).a(FormActivity.class, formActivityInjectorFactoryProvider)
                .a(ServiceTimeDialogLauncherActivity.class, serviceTimeDialogLauncherActivityInjectorFactoryProvider).a(RouteShareScreen.class, routeShareScreenInjectorFactoryProvider).a(AccountSecurityScreen.class, accountSecurityScreenInjectorFactoryProvider)
                .a(SettingsDebugActivity.class, settingsDebugActivityInjectorFactoryProvider).a(DetailsSectionScreen.class, detailsSectionScreenInjectorFactoryProvider)
                .a(WizardEntryPointActivity.class, wizardEntryPointActivityInjectorFactoryProvider).a(AccountPaymentScreen.class, accountPaymentScreenInjectorFactoryProvider).a(AccountInvoicesScreen.class, accountInvoicesScreenInjectorFactoryProvider)
                .a(AccountDetailsActivity.class, accountDetailsActivityInjectorFactoryProvider).a(AccountLoginScreen.class, accountLoginScreenInjectorFactoryProvider).a(GuidanceSettingsScreen.class, guidanceSettingsScreenInjectorFactoryProvider).a(MapLayersScreen.class, mapLayersScreenInjectorFactoryProvider)
                .a(FavouritesActivity.class, favouritesActivityInjectorFactoryProvider).a(CTRegulatoryActivity.class, ctRegulatoryActivityInjectorFactoryProvider).a(DialogRegulatoryActivity.class, dialogRegulatoryActivityInjectorFactoryProvider)
                .a(RecentPlacesScreen.class, recentPlacesScreenInjectorFactoryProvider).a(SettingsAccountActivity.class, settingsAccountActivityInjectorFactoryProvider).a(ServerMessagesActivity.class, serverMessagesActivityInjectorFactoryProvider)
                .a(HelpMenuActivity.class, helpMenuActivityInjectorFactoryProvider).a(ManoeuvresPTOStopsActivity.class, manoeuvresPtoStopsActivityInjectorFactoryProvider)
                .a(RouteDescriptionAndTurnsActivity.class, routeDescriptionAndTurnsActivityInjectorFactoryProvider).a(POIFilterActivity.class, poiFilterActivityInjectorFactoryProvider).a(PlaceDetailsScreen.class, placeDetailsScreenInjectorFactoryProvider)
                .a(AccountPasswordScreen.class, accountPasswordScreenInjectorFactoryProvider).a(AccountPhoneScreen.class, accountPhoneScreenInjectorFactoryProvider).a(AccountRestoreScreen.class, accountRestoreScreenInjectorFactoryProvider).a(AccountConsentsScreen.class, accountConsentsScreenInjectorFactoryProvider)
                .a(WizardFillDataActivity.class, wizardFillDataActivityInjectorFactoryProvider).a(AccountUpgradeScreen.class, accountUpgradeScreenInjectorFactoryProvider).a(AccountLinkScreen.class, accountLinkScreenInjectorFactoryProvider)
                .a(ProviderServiceActivity.class, providerServiceActivityInjectorFactoryProvider).a(SettingsAccountServicesActivity.class, settingsAccountServicesActivityInjectorFactoryProvider)
                .a(SearchResultsScreen.class, searchResultsScreenInjectorFactoryProvider).a(SearchHistoryScreen.class, searchHistoryScreenInjectorFactoryProvider).a(StatsActivity.class, statsActivityInjectorFactoryProvider)
                .a(SavedSearchesScreen.class, savedSearchesScreenInjectorFactoryProvider).a(SearchFiltersScreen.class, searchFiltersScreenInjectorFactoryProvider).a(MyProfileActivity.class, myProfileActivityInjectorFactoryProvider)
                .a(AccountEnterEmailActivity.class, accountEnterEmailActivityInjectorFactoryProvider).a(RemindCredentialsActivity.class, remindCredentialsActivityInjectorFactoryProvider)
                .a(RegistrationNewAccountEmailActivity.class, registrationNewAccountEmailActivityInjectorFactoryProvider).a(TripTrackingScreen.class, tripTrackingScreenInjectorFactoryProvider).a(NavigationSettingsActivity.class, navigationSettingsActivityInjectorFactoryProvider)
                .a(TripPlannerActivity.class, tripPlannerActivityInjectorFactoryProvider).a(ServicesRightsActivity.class, servicesRightsActivityInjectorFactoryProvider)
                .a(NaviMessageUrlActivity.class, naviMessageUrlActivityInjectorFactoryProvider).a(SharingMyLocationActivity.class, sharingMyLocationActivityInjectorFactoryProvider).a(ChannelFeedActivity.class, channelFeedActivityInjectorFactoryProvider)
                .a(NotificationMessageActivity.class, notificationMessageActivityInjectorFactoryProvider).a(VoiceSettingsScreen.class, voiceSettingsScreenInjectorFactoryProvider).a(MapLayerPickerScreen.class, mapLayerPickerScreenInjectorFactoryProvider)
                .a(VoicesMenuActivity.class, voicesMenuActivityInjectorFactoryProvider).a();
    }

    /**
     * Asks the module for Preferences built on context() on each call. A null result is rejected
     * by the check.
     */
    public final Preferences preferences() {
        Preferences preferences = module.providePreferences(context());
        NullChecks.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
        return preferences;
    }

    /**
     * Asks the module for a PreferencesEditor built on context() on each call. A null result is
     * rejected the same way as in preferences().
     */
    public final PreferencesEditor preferencesEditor() {
        PreferencesEditor editor = module.providePreferencesEditor(context());
        NullChecks.checkNotNull(editor, "Cannot return null from a non-@Nullable @Provides method");
        return editor;
    }

    /**
     * Returns a new AssistantComponent factory per call. The null argument is the ignored
     * constructor marker.
     */
    public AssistantComponent.Factory assistantComponentFactory() {
        return new AssistantComponentFactoryImpl(null);
    }

    /**
     * Returns a new WizardComponent builder per call. The null argument is the ignored constructor
     * marker.
     */
    public WizardComponent.Builder wizardComponentBuilder() {
        return new WizardComponentBuilderImpl(null);
    }

    /**
     * Injects VoicesMenuActivity with the five base fields only.
     */
    public final class VoicesMenuActivitySubcomponentImpl implements VoicesMenuActivitySubcomponent {
        public VoicesMenuActivitySubcomponentImpl(VoicesMenuActivity activity) {}

        /**
         * The cast throws ClassCastException for any other type. The fragment injectors are
         * rebuilt for this activity, as in the other injectors.
         */
        @Override
        public void a(Object instance) {
            VoicesMenuActivity activity = (VoicesMenuActivity) instance;
            activity.supportFragmentInjector = AppComponent2.this.supportFragmentInjector();
            activity.fragmentInjector = AppComponent2.this.fragmentInjector();
            activity.sessionManager = AppComponent2.this.sessionManagerProvider.get();
            activity.eventTracker = AppComponent2.this.eventTrackerProvider.get();
            activity.screenConfig = AppComponent2.this.screenConfigProvider.get();
        }
    }

    /**
     * Factory for the VoicesMenuActivity injector. It rejects null with NullPointerException and
     * creates a new injector per call.
     */
    public final class VoicesMenuActivitySubcomponentFactory implements VoicesMenuActivitySubcomponent.Factory {
        public VoicesMenuActivitySubcomponentFactory(ConstructorMarker marker) {}

        @Override
        public p.b.a a(Object instance) {
            VoicesMenuActivity activity = (VoicesMenuActivity) instance;
            if (activity == null) {
                throw new NullPointerException();
            }
            return new VoicesMenuActivitySubcomponentImpl(activity);
        }
    }
}
