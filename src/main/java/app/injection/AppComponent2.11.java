package app.injection;

import android.content.Context;

import app.analytics2.AnalyticsListener;
import app.debug.locations.LocationsActivity;
import app.debug.sounds.SoundDebugActivity;
import app.listing.BaseActivity;
import app.listing.BaseActivity2;
import app.listing.BaseNavigationActivity;
import app.listing.EulaPurchaseActivity;
import app.listing.IconProvider;
import app.listing.ListingActivity;
import app.listing.ListingFragment;
import app.listing.LegalDocumentActivity;
import app.listing.PurchaseBaseActivity;
import app.listing.ServiceCheckActivity;
import app.listing.SplashActivity;
import app.listing.SmsConfirmActivity;
import app.listing.SsoWebActivity;
import app.listing.StartupActivity;
import app.listing.WifiWebActivity;
import app.ar.ui.ArActivity;
import app.ar.ui.ArLauncherActivity;
import app.ar.ui.NicknameInducementActivity;
import app.ar.ui.ServiceDetailActivity;
import app.ar.ui.WelcomeActivity;
import app.map.search.MapSearchFragment;
import app.profile.account.EmailProfileActivity;
import app.profile.account.ServiceSettingsActivity;
import app.registration.wizard.BaseRegistrationActivity;
import app.registration.wizard.CredentialsActivity;
import app.registration.wizard.CredentialsDataActivity;
import app.registration.wizard.EmailSelectionActivity;
import app.registration.wizard.EulaRejectActivity;
import app.registration.wizard.EulaRenewalActivity;
import app.registration.wizard.GhostRegistrationActivity;
import app.registration.wizard.MigrationActivity;
import app.registration.wizard.NewAccountEmailActivity;
import app.registration.wizard.RegistrationActivity2;
import app.registration.wizard.RegistrationFinishActivity;
import app.registration.wizard.RegistrationWizardActivity;
import app.registration.wizard.RegulatoryFlowActivity;
import app.registration.wizard.ServicePurchaseActivity;
import app.registration.wizard.WaitCoverRegistrationActivity;
import app.search2.SearchFragment;
import app.servicedetails.ActionListenerFactory;
import app.servicedetails.ControllerFactory;
import app.servicedetails.PresenterFactory;
import app.servicedetails.ServiceDetailsComponent;
import app.servicedetails.ServiceDetailsModule;
import app.servicedetails.ServiceDetailsSubcomponent;
import app.servicedetails.ServiceDetailsTarget;
import app.servicedetails.StateProviderFactory;
import app.servicedetails.contract.ServiceDetailsActionListener;
import app.servicedetails.contract.ServiceDetailsController;
import app.servicedetails.contract.ServiceDetailsState;
import app.servicedetails.impl.ServiceDetailsViewModel;
import app.stats.ui.NicknameStatsActivity;
import app.stats.ui.StatsNavigator;
import app.widget.provider.WidgetProvider;
import app.widget.route.RouteActivity;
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
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;
import java.util.Map;
import javax.inject.Provider;

import org.pelbelix.android.MicroEmulator;

/**
 * This is the application-wide component. It holds one provider of an injector factory for each
 * injectable class. The provider fields are public and not final, so each must be assigned before
 * any service-details component builds its map, because that map copies the field values at build
 * time.
 */
public final class AppComponent2 implements AppComponent {
    /**
     * Fixed for the lifetime of this component. Every nested component created from it sees the
     * same application object and module.
     */
    public final Application application;
    public final AppModule appModule;
    /**
     * The fields from here on are read by the nested component when it builds its injector map.
     * Keep each field and its entry in buildProviderMap in step: a field with no entry is never
     * used for lookup, and an entry whose field is unset yields a null provider.
     */
    public Provider<MainMenuActivitySubcomponent.Factory> mainMenuActivitySubcomponentFactoryProvider;
    public Provider<MapViewActivitySubcomponent.Factory> mapViewActivitySubcomponentFactoryProvider;
    public Provider<ContextServiceSubcomponent.Factory> contextServiceSubcomponentFactoryProvider;
    public Provider<BluetoothAutostartReceiverSubcomponent.Factory> bluetoothAutostartReceiverSubcomponentFactoryProvider;
    public Provider<BaseNavigationActivitySubcomponent.Factory> baseNavigationActivitySubcomponentFactoryProvider;
    public Provider<MicroEmulatorSubcomponent.Factory> microEmulatorSubcomponentFactoryProvider;
    public Provider<ServiceCodeActivitySubcomponent.Factory> serviceCodeActivitySubcomponentFactoryProvider;
    public Provider<RegistrationCheckActivitySubcomponent.Factory> registrationCheckActivitySubcomponentFactoryProvider;
    public Provider<StartupActivitySubcomponent.Factory> startupActivitySubcomponentFactoryProvider;
    public Provider<SplashActivitySubcomponent.Factory> splashActivitySubcomponentFactoryProvider;
    public Provider<ExternalCreateShortcutActivitySubcomponent.Factory> externalCreateShortcutActivitySubcomponentFactoryProvider;
    public Provider<ExternalShortcutsHandlerActivitySubcomponent.Factory> externalShortcutsHandlerActivitySubcomponentFactoryProvider;
    public Provider<IntentsHandlerActivitySubcomponent.Factory> intentsHandlerActivitySubcomponentFactoryProvider;
    public Provider<ServiceDetailActivitySubcomponent.Factory> serviceDetailActivitySubcomponentFactoryProvider;
    public Provider<RouteActivitySubcomponent.Factory> routeActivitySubcomponentFactoryProvider;
    public Provider<MarketingActivitySubcomponent.Factory> marketingActivitySubcomponentFactoryProvider;
    public Provider<RegulatoryActivitySubcomponent.Factory> regulatoryActivitySubcomponentFactoryProvider;
    public Provider<TMobileNaviWizardEntryPointSubcomponent.Factory> tMobileNaviWizardEntryPointSubcomponentFactoryProvider;
    public Provider<SSOLoginActivitySubcomponent.Factory> ssoLoginActivitySubcomponentFactoryProvider;
    public Provider<GhostRegistrationActivitySubcomponent.Factory> ghostRegistrationActivitySubcomponentFactoryProvider;
    public Provider<BrandRegistrationActivitySubcomponent.Factory> brandRegistrationActivitySubcomponentFactoryProvider;
    public Provider<BaseActivitySubcomponent.Factory> baseActivitySubcomponentFactoryProvider;
    public Provider<WiFiControlSupportActivitySubcomponent.Factory> wiFiControlSupportActivitySubcomponentFactoryProvider;
    public Provider<MyCtAgreementActivitySubcomponent.Factory> myCtAgreementActivitySubcomponentFactoryProvider;
    public Provider<RegistrationWizardActivitySubcomponent.Factory> registrationWizardActivitySubcomponentFactoryProvider;
    public Provider<SettingChangeActivitySubcomponent.Factory> settingChangeActivitySubcomponentFactoryProvider;
    public Provider<LocationsActivitySubcomponent.Factory> locationsActivitySubcomponentFactoryProvider;
    public Provider<UBIStatsActivitySubcomponent.Factory> ubiStatsActivitySubcomponentFactoryProvider;
    public Provider<TelematicsActivitySubcomponent.Factory> telematicsActivitySubcomponentFactoryProvider;
    public Provider<ShortcutsHandlerActivitySubcomponent.Factory> shortcutsHandlerActivitySubcomponentFactoryProvider;
    public Provider<ArLauncherActivitySubcomponent.Factory> arLauncherActivitySubcomponentFactoryProvider;
    public Provider<SettingsDialogLauncherActivitySubcomponent.Factory> settingsDialogLauncherActivitySubcomponentFactoryProvider;
    public Provider<VoiceNotesActivitySubcomponent.Factory> voiceNotesActivitySubcomponentFactoryProvider;
    public Provider<SimpleWebViewActivitySubcomponent.Factory> simpleWebViewActivitySubcomponentFactoryProvider;
    public Provider<PzuStatsActivitySubcomponent.Factory> pzuStatsActivitySubcomponentFactoryProvider;
    public Provider<StatsDetailsActivitySubcomponent.Factory> statsDetailsActivitySubcomponentFactoryProvider;
    public Provider<RegulationsInfoActivitySubcomponent.Factory> regulationsInfoActivitySubcomponentFactoryProvider;
    public Provider<LegalDocumentActivitySubcomponent.Factory> legalDocumentActivitySubcomponentFactoryProvider;
    public Provider<AcknowledgementsActivitySubcomponent.Factory> acknowledgementsActivitySubcomponentFactoryProvider;
    public Provider<PointsListFragmentActivitySubcomponent.Factory> pointsListFragmentActivitySubcomponentFactoryProvider;
    public Provider<CredentialsDataActivitySubcomponent.Factory> credentialsDataActivitySubcomponentFactoryProvider;
    public Provider<AboutProgramActivitySubcomponent.Factory> aboutProgramActivitySubcomponentFactoryProvider;
    public Provider<MyConsentsActivitySubcomponent.Factory> myConsentsActivitySubcomponentFactoryProvider;
    public Provider<UserTutorialActivitySubcomponent.Factory> userTutorialActivitySubcomponentFactoryProvider;
    public Provider<RegistrationLoginAccountActivitySubcomponent.Factory> registrationLoginAccountActivitySubcomponentFactoryProvider;
    public Provider<HUDActivitySubcomponent.Factory> hudActivitySubcomponentFactoryProvider;
    public Provider<PromoRegulationsActivitySubcomponent.Factory> promoRegulationsActivitySubcomponentFactoryProvider;
    public Provider<CreateShortcutActivitySubcomponent.Factory> createShortcutActivitySubcomponentFactoryProvider;
    public Provider<ListingActivitySubcomponent.Factory> listingActivitySubcomponentFactoryProvider;
    public Provider<DialogActivityForResultSubcomponent.Factory> dialogActivityForResultSubcomponentFactoryProvider;
    public Provider<SmsConfirmActivitySubcomponent.Factory> smsConfirmActivitySubcomponentFactoryProvider;
    public Provider<RouteSettingsPreviewActivitySubcomponent.Factory> routeSettingsPreviewActivitySubcomponentFactoryProvider;
    public Provider<NicknameInducementActivitySubcomponent.Factory> nicknameInducementActivitySubcomponentFactoryProvider;
    public Provider<ServiceDetailsActivitySubcomponent.Factory> serviceDetailsActivitySubcomponentFactoryProvider;
    public Provider<IconProviderSubcomponent.Factory> iconProviderSubcomponentFactoryProvider;
    public Provider<ArActivitySubcomponent.Factory> arActivitySubcomponentFactoryProvider;
    public Provider<PzuHelpActivitySubcomponent.Factory> pzuHelpActivitySubcomponentFactoryProvider;
    public Provider<WebViewActivitySubcomponent.Factory> webViewActivitySubcomponentFactoryProvider;
    public Provider<SettingsRestoreDefaultActivitySubcomponent.Factory> settingsRestoreDefaultActivitySubcomponentFactoryProvider;
    public Provider<ServicePurchaseActivitySubcomponent.Factory> servicePurchaseActivitySubcomponentFactoryProvider;
    public Provider<AgreementsActivitySubcomponent.Factory> agreementsActivitySubcomponentFactoryProvider;
    public Provider<CallForHelpActivitySubcomponent.Factory> callForHelpActivitySubcomponentFactoryProvider;
    public Provider<SettingsMapPoisActivitySubcomponent.Factory> settingsMapPoisActivitySubcomponentFactoryProvider;
    public Provider<PzuHtmlHelpActivitySubcomponent.Factory> pzuHtmlHelpActivitySubcomponentFactoryProvider;
    public Provider<RoamingWarningActivitySubcomponent.Factory> roamingWarningActivitySubcomponentFactoryProvider;
    public Provider<TwitterTrafficActivitySubcomponent.Factory> twitterTrafficActivitySubcomponentFactoryProvider;
    public Provider<FormActivitySubcomponent.Factory> formActivitySubcomponentFactoryProvider;
    public Provider<ServiceTimeDialogLauncherActivitySubcomponent.Factory> serviceTimeDialogLauncherActivitySubcomponentFactoryProvider;
    public Provider<WelcomeActivitySubcomponent.Factory> welcomeActivitySubcomponentFactoryProvider;
    public Provider<EmailSelectionActivitySubcomponent.Factory> emailSelectionActivitySubcomponentFactoryProvider;
    public Provider<SettingsDebugActivitySubcomponent.Factory> settingsDebugActivitySubcomponentFactoryProvider;
    public Provider<SoundDebugActivitySubcomponent.Factory> soundDebugActivitySubcomponentFactoryProvider;
    public Provider<WizardEntryPointActivitySubcomponent.Factory> wizardEntryPointActivitySubcomponentFactoryProvider;
    public Provider<MigrationActivitySubcomponent.Factory> migrationActivitySubcomponentFactoryProvider;
    public Provider<EulaRenewalActivitySubcomponent.Factory> eulaRenewalActivitySubcomponentFactoryProvider;
    public Provider<RegulatoryFlowActivitySubcomponent.Factory> regulatoryFlowActivitySubcomponentFactoryProvider;
    public Provider<WaitCoverRegistrationActivitySubcomponent.Factory> waitCoverRegistrationActivitySubcomponentFactoryProvider;
    public Provider<WifiWebActivitySubcomponent.Factory> wifiWebActivitySubcomponentFactoryProvider;
    public Provider<SsoWebActivitySubcomponent.Factory> ssoWebActivitySubcomponentFactoryProvider;
    public Provider<EulaPurchaseActivitySubcomponent.Factory> eulaPurchaseActivitySubcomponentFactoryProvider;
    public Provider<CTRegulatoryActivitySubcomponent.Factory> ctRegulatoryActivitySubcomponentFactoryProvider;
    public Provider<DialogRegulatoryActivitySubcomponent.Factory> dialogRegulatoryActivitySubcomponentFactoryProvider;
    public Provider<ListingFragmentSubcomponent.Factory> listingFragmentSubcomponentFactoryProvider;
    public Provider<SettingsAccountActivitySubcomponent.Factory> settingsAccountActivitySubcomponentFactoryProvider;
    public Provider<ServerMessagesActivitySubcomponent.Factory> serverMessagesActivitySubcomponentFactoryProvider;
    public Provider<HelpMenuActivitySubcomponent.Factory> helpMenuActivitySubcomponentFactoryProvider;
    public Provider<ManoeuvresPTOStopsActivitySubcomponent.Factory> manoeuvresPtoStopsActivitySubcomponentFactoryProvider;
    public Provider<RouteDescriptionAndTurnsActivitySubcomponent.Factory> routeDescriptionAndTurnsActivitySubcomponentFactoryProvider;
    public Provider<POIFilterActivitySubcomponent.Factory> poiFilterActivitySubcomponentFactoryProvider;
    public Provider<PurchaseBaseActivitySubcomponent.Factory> purchaseBaseActivitySubcomponentFactoryProvider;
    public Provider<BaseRegistrationActivitySubcomponent.Factory> baseRegistrationActivitySubcomponentFactoryProvider;
    public Provider<RegistrationFinishActivitySubcomponent.Factory> registrationFinishActivitySubcomponentFactoryProvider;
    public Provider<EulaRejectActivitySubcomponent.Factory> eulaRejectActivitySubcomponentFactoryProvider;
    public Provider<RegistrationActivity2Subcomponent.Factory> registrationActivity2SubcomponentFactoryProvider;
    public Provider<WizardFillDataActivitySubcomponent.Factory> wizardFillDataActivitySubcomponentFactoryProvider;

    /**
     * The component for the service-details screen. It creates the controller, action listener,
     * state and view model once per instance and hands out class-keyed injectors for the types
     * listed in buildProviderMap.
     */
    public final class FragmentComponent2 implements ServiceDetailsComponent {
        /**
         * This field initializer runs before the constructor body, so the component passed here as
         * `this` still has null controller, action listener, state and view model providers.
         * Anything that needs those has to wait until construction has finished.
         */
        public Provider<ServiceDetailsSubcomponent.Builder> subcomponentBuilderProvider = new ServiceDetailsSubcomponentBuilderProvider(this);
        public Provider<ServiceDetailsController> controllerProvider;
        public Provider<ServiceDetailsActionListener> actionListenerProvider;
        public Provider<ServiceDetailsState> stateProvider;
        public Provider<ServiceDetailsViewModel> viewModelProvider;

        /**
         * The module passed in is shared by all four factories, so every object this component
         * creates comes from the same module instance.
         */
        public FragmentComponent2(ServiceDetailsModule module) {
            // This is an inner class, so the context and analytics providers are read from the
            // enclosing component through its `this`. They are read once, here, so reassigning the
            // outer fields afterwards does not change a component that already exists.
            AppComponent2 component = AppComponent2.this;
            Provider<Context> contextProvider = component.contextProvider;
            Provider<AnalyticsListener> analyticsListenerProvider = component.analyticsListenerProvider;
            // The controller provider is built first because the action listener and the state are
            // both built from it. If this line moved below either of them, that factory would
            // receive a null provider.
            this.controllerProvider = DoubleCheck.provider(new ControllerFactory(module, contextProvider, analyticsListenerProvider));
            Provider<ServiceDetailsController> controller = this.controllerProvider;
            actionListenerProvider = DoubleCheck.provider(new ActionListenerFactory(module, controller));
            // This reads the same DoubleCheck-wrapped field as the previous step, so the action
            // listener and the state share one cached controller instance within this component.
            Provider<ServiceDetailsController> stateController = this.controllerProvider;
            stateProvider = DoubleCheck.provider(new StateProviderFactory(module, stateController));
            Provider<ServiceDetailsActionListener> actionListener = actionListenerProvider;
            Provider<ServiceDetailsState> state = stateProvider;
            // The view model comes last because it needs both the action listener and the state.
            // DoubleCheck keeps the first instance it creates, so every target injected through
            // this component receives the same view model.
            viewModelProvider = DoubleCheck.provider(new PresenterFactory(module, actionListener, state));
        }

        /**
         * Every call builds a new class-keyed map and a new dispatching injector. The providers
         * inside the map are shared, but the injector object and the map are not reused between
         * calls.
         */
        public final DispatchingAndroidInjector<android.support.v4.app.Fragment> buildFragmentProvider() {
            Map<Class<?>, Provider<AndroidInjector.Factory<?>>> providerMap = buildProviderMap();
            // This value is passed straight through as the second constructor argument, next to
            // the class-keyed map.
            g.e.d.b.j_2 stringKeyedProviders = g.e.d.b.j_2.d();
            return new DispatchingAndroidInjector<>(providerMap, stringKeyedProviders);
        }

        // Maps every injectable class to the provider of its injector factory.
        public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> buildProviderMap() {
            // Each key is the class object of an injectable type: activities, a service, a
            // receiver, fragments and others all share this one map. Each outer provider field is
            // read at the moment this method runs. A field that is still null at that point puts a
            // null provider into the map, and a later assignment to that field does not reach a
            // map built earlier. Lookup uses the instance's exact runtime class, so a subclass of
            // a listed type needs its own entry.
            return g.e.d.b.n_2.c().a(MainMenuActivity.class, AppComponent2.this.mainMenuActivitySubcomponentFactoryProvider).a(MapViewActivity.class, AppComponent2.this.mapViewActivitySubcomponentFactoryProvider)
                    .a(ContextService.class, AppComponent2.this.contextServiceSubcomponentFactoryProvider).a(BluetoothAutostartReceiver.class, AppComponent2.this.bluetoothAutostartReceiverSubcomponentFactoryProvider)
                    .a(BaseNavigationActivity.class, AppComponent2.this.baseNavigationActivitySubcomponentFactoryProvider).a(MicroEmulator.class, AppComponent2.this.microEmulatorSubcomponentFactoryProvider)
                    .a(ServiceCodeActivity.class, AppComponent2.this.serviceCodeActivitySubcomponentFactoryProvider).a(RegistrationCheckActivity.class, AppComponent2.this.registrationCheckActivitySubcomponentFactoryProvider)
                    .a(StartupActivity.class, AppComponent2.this.startupActivitySubcomponentFactoryProvider).a(SplashActivity.class, AppComponent2.this.splashActivitySubcomponentFactoryProvider)
                    .a(ExternalCreateShortcutActivity.class, AppComponent2.this.externalCreateShortcutActivitySubcomponentFactoryProvider)
                    .a(ExternalShortcutsHandlerActivity.class, AppComponent2.this.externalShortcutsHandlerActivitySubcomponentFactoryProvider).a(IntentsHandlerActivity.class, AppComponent2.this.intentsHandlerActivitySubcomponentFactoryProvider)
                    .a(ServiceDetailActivity.class, AppComponent2.this.serviceDetailActivitySubcomponentFactoryProvider).a(RouteActivity.class, AppComponent2.this.routeActivitySubcomponentFactoryProvider)
                    .a(MarketingActivity.class, AppComponent2.this.marketingActivitySubcomponentFactoryProvider).a(RegulatoryActivity.class, AppComponent2.this.regulatoryActivitySubcomponentFactoryProvider)
                    .a(TMobileNaviWizardEntryPoint.class, AppComponent2.this.tMobileNaviWizardEntryPointSubcomponentFactoryProvider).a(SSOLoginActivity.class, AppComponent2.this.ssoLoginActivitySubcomponentFactoryProvider)
                    .a(GhostRegistrationActivity.class, AppComponent2.this.ghostRegistrationActivitySubcomponentFactoryProvider).a(BrandRegistrationActivity.class, AppComponent2.this.brandRegistrationActivitySubcomponentFactoryProvider)
                    .a(BaseActivity.class, AppComponent2.this.baseActivitySubcomponentFactoryProvider).a(WiFiControlSupportActivity.class, AppComponent2.this.wiFiControlSupportActivitySubcomponentFactoryProvider)
                    .a(MyCtAgreementActivity.class, AppComponent2.this.myCtAgreementActivitySubcomponentFactoryProvider).a(RegistrationWizardActivity.class, AppComponent2.this.registrationWizardActivitySubcomponentFactoryProvider)
                    .a(SettingChangeActivity.class, AppComponent2.this.settingChangeActivitySubcomponentFactoryProvider).a(LocationsActivity.class, AppComponent2.this.locationsActivitySubcomponentFactoryProvider)
                    .a(UBIStatsActivity.class, AppComponent2.this.ubiStatsActivitySubcomponentFactoryProvider).a(TelematicsActivity.class, AppComponent2.this.telematicsActivitySubcomponentFactoryProvider)
                    .a(ShortcutsHandlerActivity.class, AppComponent2.this.shortcutsHandlerActivitySubcomponentFactoryProvider).a(ArLauncherActivity.class, AppComponent2.this.arLauncherActivitySubcomponentFactoryProvider)
                    .a(SettingsDialogLauncherActivity.class, AppComponent2.this.settingsDialogLauncherActivitySubcomponentFactoryProvider).a(VoiceNotesActivity.class, AppComponent2.this.voiceNotesActivitySubcomponentFactoryProvider)
                    .a(SimpleWebViewActivity.class, AppComponent2.this.simpleWebViewActivitySubcomponentFactoryProvider).a(PzuStatsActivity.class, AppComponent2.this.pzuStatsActivitySubcomponentFactoryProvider)
                    .a(StatsDetailsActivity.class, AppComponent2.this.statsDetailsActivitySubcomponentFactoryProvider).a(RegulationsInfoActivity.class, AppComponent2.this.regulationsInfoActivitySubcomponentFactoryProvider)
                    .a(LegalDocumentActivity.class, AppComponent2.this.legalDocumentActivitySubcomponentFactoryProvider).a(AcknowledgementsActivity.class, AppComponent2.this.acknowledgementsActivitySubcomponentFactoryProvider)
                    .a(PointsListFragmentActivity.class, AppComponent2.this.pointsListFragmentActivitySubcomponentFactoryProvider).a(CredentialsDataActivity.class, AppComponent2.this.credentialsDataActivitySubcomponentFactoryProvider)
                    .a(AboutProgramActivity.class, AppComponent2.this.aboutProgramActivitySubcomponentFactoryProvider).a(MyConsentsActivity.class, AppComponent2.this.myConsentsActivitySubcomponentFactoryProvider)
                    .a(UserTutorialActivity.class, AppComponent2.this.userTutorialActivitySubcomponentFactoryProvider).a(RegistrationLoginAccountActivity.class, AppComponent2.this.registrationLoginAccountActivitySubcomponentFactoryProvider)
                    .a(HUDActivity.class, AppComponent2.this.hudActivitySubcomponentFactoryProvider).a(PromoRegulationsActivity.class, AppComponent2.this.promoRegulationsActivitySubcomponentFactoryProvider)
                    .a(CreateShortcutActivity.class, AppComponent2.this.createShortcutActivitySubcomponentFactoryProvider).a(ListingActivity.class, AppComponent2.this.listingActivitySubcomponentFactoryProvider)
                    .a(DialogActivityForResult.class, AppComponent2.this.dialogActivityForResultSubcomponentFactoryProvider).a(SmsConfirmActivity.class, AppComponent2.this.smsConfirmActivitySubcomponentFactoryProvider)
                    .a(RouteSettingsPreviewActivity.class, AppComponent2.this.routeSettingsPreviewActivitySubcomponentFactoryProvider).a(NicknameInducementActivity.class, AppComponent2.this.nicknameInducementActivitySubcomponentFactoryProvider)
                    .a(ServiceDetailsActivity.class, AppComponent2.this.serviceDetailsActivitySubcomponentFactoryProvider).a(IconProvider.class, AppComponent2.this.iconProviderSubcomponentFactoryProvider)
                    .a(ArActivity.class, AppComponent2.this.arActivitySubcomponentFactoryProvider).a(PzuHelpActivity.class, AppComponent2.this.pzuHelpActivitySubcomponentFactoryProvider)
                    .a(WebViewActivity.class, AppComponent2.this.webViewActivitySubcomponentFactoryProvider).a(SettingsRestoreDefaultActivity.class, AppComponent2.this.settingsRestoreDefaultActivitySubcomponentFactoryProvider)
                    .a(ServicePurchaseActivity.class, AppComponent2.this.servicePurchaseActivitySubcomponentFactoryProvider).a(AgreementsActivity.class, AppComponent2.this.agreementsActivitySubcomponentFactoryProvider)
                    .a(CallForHelpActivity.class, AppComponent2.this.callForHelpActivitySubcomponentFactoryProvider).a(SettingsMapPoisActivity.class, AppComponent2.this.settingsMapPoisActivitySubcomponentFactoryProvider)
                    .a(PzuHtmlHelpActivity.class, AppComponent2.this.pzuHtmlHelpActivitySubcomponentFactoryProvider).a(RoamingWarningActivity.class, AppComponent2.this.roamingWarningActivitySubcomponentFactoryProvider)
                    .a(TwitterTrafficActivity.class, AppComponent2.this.twitterTrafficActivitySubcomponentFactoryProvider).a(FormActivity.class, AppComponent2.this.formActivitySubcomponentFactoryProvider)
                    .a(ServiceTimeDialogLauncherActivity.class, AppComponent2.this.serviceTimeDialogLauncherActivitySubcomponentFactoryProvider).a(WelcomeActivity.class, AppComponent2.this.welcomeActivitySubcomponentFactoryProvider)
                    .a(EmailSelectionActivity.class, AppComponent2.this.emailSelectionActivitySubcomponentFactoryProvider).a(SettingsDebugActivity.class, AppComponent2.this.settingsDebugActivitySubcomponentFactoryProvider)
                    .a(SoundDebugActivity.class, AppComponent2.this.soundDebugActivitySubcomponentFactoryProvider).a(WizardEntryPointActivity.class, AppComponent2.this.wizardEntryPointActivitySubcomponentFactoryProvider)
                    .a(MigrationActivity.class, AppComponent2.this.migrationActivitySubcomponentFactoryProvider).a(EulaRenewalActivity.class, AppComponent2.this.eulaRenewalActivitySubcomponentFactoryProvider)
                    .a(RegulatoryFlowActivity.class, AppComponent2.this.regulatoryFlowActivitySubcomponentFactoryProvider).a(WaitCoverRegistrationActivity.class, AppComponent2.this.waitCoverRegistrationActivitySubcomponentFactoryProvider)
                    .a(WifiWebActivity.class, AppComponent2.this.wifiWebActivitySubcomponentFactoryProvider).a(SsoWebActivity.class, AppComponent2.this.ssoWebActivitySubcomponentFactoryProvider)
                    .a(EulaPurchaseActivity.class, AppComponent2.this.eulaPurchaseActivitySubcomponentFactoryProvider).a(CTRegulatoryActivity.class, AppComponent2.this.ctRegulatoryActivitySubcomponentFactoryProvider)
                    .a(DialogRegulatoryActivity.class, AppComponent2.this.dialogRegulatoryActivitySubcomponentFactoryProvider).a(ListingFragment.class, AppComponent2.this.listingFragmentSubcomponentFactoryProvider)
                    .a(SettingsAccountActivity.class, AppComponent2.this.settingsAccountActivitySubcomponentFactoryProvider).a(ServerMessagesActivity.class, AppComponent2.this.serverMessagesActivitySubcomponentFactoryProvider)
                    .a(HelpMenuActivity.class, AppComponent2.this.helpMenuActivitySubcomponentFactoryProvider).a(ManoeuvresPTOStopsActivity.class, AppComponent2.this.manoeuvresPtoStopsActivitySubcomponentFactoryProvider)
                    .a(RouteDescriptionAndTurnsActivity.class, AppComponent2.this.routeDescriptionAndTurnsActivitySubcomponentFactoryProvider).a(POIFilterActivity.class, AppComponent2.this.poiFilterActivitySubcomponentFactoryProvider)
                    .a(PurchaseBaseActivity.class, AppComponent2.this.purchaseBaseActivitySubcomponentFactoryProvider).a(BaseRegistrationActivity.class, AppComponent2.this.baseRegistrationActivitySubcomponentFactoryProvider)
                    .a(RegistrationFinishActivity.class, AppComponent2.this.registrationFinishActivitySubcomponentFactoryProvider).a(EulaRejectActivity.class, AppComponent2.this.eulaRejectActivitySubcomponentFactoryProvider)
                    .a(RegistrationActivity2.class, AppComponent2.this.registrationActivity2SubcomponentFactoryProvider).a(WizardFillDataActivity.class, AppComponent2.this.wizardFillDataActivitySubcomponentFactoryProvider)
                    .a(NewAccountEmailActivity.class, AppComponent2.this.newAccountEmailActivitySubcomponentFactoryProvider).a(CredentialsActivity.class, AppComponent2.this.credentialsActivitySubcomponentFactoryProvider)
                    .a(ProviderServiceActivity.class, AppComponent2.this.providerServiceActivitySubcomponentFactoryProvider).a(SettingsAccountServicesActivity.class, AppComponent2.this.settingsAccountServicesActivitySubcomponentFactoryProvider)
                    .a(ServiceSettingsActivity.class, AppComponent2.this.serviceSettingsActivitySubcomponentFactoryProvider).a(StatsNavigator.class, AppComponent2.this.statsNavigatorSubcomponentFactoryProvider)
                    .a(StatsActivity.class, AppComponent2.this.statsActivitySubcomponentFactoryProvider).a(NicknameStatsActivity.class, AppComponent2.this.nicknameStatsActivitySubcomponentFactoryProvider)
                    .a(EmailProfileActivity.class, AppComponent2.this.emailProfileActivitySubcomponentFactoryProvider).a(MyProfileActivity.class, AppComponent2.this.myProfileActivitySubcomponentFactoryProvider)
                    .a(AccountEnterEmailActivity.class, AppComponent2.this.accountEnterEmailActivitySubcomponentFactoryProvider).a(RemindCredentialsActivity.class, AppComponent2.this.remindCredentialsActivitySubcomponentFactoryProvider)
                    .a(RegistrationNewAccountEmailActivity.class, AppComponent2.this.registrationNewAccountEmailActivitySubcomponentFactoryProvider).a(BaseActivity2.class, AppComponent2.this.baseActivity2SubcomponentFactoryProvider)
                    .a(ServiceCheckActivity.class, AppComponent2.this.serviceCheckActivitySubcomponentFactoryProvider).a(TripPlannerActivity.class, AppComponent2.this.tripPlannerActivitySubcomponentFactoryProvider)
                    .a(ServicesRightsActivity.class, AppComponent2.this.servicesRightsActivitySubcomponentFactoryProvider).a(NaviMessageUrlActivity.class, AppComponent2.this.naviMessageUrlActivitySubcomponentFactoryProvider)
                    .a(SharingMyLocationActivity.class, AppComponent2.this.sharingMyLocationActivitySubcomponentFactoryProvider).a(WidgetProvider.class, AppComponent2.this.widgetProviderSubcomponentFactoryProvider)
                    .a(NotificationMessageActivity.class, AppComponent2.this.notificationMessageActivitySubcomponentFactoryProvider).a(SearchFragment.class, AppComponent2.this.searchFragmentSubcomponentFactoryProvider)
                    .a(MapSearchFragment.class, AppComponent2.this.mapSearchFragmentSubcomponentFactoryProvider).a(VoicesMenuActivity.class, AppComponent2.this.voicesMenuActivitySubcomponentFactoryProvider)
                    .a(ServiceDetailsTarget.class, subcomponentBuilderProvider).a();
        }

        /**
         * Fills the two injected fields of a ServiceDetailsTarget: the fragment injector and the
         * view model.
         */
        public final class FragmentMembersInjector implements ServiceDetailsSubcomponent {
            public FragmentMembersInjector(ServiceDetailsTarget target) {}

            @Override
            public void inject(Object instance) {
                // The instance must be a ServiceDetailsTarget. Any other type fails here with a
                // ClassCastException before any field is set.
                ServiceDetailsTarget target = (ServiceDetailsTarget) instance;
                // Each inject call gives the target a freshly built dispatching injector, so
                // fragments hosted by the target are resolved against the map as it stands when
                // the target is injected.
                DispatchingAndroidInjector<android.support.v4.app.Fragment> fragmentInjector = FragmentComponent2.this.buildFragmentProvider();
                target.fragmentInjector = fragmentInjector;
                // The fragment injector is assigned before the view model. If obtaining the view
                // model throws, the target is left with an injector but no view model.
                ServiceDetailsViewModel viewModel = FragmentComponent2.this.viewModelProvider.get();
                target.viewModel = viewModel;
            }
        }

        /**
         * Creates the injector that fills a ServiceDetailsTarget, after checking that the instance
         * is not null.
         */
        public final class FragmentMembersFactory implements ServiceDetailsSubcomponent.Builder {
            public FragmentMembersFactory() {}

            @Override
            public AndroidInjector create(Object instance) {
                // Casting null succeeds in Java, so this cast alone does not reject a null
                // argument; the explicit check below does. A non-null argument of the wrong type
                // fails at the cast with a ClassCastException instead.
                ServiceDetailsTarget target = (ServiceDetailsTarget) instance;
                // Null is rejected before an injector is created, so a null target never reaches
                // inject().
                if (target == null) {
                    throw new NullPointerException();
                }
                return new FragmentMembersInjector(target);
            }
        }
    }

    /**
     * Builds one service-details component per call to build(). Setting a module is optional.
     */
    public final class ComponentBuilder implements ServiceDetailsComponent.Builder {
        public ServiceDetailsModule module;

        public ComponentBuilder() {}

        /**
         * The return type is Object, so the caller must cast the result to the component type it
         * expects.
         */
        public Object build() {
            // When no module was set, a default is created and stored back into the field. A
            // second build() on the same builder therefore reuses that module object instead of
            // making a new one.
            if (module == null) {
                module = new ServiceDetailsModule();
            }
            // Each build returns a new component with its own scoped controller, action listener,
            // state and view model. Two components built from the same builder share nothing
            // except the module and the outer providers.
            return new FragmentComponent2(module);
        }
    }
}
