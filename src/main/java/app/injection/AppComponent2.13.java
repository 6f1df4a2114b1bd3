package app.injection;

import android.support.v4.app.Fragment;

import app.graphics.DrawableFactory;
import app.ar.ui.ArActivity;
import app.ar.ui.ArLauncherActivity;
import app.ar.ui.NicknameInducementActivity;
import app.ar.ui.ServiceDetailActivity;
import app.ar.ui.WelcomeActivity;
import app.debug.locations.LocationsActivity;
import app.listing.BaseActivity;
import app.listing.BaseActivity2;
import app.listing.BaseNavigationActivity;
import app.listing.IconProvider;
import app.listing.LegalDocumentActivity;
import app.injection.core.ui.listing.ListingContainerFragment;
import app.injection.core.ui.listing.ListingDetailActivity;
import app.listing.ListingFragment;
import app.listing.PurchaseBaseActivity;
import app.listing.ServiceCheckActivity;
import app.listing.SmsConfirmActivity;
import app.listing.SplashActivity;
import app.listing.SsoWebActivity;
import app.listing.StartupActivity;
import app.listing.WifiWebActivity;
import app.map.di.AddPoiSubcomponent;
import app.map.di.FavoritesSubcomponent;
import app.map.di.MapComponent;
import app.map.di.SearchPanelFragment;
import app.map.mvvm.MapCbConfirmationFragment;
import app.map.mvvm.MapCbMenuFragment;
import app.map.mvvm.MapFragment;
import app.map.mvvm.MapMessageFragment;
import app.map.mvvm.SpeedometerFragment;
import app.map.search.MapSearchFragment;
import ui.mapoptionpanel.MapOptionPanelFragment;
import app.placedetails.PlaceDetailsPanelFragment;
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
import ui.search.result.panel.SearchResultPanelFragment;
import ui.search.result.panel.SearchResultPanelViewModel;
import app.profile.account.EmailProfileActivity;
import app.profile.account.ServiceSettingsActivity;
import app.debug.sounds.SoundDebugActivity;
import app.stats.ui.NicknameStatsActivity;
import app.stats.ui.StatsNavigator;
import app.belvanor.BelvaNorFragment;
import app.belvanor.BelvaNorViewModel;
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
import java.util.Map;

import org.pelbelix.android.MicroEmulator;

// Holds the providers of the injector factories for the app's activities, services and receivers.
public final class AppComponent2 implements AppComponent {
    /**
     * application and module are final and stay fixed for the component's lifetime. Every provider
     * field below is public and can be reassigned.
     */
    public final Application application;
    public final AppModule module;
    /**
     * Each field's current value is read when createInjectorMap runs. Reassigning a field changes
     * what later dispatchers hand out, but maps already built keep the value they captured.
     */
    public r.a.a<MainMenuActivityInjector.MainMenuActivityBuilder> mainMenuProvider;
    public r.a.a<MapViewActivityInjector.MapViewActivityInjectorBuilder> mapViewProvider;
    public r.a.a<ContextServiceInjector.ContextServiceInjectorBuilder> contextServiceProvider;
    public r.a.a<BluetoothAutostartReceiverInjector.BluetoothAutostartReceiverInjectorBuilder> bluetoothAutostartProvider;
    public r.a.a<BaseNavigationActivityInjector.Factory> baseNavigationProvider;
    public r.a.a<MicroEmulatorInjector.MicroEmulatorInjectorBuilder> microEmulatorProvider;
    public r.a.a<ServiceCodeMembersInjector.Factory> serviceCodeProvider;
    public r.a.a<RegistrationCheckActivitySubcomponent.Builder> registrationCheckProvider;
    public r.a.a<StartupActivityInjector.Factory> accountInjector;
    public r.a.a<SplashActivityInjector.Factory> billingProvider;
    public r.a.a<ExternalCreateShortcutProvider.ExternalCreateShortcutProviderSlot> externalCreateShortcutProvider;
    public r.a.a<ExternalShortcutsHandlerMembersInjector.Factory> externalShortcutsHandlerProvider;
    public r.a.a<IntentsHandlerActivityInjector.IntentsHandlerActivityBuilder> dialogProvider;
    public r.a.a<ServiceDetailActivityInjector.Factory> serviceDetailActivityProvider;
    public r.a.a<RouteWidgetInjector.Factory> routeProvider;
    public r.a.a<MarketingActivityInjector.MarketingActivityInjectorBuilder> marketingProvider;
    public r.a.a<RegulatoryActivityInjector.RegulatoryActivityInjectorBuilder> regulatoryProvider;
    public r.a.a<WizardEntryInjector.WizardEntryInjectorBuilder> naviWizardEntryProvider;
    public r.a.a<SSOLoginProvider.SSOLoginProviderSlot> ssoLoginProvider;
    public r.a.a<DeliveryActivitySubcomponent.Builder> analyticsProvider3;
    public r.a.a<BrandRegistrationActivitySubcomponent.Builder> brandRegistrationProvider;
    public r.a.a<RegulationsProvider.RegulationsProviderHolder> accountProvider2;
    public r.a.a<WiFiControlSupportMembersInjector.Factory> wiFiControlSupportProvider;
    public r.a.a<CtAgreementSubcomponent.Builder> myCtAgreementProvider;
    public r.a.a<FeatureProviderInterface.FeatureProviderBuilder> accountProvider;
    public r.a.a<SettingChangeActivityInjector.SettingChangeActivityBuilder> settingChangeProvider;
    public r.a.a<PoiInjector.PoiInjectorBuilder> locationsProvider;
    public r.a.a<UBIStatsProvider.UBIStatsProviderSlot> ubiStatsProvider;
    public r.a.a<TelematicsActivityInjector.TelematicsActivityInjectorBuilder> telematicsProvider;
    public r.a.a<ShortcutsHandlerActivitySubcomponent.Builder> shortcutsHandlerProvider;
    public r.a.a<ArLauncherActivityInjector.Factory> arLauncherProvider;
    public r.a.a<SettingsDialogLauncherActivityInjector.SettingsDialogLauncherActivityInjectorBuilder> settingsDialogLauncherProvider;
    public r.a.a<VoiceNotesMembersInjector.Factory> voiceNotesProvider;
    public r.a.a<SimpleWebViewActivitySubcomponent.Builder> simpleWebViewProvider;
    public r.a.a<PartnerStatsActivityInjector.PartnerStatsActivityInjectorBuilder> partnerStatsProvider;
    public r.a.a<StatsDetailsActivityInjector.StatsDetailsActivityInjectorBuilder> statsDetailsProvider;
    public r.a.a<RegulationsInfoActivityProvider.RegulationsInfoActivityProviderHolder> regulationsInfoProvider;
    public r.a.a<LegalDocumentActivityInjector.Factory> legalDocumentProvider;
    public r.a.a<AcknowledgementsActivityInjector.AcknowledgementsActivityBuilder> acknowledgementsProvider;
    public r.a.a<PointsListActivityInjector.PointsListActivityBuilder> pointsListProvider;
    public r.a.a<ShopSubcomponent.Builder> credentialsDataProvider;
    public r.a.a<AboutProgramActivityInjector.AboutProgramActivityInjectorBuilder> aboutProgramProvider;
    public r.a.a<MyConsentsSubcomponent.Builder> myConsentsProvider;
    public r.a.a<UserTutorialProvider.UserTutorialProviderSlot> userTutorialProvider;
    public r.a.a<RegistrationLoginAccountSubcomponent.Builder> registrationLoginAccountProvider;
    public r.a.a<HUDMembersInjector.Factory> hudProvider;
    public r.a.a<PromoRegulationsActivityInjector.PromoRegulationsActivityBuilder> promoRegulationsProvider;
    public r.a.a<AboutActivityInjector.AboutActivityInjectorBuilder> createShortcutProvider;
    public r.a.a<ListingDetailActivityInjector.Factory> listingDetailProvider;
    public r.a.a<DialogActivityForResultProvider.DialogActivityForResultProviderSlot> dialogActivityForResult;
    public r.a.a<NavigationSubcomponent.Builder> smsConfirmProvider;
    public r.a.a<RouteSettingsPreviewProvider.RouteSettingsPreviewProviderSlot> routeSettingsPreviewProvider;
    public r.a.a<TripInjector.TripInjectorBuilder> nicknameInducementProvider;
    public r.a.a<ServiceDetailsMembersInjector.Factory> serviceDetailsProvider;
    public r.a.a<IconProviderInjector.Factory> clockProvider2;
    public r.a.a<ArActivityInjector.Factory> chargingProvider;
    public r.a.a<PartnerHelpActivityInjector.PartnerHelpActivityInjectorBuilder> partnerHelpProvider;
    public r.a.a<WebViewMembersInjector.Factory> webViewProvider;
    public r.a.a<SettingsRestoreDefaultActivityInjector.SettingsRestoreDefaultActivityInjectorBuilder> settingsRestoreDefaultProvider;
    public r.a.a<ServicePurchaseActivityInjector.Factory> servicePurchaseProvider;
    public r.a.a<AgreementsActivityInjector.AgreementsActivityBuilder> agreementsProvider;
    public r.a.a<CallForHelpSubcomponent.Builder> callForHelpProvider;
    public r.a.a<SettingsMapPoisActivityInjector.SettingsMapPoisActivityInjectorBuilder> settingsMapPoisProvider;
    public r.a.a<PartnerHtmlHelpActivityInjector.PartnerHtmlHelpActivityInjectorBuilder> partnerHtmlHelpProvider;
    public r.a.a<RoamingWarningActivityInjector.RoamingWarningActivityInjectorBuilder> iconProvider;
    public r.a.a<TwitterTrafficProvider.TwitterTrafficProviderSlot> twitterTrafficProvider;
    public r.a.a<FormActivityMembersInjector.Factory> formProvider;
    public r.a.a<ServiceTimeDialogMembersInjector.Factory> serviceTimeDialogProvider;
    public r.a.a<WelcomeActivityInjector.Factory> alertProvider2;
    public r.a.a<EmailSelectionActivityInjector.Factory> emailSelectionProvider;
    public r.a.a<SettingsDebugActivityInjector.SettingsDebugActivityBuilder> settingsDebugProvider;
    public r.a.a<SoundDebugActivityInjector.Factory> debugInjector;
    public r.a.a<WizardEntryPointActivityInjector.WizardEntryPointActivityBuilder> dateProvider;
    public r.a.a<MigrationActivityInjector.Factory> distanceProvider;
    public r.a.a<EulaRenewalActivityInjector.Factory> outputProvider;
    public r.a.a<RegulatoryFlowActivityInjector.Factory> durationProvider;
    public r.a.a<PurchaseSubcomponent.Builder> httpProvider;
    public r.a.a<WifiWebActivityInjector.Factory> dnsProvider;
    public r.a.a<SsoWebActivityInjector.Factory> certificateProvider;
    public r.a.a<RouteActivityInjector.RouteActivityInjectorBuilder> crashProvider;
    public r.a.a<RegulatoryActivitySubcomponent.Builder> ctRegulatoryProvider;
    public r.a.a<DialogRegulatoryProvider.DialogRegulatoryProviderSlot> dialogRegulatoryProvider;
    public r.a.a<ListingContainerFragmentInjector.Factory> listingContainerProvider;
    public r.a.a<SettingsAccountActivityInjector.SettingsAccountActivityBuilder> settingsAccountProvider;
    public r.a.a<ServerMessagesMembersInjector.Factory> serverMessagesProvider;
    public r.a.a<HelpMenuActivityInjector.HelpMenuActivityBuilder> helpMenuProvider;
    public r.a.a<ManoeuvresPTOStopsActivityInjector.ManoeuvresPTOStopsActivityBuilder> manoeuvresPTOStopsActivity;
    public r.a.a<RouteDescriptionActivityInjector.RouteDescriptionActivityInjectorBuilder> routeDescriptionProvider;
    public r.a.a<POIFilterMembersInjector.Factory> poiFilterProvider;
    public r.a.a<PurchaseBaseActivityInjector.Factory> bluetoothProvider;
    public r.a.a<BaseRegistrationActivityInjector.Factory> carProfileProvider;
    public r.a.a<RegistrationFinishActivityInjector.Factory> exportInjector;
    public r.a.a<EulaRejectActivityInjector.Factory> contactProvider;
    public r.a.a<RegistrationActivity2Injector.Factory> registrationActivity2Provider;
    public r.a.a<WizardFillDataActivityInjector.WizardFillDataActivityBuilder> wizardFillDataProvider;

    /**
     * This is an inner class, not a static one. It reads the provider fields of its enclosing
     * AppComponent2, so every instance is tied to one.
     */
    public final class FragmentComponent implements MapComponent {

        // Injector factories keyed by the class they inject.
        public final Map<Class<?>, r.a.a<p.b.a.a_2<?>>> createInjectorMap() {
            // Only the pairing in this chain decides which class a factory serves, not the field
            // name. For example, billingProvider serves SplashActivity and crashProvider serves
            // ListingFragment. Keys are not limited to fragments: activities, ContextService, a
            // receiver, WidgetProvider, IconProvider, StatsNavigator and MicroEmulator all share
            // this map. A class left out of the chain gets no entry in the returned map. All 129
            // pairs are rebuilt on every call.
            return g.e.d.b.n_2.c().a(MainMenuActivity.class, mainMenuProvider)
                    .a(MapViewActivity.class, mapViewProvider)
                    .a(ContextService.class, contextServiceProvider)
                    .a(BluetoothAutostartReceiver.class, bluetoothAutostartProvider)
                    .a(BaseNavigationActivity.class, baseNavigationProvider)
                    .a(MicroEmulator.class, microEmulatorProvider)
                    .a(ServiceCodeActivity.class, serviceCodeProvider)
                    .a(RegistrationCheckActivity.class, registrationCheckProvider)
                    .a(StartupActivity.class, accountInjector)
                    .a(SplashActivity.class, billingProvider)
                    .a(ExternalCreateShortcutActivity.class, externalCreateShortcutProvider)
                    .a(ExternalShortcutsHandlerActivity.class, externalShortcutsHandlerProvider)
                    .a(IntentsHandlerActivity.class, dialogProvider)
                    .a(ServiceDetailActivity.class, serviceDetailActivityProvider)
                    .a(RouteActivity.class, routeProvider)
                    .a(MarketingActivity.class, marketingProvider)
                    .a(RegulatoryActivity.class, regulatoryProvider)
                    .a(TMobileNaviWizardEntryPoint.class, naviWizardEntryProvider)
                    .a(SSOLoginActivity.class, ssoLoginProvider)
                    .a(GhostRegistrationActivity.class, analyticsProvider3)
                    .a(BrandRegistrationActivity.class, brandRegistrationProvider)
                    .a(BaseActivity.class, accountProvider2)
                    .a(WiFiControlSupportActivity.class, wiFiControlSupportProvider)
                    .a(MyCtAgreementActivity.class, myCtAgreementProvider)
                    .a(RegistrationWizardActivity.class, accountProvider)
                    .a(SettingChangeActivity.class, settingChangeProvider)
                    .a(LocationsActivity.class, locationsProvider)
                    .a(UBIStatsActivity.class, ubiStatsProvider)
                    .a(TelematicsActivity.class, telematicsProvider)
                    .a(ShortcutsHandlerActivity.class, shortcutsHandlerProvider)
                    .a(ArLauncherActivity.class, arLauncherProvider)
                    .a(SettingsDialogLauncherActivity.class, settingsDialogLauncherProvider)
                    .a(VoiceNotesActivity.class, voiceNotesProvider)
                    .a(SimpleWebViewActivity.class, simpleWebViewProvider)
                    .a(PzuStatsActivity.class, partnerStatsProvider)
                    .a(StatsDetailsActivity.class, statsDetailsProvider)
                    .a(RegulationsInfoActivity.class, regulationsInfoProvider)
                    .a(LegalDocumentActivity.class, legalDocumentProvider)
                    .a(AcknowledgementsActivity.class, acknowledgementsProvider)
                    .a(PointsListFragmentActivity.class, pointsListProvider)
                    .a(CredentialsDataActivity.class, credentialsDataProvider)
                    .a(AboutProgramActivity.class, aboutProgramProvider)
                    .a(MyConsentsActivity.class, myConsentsProvider)
                    .a(UserTutorialActivity.class, userTutorialProvider)
                    .a(RegistrationLoginAccountActivity.class, registrationLoginAccountProvider)
                    .a(HUDActivity.class, hudProvider)
                    .a(PromoRegulationsActivity.class, promoRegulationsProvider)
                    .a(CreateShortcutActivity.class, createShortcutProvider)
                    .a(ListingDetailActivity.class, listingDetailProvider)
                    .a(DialogActivityForResult.class, dialogActivityForResult)
                    .a(SmsConfirmActivity.class, smsConfirmProvider)
                    .a(RouteSettingsPreviewActivity.class, routeSettingsPreviewProvider)
                    .a(NicknameInducementActivity.class, nicknameInducementProvider)
                    .a(ServiceDetailsActivity.class, serviceDetailsProvider)
                    .a(IconProvider.class, clockProvider2)
                    .a(ArActivity.class, chargingProvider)
                    .a(PzuHelpActivity.class, partnerHelpProvider)
                    .a(WebViewActivity.class, webViewProvider)
                    .a(SettingsRestoreDefaultActivity.class, settingsRestoreDefaultProvider)
                    .a(ServicePurchaseActivity.class, servicePurchaseProvider)
                    .a(AgreementsActivity.class, agreementsProvider)
                    .a(CallForHelpActivity.class, callForHelpProvider)
                    .a(SettingsMapPoisActivity.class, settingsMapPoisProvider)
                    .a(PzuHtmlHelpActivity.class, partnerHtmlHelpProvider)
                    .a(RoamingWarningActivity.class, iconProvider)
                    .a(TwitterTrafficActivity.class, twitterTrafficProvider)
                    .a(FormActivity.class, formProvider)
                    .a(ServiceTimeDialogLauncherActivity.class, serviceTimeDialogProvider)
                    .a(WelcomeActivity.class, alertProvider2)
                    .a(EmailSelectionActivity.class, emailSelectionProvider)
                    .a(SettingsDebugActivity.class, settingsDebugProvider)
                    .a(SoundDebugActivity.class, debugInjector)
                    .a(WizardEntryPointActivity.class, dateProvider)
                    .a(MigrationActivity.class, distanceProvider)
                    .a(EulaRenewalActivity.class, outputProvider)
                    .a(RegulatoryFlowActivity.class, durationProvider)
                    .a(WaitCoverRegistrationActivity.class, httpProvider)
                    .a(WifiWebActivity.class, dnsProvider)
                    .a(SsoWebActivity.class, certificateProvider)
                    .a(ListingFragment.class, crashProvider)
                    .a(CTRegulatoryActivity.class, ctRegulatoryProvider)
                    .a(DialogRegulatoryActivity.class, dialogRegulatoryProvider)
                    .a(ListingContainerFragment.class, listingContainerProvider)
                    .a(SettingsAccountActivity.class, settingsAccountProvider)
                    .a(ServerMessagesActivity.class, serverMessagesProvider)
                    .a(HelpMenuActivity.class, helpMenuProvider)
                    .a(ManoeuvresPTOStopsActivity.class, manoeuvresPTOStopsActivity)
                    .a(RouteDescriptionAndTurnsActivity.class, routeDescriptionProvider)
                    .a(POIFilterActivity.class, poiFilterProvider)
                    .a(PurchaseBaseActivity.class, bluetoothProvider)
                    .a(BaseRegistrationActivity.class, carProfileProvider)
                    .a(RegistrationFinishActivity.class, exportInjector)
                    .a(EulaRejectActivity.class, contactProvider)
                    .a(RegistrationActivity2.class, registrationActivity2Provider)
                    .a(WizardFillDataActivity.class, wizardFillDataProvider)
                    .a(NewAccountEmailActivity.class, newAccountEmailProvider)
                    .a(CredentialsActivity.class, credentialsProvider)
                    .a(ProviderServiceActivity.class, providerServiceProvider)
                    .a(SettingsAccountServicesActivity.class, costProvider)
                    .a(ServiceSettingsActivity.class, tollProvider)
                    .a(StatsNavigator.class, statsNavigatorProvider)
                    .a(StatsActivity.class, statsProvider)
                    .a(NicknameStatsActivity.class, bridgeProvider)
                    .a(EmailProfileActivity.class, laneProvider)
                    .a(MyProfileActivity.class, myProfileProvider)
                    .a(AccountEnterEmailActivity.class, accountEnterEmailProvider)
                    .a(RemindCredentialsActivity.class, exitProvider)
                    .a(RegistrationNewAccountEmailActivity.class, entranceProvider)
                    .a(BaseActivity2.class, secondBaseActivityProvider)
                    .a(ServiceCheckActivity.class, cityProvider)
                    .a(TripPlannerActivity.class, countryProvider)
                    .a(ServicesRightsActivity.class, preferenceProvider)
                    .a(NaviMessageUrlActivity.class, naviMessageUrlProvider)
                    .a(SharingMyLocationActivity.class, addressProvider)
                    .a(WidgetProvider.class, alarmProvider)
                    .a(NotificationMessageActivity.class, contextProvider)
                    .a(SearchFragment.class, searchFragmentProvider)
                    .a(MapSearchFragment.class, mapSearchFragmentProvider)
                    .a(VoicesMenuActivity.class, userProvider)
                    .a(MapFragment.class, detailsFactoryProvider)
                    .a(SpeedometerFragment.class, viewInjectorFactory)
                    .a(MapCbMenuFragment.class, childFactory)
                    .a(MapCbConfirmationFragment.class, activityFactory)
                    .a(MapOptionPanelFragment.class, presenterFactory)
                    .a(SearchPanelFragment.class, dialogFactory)
                    .a(PlaceDetailsPanelFragment.class, adapterFactory)
                    .a(MapMessageFragment.class, fragmentFactory)
                    .a(SearchResultPanelFragment.class, listFactory)
                    .a(BelvaNorFragment.class, belvaNorInjectorFactory)
                    .a();
        }

        /**
         * Nothing is cached here. Each call reads the provider fields anew and returns a new
         * dispatcher built over a new map.
         */
        public final p.b.b<Fragment> getDispatchingInjector() {
            Map map = createInjectorMap();
            // No factories keyed by class name.
            g.e.d.b.j_2 stringKeyInjectors = g.e.d.b.j_2.d();
            // The class map comes in as a raw Map, so nothing checks its key and value types at
            // this point.
            return new p.b.b<>(map, stringKeyInjectors);
        }

        public final class FragmentInjector implements FavoritesSubcomponent {
            /**
             * The constructor argument is ignored. The fragment to fill arrives through a(Object).
             */
            public FragmentInjector(BelvaNorFragment instance) {
            }

            /**
             * Three fields are filled in this order: child dispatcher, view model, then image
             * cache. A null instance passes the cast and fails with NullPointerException on the
             * first assignment.
             */
            @Override
            public void a(Object instance) {
                BelvaNorFragment fragment = (BelvaNorFragment) instance;
                // A new class-keyed map is built on every injection, so each BelvaNorFragment
                // gets its own dispatcher for its child fragments rather than a shared one.
                p.b.b<Fragment> dispatchingInjector = FragmentComponent.this.getDispatchingInjector();
                fragment.childFragmentInjector = dispatchingInjector;
                BelvaNorViewModel viewModel = FragmentComponent.this.reporterProvider.get();
                fragment.viewModel = viewModel;
                // This factory is looked up on the enclosing AppComponent2, not on
                // FragmentComponent like the view model above.
                DrawableFactory drawableFactory = AppComponent2.this.drawableFactoryProvider.get();
                // The DrawableFactory is stored in the field named imageCache.
                fragment.imageCache = drawableFactory;
            }
        }

        /**
         * Each call creates a new FragmentInjector. A null fragment is rejected with
         * NullPointerException before anything is built.
         */
        public final class FragmentInjectorFactory implements FavoritesSubcomponent.FavoritesSubcomponentBuilder {
            public FragmentInjectorFactory() {
            }

            @Override
            public p.b.a a(Object instance) {
                // The cast runs before the null check. Casting null succeeds, so the check below
                // still runs. Any instance that is not a BelvaNorFragment fails here with
                // ClassCastException.
                BelvaNorFragment fragment = (BelvaNorFragment) instance;
                if (fragment == null) {
                    throw new NullPointerException();
                }
                // FragmentInjector does not keep the fragment. The same fragment must be passed
                // again to its a(Object) before any field gets filled.
                return new FragmentInjector(fragment);
            }
        }

        /**
         * This follows the same pattern as FragmentInjector but sets only the child dispatcher and
         * the view model. SearchResultPanelFragment receives no DrawableFactory.
         */
        public final class DetailsInjector implements AddPoiSubcomponent {
            public DetailsInjector(SearchResultPanelFragment instance) {
            }

            @Override
            public void a(Object instance) {
                SearchResultPanelFragment fragment = (SearchResultPanelFragment) instance;
                p.b.b<Fragment> dispatchingInjector = FragmentComponent.this.getDispatchingInjector();
                fragment.childFragmentInjector = dispatchingInjector;
                // Despite its name, formatterProvider supplies the SearchResultPanelViewModel.
                SearchResultPanelViewModel viewModel = FragmentComponent.this.formatterProvider.get();
                fragment.viewModel = viewModel;
            }
        }
    }
}
