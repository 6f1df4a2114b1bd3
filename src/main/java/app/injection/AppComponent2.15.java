package app.injection;

import app.ar.ui.ArActivity;
import app.ar.ui.ArLauncherActivity;
import app.ar.ui.NicknameInducementActivity;
import app.ar.ui.ServiceDetailActivity;
import app.ar.ui.WelcomeActivity;
import app.debug.locations.LocationsActivity;
import app.debug.sounds.SoundDebugActivity;
import app.listing.BaseActivity;
import app.listing.BaseActivity2;
import app.listing.BaseNavigationActivity;
import app.listing.EulaPurchaseActivity;
import app.listing.IconProvider;
import app.listing.LegalDocumentActivity;
import app.listing.ListingFragment;
import app.listing.PurchaseBaseActivity;
import app.listing.ServiceCheckActivity;
import app.listing.SmsConfirmActivity;
import app.listing.SplashActivity;
import app.listing.SsoWebActivity;
import app.listing.StartupActivity;
import app.listing.SupportActivity;
import app.listing.WifiWebActivity;
import app.map.search.MapSearchFragment;
import app.profile.account.EmailProfileActivity;
import app.profile.account.ServiceSettingsActivity;
import app.registration.PermissionExplanationDialogSubcomponent;
import app.registration.PleaseWaitFragmentSubcomponent;
import app.registration.ProposeRegistrationDialogSubcomponent;
import app.registration.ProviderMapHost;
import app.registration2.EmailChooserFragment;
import app.registration2.PermissionDialogData;
import app.registration2.PermissionExplanationDialog;
import app.registration2.PleaseWaitFragment;
import app.registration2.ProposeRegistrationDialog;
import app.registration2.ProposeRegistrationDialogViewModel;
import app.registration2.RegisterOrLogInFragment;
import app.registration2.RegistrationTypeSelectFragment;
import app.registration2.SubmitCredentialsFragment;
import app.registration2.WelcomeFragment;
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
import app.stats.ui.NicknameStatsActivity;
import app.stats.ui.StatsNavigator;
import app.widget.provider.WidgetProvider;
import app.widget.route.RouteActivity;
import com.google.common.collect.ImmutableMap;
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
import java.util.Map;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

import org.pelbelix.android.MicroEmulator;

// Generated application component: holds one injector factory provider per injectable
// activity, service, receiver and fragment.
public final class AppComponent2 implements AppComponent {
    public final Application application;
    public final AppModule module;
    /**
     * These provider fields are not final, so they can be assigned after construction. providerMap
     * reads each field at the moment it is called. Any field that is still null at that point
     * makes the map builder throw, so every provider must be set before the first lookup.
     */
    public Provider<MainMenuActivitySubcomponent.Factory> mainMenuProvider;
    public Provider<MapViewActivitySubcomponent.Factory> mapViewProvider;
    public Provider<ContextServiceSubcomponent.Factory> contextServiceProvider;
    public Provider<BluetoothAutostartReceiverSubcomponent.Factory> bluetoothAutostartProvider;
    public Provider<BaseNavigationActivitySubcomponent.Factory> baseNavigationProvider;
    public Provider<MicroEmulatorSubcomponent.Factory> microEmulatorProvider;
    public Provider<ServiceCodeActivitySubcomponent.Factory> serviceCodeProvider;
    public Provider<RegistrationCheckActivitySubcomponent.Factory> registrationCheckProvider;
    public Provider<StartupActivitySubcomponent.Factory> startupProvider;
    public Provider<SplashActivitySubcomponent.Factory> splashProvider;
    public Provider<ExternalCreateShortcutActivitySubcomponent.Factory> externalCreateShortcutProvider;
    public Provider<ExternalShortcutsHandlerActivitySubcomponent.Factory> externalShortcutsHandlerProvider;
    public Provider<IntentsHandlerActivitySubcomponent.Factory> intentsHandlerProvider;
    public Provider<ServiceDetailActivitySubcomponent.Factory> serviceDetailProvider;
    public Provider<RouteActivitySubcomponent.Factory> routeProvider;
    public Provider<MarketingActivitySubcomponent.Factory> marketingProvider;
    public Provider<RegulatoryActivitySubcomponent.Factory> regulatoryProvider;
    public Provider<TMobileNaviWizardEntryPointSubcomponent.Factory> tMobileWizardProvider;
    public Provider<SSOLoginActivitySubcomponent.Factory> ssoLoginProvider;
    public Provider<GhostRegistrationActivitySubcomponent.Factory> ghostRegistrationProvider;
    public Provider<BrandRegistrationActivitySubcomponent.Factory> brandRegistrationProvider;
    /**
     * BaseActivity and BaseActivity2 each get their own entry, keyed by exact class. A subclass
     * does not share its parent's factory unless it has its own key in providerMap.
     */
    public Provider<BaseActivitySubcomponent.Factory> baseActivityProvider;
    public Provider<WiFiControlSupportActivitySubcomponent.Factory> wiFiControlSupportProvider;
    public Provider<MyCtAgreementActivitySubcomponent.Factory> myCtAgreementProvider;
    public Provider<RegistrationWizardActivitySubcomponent.Factory> registrationWizardProvider;
    public Provider<SettingChangeActivitySubcomponent.Factory> settingChangeProvider;
    public Provider<LocationsActivitySubcomponent.Factory> locationsProvider;
    public Provider<UBIStatsActivitySubcomponent.Factory> ubiStatsProvider;
    public Provider<TelematicsActivitySubcomponent.Factory> telematicsProvider;
    public Provider<ShortcutsHandlerActivitySubcomponent.Factory> shortcutsHandlerProvider;
    public Provider<ArLauncherActivitySubcomponent.Factory> arLauncherProvider;
    public Provider<SettingsDialogLauncherActivitySubcomponent.Factory> settingsDialogLauncherProvider;
    public Provider<VoiceNotesActivitySubcomponent.Factory> voiceNotesProvider;
    public Provider<SimpleWebViewActivitySubcomponent.Factory> simpleWebViewProvider;
    public Provider<PzuStatsActivitySubcomponent.Factory> pzuStatsProvider;
    public Provider<StatsDetailsActivitySubcomponent.Factory> statsDetailsProvider;
    public Provider<RegulationsInfoActivitySubcomponent.Factory> regulationsInfoProvider;
    public Provider<LegalDocumentActivitySubcomponent.Factory> legalDocumentProvider;
    public Provider<AcknowledgementsActivitySubcomponent.Factory> acknowledgementsProvider;
    public Provider<PointsListFragmentActivitySubcomponent.Factory> pointsListProvider;
    public Provider<CredentialsDataActivitySubcomponent.Factory> credentialsDataProvider;
    public Provider<AboutProgramActivitySubcomponent.Factory> aboutProgramProvider;
    public Provider<MyConsentsActivitySubcomponent.Factory> myConsentsProvider;
    public Provider<UserTutorialActivitySubcomponent.Factory> userTutorialProvider;
    public Provider<RegistrationLoginAccountActivitySubcomponent.Factory> registrationLoginAccountProvider;
    public Provider<HUDActivitySubcomponent.Factory> hudProvider;
    public Provider<PromoRegulationsActivitySubcomponent.Factory> promoRegulationsProvider;
    public Provider<CreateShortcutActivitySubcomponent.Factory> createShortcutProvider;
    public Provider<SupportActivitySubcomponent.Factory> supportProvider;
    public Provider<DialogActivityForResultSubcomponent.Factory> dialogActivityForResult;
    public Provider<SmsConfirmActivitySubcomponent.Factory> smsConfirmProvider;
    public Provider<RouteSettingsPreviewActivitySubcomponent.Factory> routeSettingsPreviewProvider;
    public Provider<NicknameInducementActivitySubcomponent.Factory> nicknameInducementProvider;
    public Provider<ServiceDetailsActivitySubcomponent.Factory> serviceDetailsProvider;
    public Provider<IconProviderSubcomponent.Factory> iconProviderInjectorProvider;
    public Provider<ArActivitySubcomponent.Factory> arProvider;
    public Provider<PzuHelpActivitySubcomponent.Factory> pzuHelpProvider;
    public Provider<WebViewActivitySubcomponent.Factory> webViewProvider;
    public Provider<SettingsRestoreDefaultActivitySubcomponent.Factory> settingsRestoreDefaultProvider;
    public Provider<ServicePurchaseActivitySubcomponent.Factory> servicePurchaseProvider;
    public Provider<AgreementsActivitySubcomponent.Factory> agreementsProvider;
    public Provider<CallForHelpActivitySubcomponent.Factory> callForHelpProvider;
    public Provider<SettingsMapPoisActivitySubcomponent.Factory> settingsMapPoisProvider;
    public Provider<PzuHtmlHelpActivitySubcomponent.Factory> pzuHtmlHelpProvider;
    public Provider<RoamingWarningActivitySubcomponent.Factory> roamingWarningProvider;
    public Provider<TwitterTrafficActivitySubcomponent.Factory> twitterTrafficProvider;
    public Provider<FormActivitySubcomponent.Factory> formProvider;
    public Provider<ServiceTimeDialogLauncherActivitySubcomponent.Factory> serviceTimeDialogProvider;
    public Provider<WelcomeActivitySubcomponent.Factory> welcomeProvider;
    public Provider<EmailSelectionActivitySubcomponent.Factory> emailSelectionProvider;
    public Provider<SettingsDebugActivitySubcomponent.Factory> settingsDebugProvider;
    public Provider<SoundDebugActivitySubcomponent.Factory> soundDebugProvider;
    public Provider<WizardEntryPointActivitySubcomponent.Factory> wizardEntryPointProvider;
    public Provider<MigrationActivitySubcomponent.Factory> migrationProvider;
    public Provider<EulaRenewalActivitySubcomponent.Factory> eulaRenewalProvider;
    public Provider<RegulatoryFlowActivitySubcomponent.Factory> regulatoryFlowProvider;
    public Provider<WaitCoverRegistrationActivitySubcomponent.Factory> waitCoverRegistrationProvider;
    public Provider<WifiWebActivitySubcomponent.Factory> wifiWebProvider;
    public Provider<SsoWebActivitySubcomponent.Factory> ssoWebProvider;
    public Provider<EulaPurchaseActivitySubcomponent.Factory> eulaPurchaseProvider;
    public Provider<CTRegulatoryActivitySubcomponent.Factory> ctRegulatoryProvider;
    public Provider<DialogRegulatoryActivitySubcomponent.Factory> dialogRegulatoryProvider;
    public Provider<ListingFragmentSubcomponent.Factory> listingFragmentProvider;
    public Provider<SettingsAccountActivitySubcomponent.Factory> settingsAccountProvider;
    public Provider<ServerMessagesActivitySubcomponent.Factory> serverMessagesProvider;
    public Provider<HelpMenuActivitySubcomponent.Factory> helpMenuProvider;
    public Provider<ManoeuvresPTOStopsActivitySubcomponent.Factory> manoeuvresPTOStopsActivity;
    public Provider<RouteDescriptionAndTurnsActivitySubcomponent.Factory> routeDescriptionProvider;
    public Provider<POIFilterActivitySubcomponent.Factory> poiFilterProvider;
    public Provider<PurchaseBaseActivitySubcomponent.Factory> purchaseBaseProvider;
    public Provider<BaseRegistrationActivitySubcomponent.Factory> baseRegistrationProvider;
    public Provider<RegistrationFinishActivitySubcomponent.Factory> registrationFinishProvider;
    public Provider<EulaRejectActivitySubcomponent.Factory> eulaRejectProvider;
    public Provider<RegistrationActivity2Subcomponent.Factory> registrationActivity2Provider;
    public Provider<WizardFillDataActivitySubcomponent.Factory> wizardFillDataProvider;

    /**
     * This is a non-static inner class, so each instance is tied to one AppComponent2 and reads
     * that component's provider fields. The ProviderMapHost contract is met entirely by
     * providerMap.
     */
    public final class AppModuleComponent implements ProviderMapHost {

        // Maps each injectable class to the provider of its injector factory.
        @SuppressWarnings({"unchecked", "rawtypes"})
        public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> providerMap() {
            // Guava's ImmutableMap builder throws NullPointerException on a null key or value, and
            // build() throws IllegalArgumentException if the same class is put twice. Adding an
            // entry therefore needs a unique class and a provider that is already assigned. The
            // raw (Map) cast is needed because builder() is untyped here. It is unchecked, so a
            // provider of the wrong factory type only fails later, when it is used. A new map is
            // built on every call, and its iteration order follows the put order.
            return (Map) ImmutableMap.builder().put(MainMenuActivity.class, AppComponent2.this.mainMenuProvider).put(MapViewActivity.class, AppComponent2.this.mapViewProvider)
                    .put(ContextService.class, AppComponent2.this.contextServiceProvider).put(BluetoothAutostartReceiver.class, AppComponent2.this.bluetoothAutostartProvider)
                    .put(BaseNavigationActivity.class, AppComponent2.this.baseNavigationProvider).put(MicroEmulator.class, AppComponent2.this.microEmulatorProvider)
                    .put(ServiceCodeActivity.class, AppComponent2.this.serviceCodeProvider).put(RegistrationCheckActivity.class, AppComponent2.this.registrationCheckProvider)
                    .put(StartupActivity.class, AppComponent2.this.startupProvider).put(SplashActivity.class, AppComponent2.this.splashProvider)
                    .put(ExternalCreateShortcutActivity.class, AppComponent2.this.externalCreateShortcutProvider)
                    .put(ExternalShortcutsHandlerActivity.class, AppComponent2.this.externalShortcutsHandlerProvider).put(IntentsHandlerActivity.class, AppComponent2.this.intentsHandlerProvider)
                    .put(ServiceDetailActivity.class, AppComponent2.this.serviceDetailProvider).put(RouteActivity.class, AppComponent2.this.routeProvider)
                    .put(MarketingActivity.class, AppComponent2.this.marketingProvider).put(RegulatoryActivity.class, AppComponent2.this.regulatoryProvider)
                    .put(TMobileNaviWizardEntryPoint.class, AppComponent2.this.tMobileWizardProvider).put(SSOLoginActivity.class, AppComponent2.this.ssoLoginProvider)
                    .put(GhostRegistrationActivity.class, AppComponent2.this.ghostRegistrationProvider).put(BrandRegistrationActivity.class, AppComponent2.this.brandRegistrationProvider)
                    .put(BaseActivity.class, AppComponent2.this.baseActivityProvider).put(WiFiControlSupportActivity.class, AppComponent2.this.wiFiControlSupportProvider)
                    .put(MyCtAgreementActivity.class, AppComponent2.this.myCtAgreementProvider).put(RegistrationWizardActivity.class, AppComponent2.this.registrationWizardProvider)
                    .put(SettingChangeActivity.class, AppComponent2.this.settingChangeProvider).put(LocationsActivity.class, AppComponent2.this.locationsProvider)
                    .put(UBIStatsActivity.class, AppComponent2.this.ubiStatsProvider).put(TelematicsActivity.class, AppComponent2.this.telematicsProvider)
                    .put(ShortcutsHandlerActivity.class, AppComponent2.this.shortcutsHandlerProvider).put(ArLauncherActivity.class, AppComponent2.this.arLauncherProvider)
                    .put(SettingsDialogLauncherActivity.class, AppComponent2.this.settingsDialogLauncherProvider).put(VoiceNotesActivity.class, AppComponent2.this.voiceNotesProvider)
                    .put(SimpleWebViewActivity.class, AppComponent2.this.simpleWebViewProvider).put(PzuStatsActivity.class, AppComponent2.this.pzuStatsProvider)
                    .put(StatsDetailsActivity.class, AppComponent2.this.statsDetailsProvider).put(RegulationsInfoActivity.class, AppComponent2.this.regulationsInfoProvider)
                    .put(LegalDocumentActivity.class, AppComponent2.this.legalDocumentProvider).put(AcknowledgementsActivity.class, AppComponent2.this.acknowledgementsProvider)
                    .put(PointsListFragmentActivity.class, AppComponent2.this.pointsListProvider).put(CredentialsDataActivity.class, AppComponent2.this.credentialsDataProvider)
                    .put(AboutProgramActivity.class, AppComponent2.this.aboutProgramProvider).put(MyConsentsActivity.class, AppComponent2.this.myConsentsProvider)
                    .put(UserTutorialActivity.class, AppComponent2.this.userTutorialProvider).put(RegistrationLoginAccountActivity.class, AppComponent2.this.registrationLoginAccountProvider)
                    .put(HUDActivity.class, AppComponent2.this.hudProvider).put(PromoRegulationsActivity.class, AppComponent2.this.promoRegulationsProvider)
                    .put(CreateShortcutActivity.class, AppComponent2.this.createShortcutProvider).put(SupportActivity.class, AppComponent2.this.supportProvider)
                    .put(DialogActivityForResult.class, AppComponent2.this.dialogActivityForResult).put(SmsConfirmActivity.class, AppComponent2.this.smsConfirmProvider)
                    .put(RouteSettingsPreviewActivity.class, AppComponent2.this.routeSettingsPreviewProvider).put(NicknameInducementActivity.class, AppComponent2.this.nicknameInducementProvider)
                    .put(ServiceDetailsActivity.class, AppComponent2.this.serviceDetailsProvider).put(IconProvider.class, AppComponent2.this.iconProviderInjectorProvider)
                    .put(ArActivity.class, AppComponent2.this.arProvider).put(PzuHelpActivity.class, AppComponent2.this.pzuHelpProvider)
                    .put(WebViewActivity.class, AppComponent2.this.webViewProvider).put(SettingsRestoreDefaultActivity.class, AppComponent2.this.settingsRestoreDefaultProvider)
                    .put(ServicePurchaseActivity.class, AppComponent2.this.servicePurchaseProvider).put(AgreementsActivity.class, AppComponent2.this.agreementsProvider)
                    .put(CallForHelpActivity.class, AppComponent2.this.callForHelpProvider).put(SettingsMapPoisActivity.class, AppComponent2.this.settingsMapPoisProvider)
                    .put(PzuHtmlHelpActivity.class, AppComponent2.this.pzuHtmlHelpProvider).put(RoamingWarningActivity.class, AppComponent2.this.roamingWarningProvider)
                    .put(TwitterTrafficActivity.class, AppComponent2.this.twitterTrafficProvider).put(FormActivity.class, AppComponent2.this.formProvider)
                    .put(ServiceTimeDialogLauncherActivity.class, AppComponent2.this.serviceTimeDialogProvider).put(WelcomeActivity.class, AppComponent2.this.welcomeProvider)
                    .put(EmailSelectionActivity.class, AppComponent2.this.emailSelectionProvider).put(SettingsDebugActivity.class, AppComponent2.this.settingsDebugProvider)
                    .put(SoundDebugActivity.class, AppComponent2.this.soundDebugProvider).put(WizardEntryPointActivity.class, AppComponent2.this.wizardEntryPointProvider)
                    .put(MigrationActivity.class, AppComponent2.this.migrationProvider).put(EulaRenewalActivity.class, AppComponent2.this.eulaRenewalProvider)
                    .put(RegulatoryFlowActivity.class, AppComponent2.this.regulatoryFlowProvider).put(WaitCoverRegistrationActivity.class, AppComponent2.this.waitCoverRegistrationProvider)
                    .put(WifiWebActivity.class, AppComponent2.this.wifiWebProvider).put(SsoWebActivity.class, AppComponent2.this.ssoWebProvider)
                    .put(EulaPurchaseActivity.class, AppComponent2.this.eulaPurchaseProvider).put(CTRegulatoryActivity.class, AppComponent2.this.ctRegulatoryProvider)
                    .put(DialogRegulatoryActivity.class, AppComponent2.this.dialogRegulatoryProvider).put(ListingFragment.class, AppComponent2.this.listingFragmentProvider)
                    .put(SettingsAccountActivity.class, AppComponent2.this.settingsAccountProvider).put(ServerMessagesActivity.class, AppComponent2.this.serverMessagesProvider)
                    .put(HelpMenuActivity.class, AppComponent2.this.helpMenuProvider).put(ManoeuvresPTOStopsActivity.class, AppComponent2.this.manoeuvresPTOStopsActivity)
                    .put(RouteDescriptionAndTurnsActivity.class, AppComponent2.this.routeDescriptionProvider).put(POIFilterActivity.class, AppComponent2.this.poiFilterProvider)
                    .put(PurchaseBaseActivity.class, AppComponent2.this.purchaseBaseProvider).put(BaseRegistrationActivity.class, AppComponent2.this.baseRegistrationProvider)
                    .put(RegistrationFinishActivity.class, AppComponent2.this.registrationFinishProvider).put(EulaRejectActivity.class, AppComponent2.this.eulaRejectProvider)
                    .put(RegistrationActivity2.class, AppComponent2.this.registrationActivity2Provider).put(WizardFillDataActivity.class, AppComponent2.this.wizardFillDataProvider)
                    .put(NewAccountEmailActivity.class, AppComponent2.this.newAccountEmailProvider).put(CredentialsActivity.class, AppComponent2.this.credentialsProvider)
                    .put(ProviderServiceActivity.class, AppComponent2.this.providerServiceProvider).put(SettingsAccountServicesActivity.class, AppComponent2.this.settingsAccountServicesProvider)
                    .put(ServiceSettingsActivity.class, AppComponent2.this.serviceSettingsProvider).put(StatsNavigator.class, AppComponent2.this.statsNavigatorProvider)
                    .put(StatsActivity.class, AppComponent2.this.statsProvider).put(NicknameStatsActivity.class, AppComponent2.this.nicknameStatsProvider)
                    .put(EmailProfileActivity.class, AppComponent2.this.emailProfileProvider).put(MyProfileActivity.class, AppComponent2.this.myProfileProvider)
                    .put(AccountEnterEmailActivity.class, AppComponent2.this.accountEnterEmailProvider).put(RemindCredentialsActivity.class, AppComponent2.this.remindCredentialsProvider)
                    .put(RegistrationNewAccountEmailActivity.class, AppComponent2.this.registrationNewAccountEmailProvider).put(BaseActivity2.class, AppComponent2.this.baseActivity2Provider)
                    .put(ServiceCheckActivity.class, AppComponent2.this.serviceCheckProvider).put(TripPlannerActivity.class, AppComponent2.this.tripPlannerProvider)
                    .put(ServicesRightsActivity.class, AppComponent2.this.servicesRightsProvider).put(NaviMessageUrlActivity.class, AppComponent2.this.naviMessageUrlProvider)
                    .put(SharingMyLocationActivity.class, AppComponent2.this.sharingMyLocationProvider).put(WidgetProvider.class, AppComponent2.this.widgetProviderInjectorProvider)
                    .put(NotificationMessageActivity.class, AppComponent2.this.notificationMessageProvider).put(SearchFragment.class, AppComponent2.this.searchFragmentProvider)
                    .put(MapSearchFragment.class, AppComponent2.this.mapSearchFragmentProvider).put(VoicesMenuActivity.class, AppComponent2.this.voicesMenuProvider)
                    .put(RegistrationTypeSelectFragment.class, registrationTypeSelectFragmentProvider).put(RegisterOrLogInFragment.class, registerOrLogInFragmentProvider).put(SubmitCredentialsFragment.class, submitCredentialsFragmentProvider).put(WelcomeFragment.class, welcomeFragmentProvider)
                    .put(EmailChooserFragment.class, emailChooserFragmentProvider).put(PermissionExplanationDialog.class, permissionExplanationDialogProvider).put(ProposeRegistrationDialog.class, proposeRegistrationDialogProvider).put(PleaseWaitFragment.class, pleaseWaitFragmentProvider).build();
        }

        /**
         * This is the injector for PleaseWaitFragment. Both the constructor and inject ignore
         * their argument, and inject leaves the fragment unchanged. It still has to exist, because
         * the map entry for PleaseWaitFragment must yield a factory that returns some injector.
         */
        public final class ServiceMembersInjector implements PleaseWaitFragmentSubcomponent {
            public ServiceMembersInjector(PleaseWaitFragment fragment) {}

            @Override
            public void inject(PleaseWaitFragment fragment) {
            }
        }

        /**
         * This factory hands out a fresh ServiceMembersInjector on each create call and keeps no
         * state between calls.
         */
        public final class ServiceInjectorFactory implements PleaseWaitFragmentSubcomponent.Factory {
            public ServiceInjectorFactory() {}

            @Override
            public AndroidInjector<PleaseWaitFragment> create(PleaseWaitFragment fragment) {
                // A null fragment is rejected before any injector is built. Callers get a
                // NullPointerException at creation time instead of a silent no-op injector.
                if (fragment == null) {
                    throw new NullPointerException();
                }
                return new ServiceMembersInjector(fragment);
            }
        }

        /**
         * This is the injector for ProposeRegistrationDialog. It sets exactly one member, the
         * dialog's viewModel, and does so on every inject call.
         */
        public final class ActivityMembersInjector implements ProposeRegistrationDialogSubcomponent {
            public ActivityMembersInjector(ProposeRegistrationDialog dialog) {}

            @Override
            public void inject(ProposeRegistrationDialog dialog) {
                // The view model comes from a provider on the enclosing AppModuleComponent, looked
                // up at inject time. Whether two dialogs share one instance depends on that
                // provider, not on this class.
                ProposeRegistrationDialogViewModel viewModel = AppModuleComponent.this.proposeRegistrationDialogViewModelProvider.get();
                // "<set-?>" is the name Kotlin gives a property setter's parameter. This check
                // repeats the non-null guard the Kotlin property would apply, so a null from the
                // provider throws here and viewModel is never left null.
                Intrinsics.checkParameterIsNotNull(viewModel, "<set-?>");
                // The assignment comes after the check, so a failing provider leaves any earlier
                // value of dialog.viewModel untouched.
                dialog.viewModel = viewModel;
            }
        }

        /**
         * This factory creates a new ActivityMembersInjector per dialog. The dialog passed in is
         * only null-checked and is not stored by the injector.
         */
        public final class ActivityInjectorFactory implements ProposeRegistrationDialogSubcomponent.Factory {
            public ActivityInjectorFactory() {}

            @Override
            public AndroidInjector<ProposeRegistrationDialog> create(ProposeRegistrationDialog dialog) {
                // A null dialog throws NullPointerException before an injector exists. This
                // matches the other factories in this class.
                if (dialog == null) {
                    throw new NullPointerException();
                }
                return new ActivityMembersInjector(dialog);
            }
        }

        /**
         * This is the injector for PermissionExplanationDialog. It fills in dialogData on each
         * inject call.
         */
        public final class ServiceMembersInjector2 implements PermissionExplanationDialogSubcomponent {
            public ServiceMembersInjector2(PermissionExplanationDialog dialog) {}

            @Override
            public void inject(PermissionExplanationDialog dialog) {
                // The dialog data is fetched from the enclosing component's provider at inject
                // time. Every dialog instance injected gets whatever that provider returns at that
                // moment.
                PermissionDialogData dialogData = AppModuleComponent.this.permissionDialogDataProvider.get();
                // This is the same Kotlin setter guard as in the view model injector. A null
                // PermissionDialogData throws before the field is written.
                Intrinsics.checkParameterIsNotNull(dialogData, "<set-?>");
                // The check runs before the assignment, so dialogData only ever receives a value
                // that has passed it.
                dialog.dialogData = dialogData;
            }
        }

        /**
         * This factory builds a ServiceMembersInjector2 per dialog and carries no state of its
         * own.
         */
        public final class ServiceInjectorFactory2 implements PermissionExplanationDialogSubcomponent.Factory {
            public ServiceInjectorFactory2() {}

            @Override
            public AndroidInjector<PermissionExplanationDialog> create(PermissionExplanationDialog dialog) {
                // A null dialog is rejected up front with NullPointerException, so create never
                // returns an injector for null.
                if (dialog == null) {
                    throw new NullPointerException();
                }
                return new ServiceMembersInjector2(dialog);
            }
        }
    }
}
