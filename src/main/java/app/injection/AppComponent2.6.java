package app.injection;

import app.analytics.LicenseChecker;
import app.ar.ui.ArActivity;
import app.ar.ui.NicknameInducementActivity;
import app.domain.Marker;
import app.listing.EulaPurchaseActivity;
import app.listing.IconProvider;
import app.listing.LegalDocumentActivity;
import app.listing.ListingActivity;
import app.listing.SmsConfirmActivity;
import app.listing.StartupActivity;
import app.map.panel.DownloadProgressOverlay;
import app.map.tiles.request.TileObserver;
import app.registration.wizard.CredentialsDataActivity;
import app.registration.wizard.RegistrationFinishActivity;
import app.registration.wizard.RegulatoryFlowActivity;
import app.search2.SearchMarker;
import app.state.StateHolder;
import com.welrira.Application;
import com.welrira.ui.activity.core.RegulationsInfoActivity;
import com.welrira.ui.activity.core.RouteSettingsPreviewActivity;
import com.welrira.ui.activity.core.ServiceDetailsActivity;
import com.welrira.ui.activity.core.WebViewActivity;
import com.welrira.ui.activity.dialogs.DialogActivityForResult;
import com.welrira.ui.activity.map.HUDActivity;
import com.welrira.ui.activity.menus.settings.MyConsentsActivity;
import com.welrira.ui.activity.menus.stats.PromoRegulationsActivity;
import com.welrira.ui.activity.menus.stats.PzuHelpActivity;
import com.welrira.ui.activity.menus.stats.StatsDetailsActivity;
import com.welrira.ui.activity.misc.AboutProgramActivity;
import com.welrira.ui.activity.misc.AcknowledgementsActivity;
import com.welrira.ui.activity.misc.CreateShortcutActivity;
import com.welrira.ui.activity.misc.UserTutorialActivity;
import com.welrira.ui.activity.registration.RegistrationLoginAccountActivity;
import com.welrira.ui.activity.search.PointsListFragmentActivity;

// Nested injectors and factories that hand each activity its dependencies.
public final class AppComponent2 implements AppComponent {
 /**
  * The only final field. The provider fields below stay assignable, and each nested injector reads
  * them when its a() runs, not when the injector is built.
  */
 public final Application application;
 /**
  * The nested classes are not static and read these fields through the enclosing instance, so they
  * can only be created from an AppComponent2. A field still null when an a() runs makes that a()
  * throw NullPointerException.
  */
 public       r.a.a<MainMenuActivityInjector.Factory> component;
 public       r.a.a<MicroEmulatorInjector.Factory> removeNicknameDialogProvider;
 public       r.a.a<ExternalShortcutsHandlerMembersInjector.Factory> externalShortcutsHandlerProvider;
 public       r.a.a<IntentsHandlerActivityInjector.Factory> provideMKFactoryProvider;
 public       r.a.a<AuxiliaryScreenInjector.Factory> auxiliaryScreenInjectorProvider;
 public       r.a.a<WizardEntryInjector.Factory> wizardEntryInjectorProvider;
 public       r.a.a<PzuStatsActivityInjector.Factory> pzuStatsInjectorProvider;
 public       r.a.a<StatsDetailsActivityInjector.Factory> statsDetailsInjectorProvider;
 public       r.a.a<IconProviderInjector.Factory> iconProviderInjectorProvider;
 public       r.a.a<ArActivityInjector.Factory> arInjectorProvider;
 public       r.a.a<Application> applicationProvider;
 /**
  * dataFactoryProvider supplies a LicenseChecker, modelStateProvider a Marker and
  * backgroundTaskProvider a SearchMarker. The injectors write them into the dataFactory,
  * modelState and backgroundTask fields, so changing a type here means changing that field on
  * every target class.
  */
 public       r.a.a<LicenseChecker> dataFactoryProvider;
 public       r.a.a<Marker> modelStateProvider;
 public       r.a.a<SearchMarker> backgroundTaskProvider;
 public       r.a.a<DownloadProgressOverlay> downloadProgressOverlayProvider;
 public       r.a.a<TileObserver> tileObserverProvider;
 public       r.a.a<StateHolder> stateHolderProvider;

 /**
  * Fills a RegistrationFinishActivity. The constructor argument is discarded; the same object has
  * to be passed again to a(), which does all the work.
  */
 public final class ChooserScreenInjector implements RegistrationFinishActivityInjector {
  public ChooserScreenInjector(RegistrationFinishActivity registrationFinishActivity){}

  @Override
  public void a(Object instance) {
   // Any other type fails here with ClassCastException. A null instance passes the cast and fails
   // at the first field assignment instead, since a() has no null check of its own.
   RegistrationFinishActivity registrationFinishActivity = (RegistrationFinishActivity)instance;
   // Both fragment providers come from methods of the enclosing component, not from the provider
   // fields, and are fetched again on every a() call.
   registrationFinishActivity.supportFragmentProvider = getSupportFragmentProvider();
   registrationFinishActivity.fragmentProvider = fragmentProvider();
   // Each get() runs once per field per injected object, so injecting the same activity twice
   // calls every provider twice.
   registrationFinishActivity.dataFactory = dataFactoryProvider.get();
   registrationFinishActivity.modelState = modelStateProvider.get();
   registrationFinishActivity.backgroundTask = backgroundTaskProvider.get();
   // Besides the five fields every injector here sets, this one also sets legacyMigrator.
   // RegulatoryFlowMembersInjector, StartupMembersInjector and ServiceDetailsMembersInjector do
   // the same; the rest stop at backgroundTask.
   registrationFinishActivity.legacyMigrator = analyticsProvider.get();
  }
 }

 /**
  * Unlike the other factories, this one casts the instance to EulaPurchaseActivity and wraps it in
  * a DialogInjectorFactory rather than an injector from this class.
  */
 public final class AboutProgramActivityFactoryOuter implements RouteActivityInjector.Factory {
  /**
   * The module argument is dropped, as in every factory constructor here; nothing is kept from it.
   */
  public AboutProgramActivityFactoryOuter(AppModule appModule){}

  @Override
  public p.b.a a(Object instance) {
   // The injector constructors ignore their argument, so this check is the only place a null
   // target is refused before an injector exists. It runs before the cast: null gives
   // NullPointerException, and an object of another type gives ClassCastException.
   if (instance == null) throw new NullPointerException();
   return new DialogInjectorFactory((EulaPurchaseActivity)instance);
  }
 }

 public final class RegulatoryFlowMembersInjector implements RegulatoryFlowActivityInjector {
  public RegulatoryFlowMembersInjector(RegulatoryFlowActivity regulatoryFlowActivity){}

  @Override
  public void a(Object instance) {
   RegulatoryFlowActivity regulatoryFlowActivity = (RegulatoryFlowActivity)instance;
   regulatoryFlowActivity.supportFragmentProvider = getSupportFragmentProvider();
   regulatoryFlowActivity.fragmentProvider = fragmentProvider();
   regulatoryFlowActivity.dataFactory = dataFactoryProvider.get();
   regulatoryFlowActivity.modelState = modelStateProvider.get();
   regulatoryFlowActivity.backgroundTask = backgroundTaskProvider.get();
   regulatoryFlowActivity.legacyMigrator = analyticsProvider.get();
  }
 }

 /**
  * Sets the same six fields as ChooserScreenInjector, plus purchaseHandler.
  */
 public final class StartupMembersInjector implements StartupActivityInjector {
  public StartupMembersInjector(StartupActivity startupActivity){}

  @Override
  public void a(Object instance) {
   StartupActivity startupActivity = (StartupActivity)instance;
   startupActivity.supportFragmentProvider = getSupportFragmentProvider();
   startupActivity.fragmentProvider = fragmentProvider();
   startupActivity.dataFactory = dataFactoryProvider.get();
   startupActivity.modelState = modelStateProvider.get();
   startupActivity.backgroundTask = backgroundTaskProvider.get();
   startupActivity.legacyMigrator = analyticsProvider.get();
   // The only injector here that reads notificationProvider. Dropping this line leaves
   // purchaseHandler unset on StartupActivity.
   startupActivity.purchaseHandler = notificationProvider.get();
  }
 }

 public final class WebViewMembersInjector implements WebViewActivityInjector {
  public WebViewMembersInjector(WebViewActivity webViewActivity){}

  @Override
  public void a(Object instance) {
   WebViewActivity webViewActivity = (WebViewActivity)instance;
   webViewActivity.supportFragmentProvider = getSupportFragmentProvider();
   webViewActivity.fragmentProvider = fragmentProvider();
   webViewActivity.dataFactory = dataFactoryProvider.get();
   webViewActivity.modelState = modelStateProvider.get();
   webViewActivity.backgroundTask = backgroundTaskProvider.get();
  }
 }

 /**
  * Every factory below follows this shape: reject null, cast to the one target type, wrap it in a
  * fresh injector. The injector keeps no reference to the instance, so the caller must hand it to
  * a() again.
  */
 public final class WebViewInjectorFactory implements WebViewActivityInjector.Factory {
  public WebViewInjectorFactory(AppModule appModule){}

  @Override
  public p.b.a a(Object instance) {
   if (instance == null) throw new NullPointerException();
   return new WebViewMembersInjector((WebViewActivity)instance);
  }
 }

 public final class PzuHelpMembersInjector implements PzuHelpActivityInjector {
  public PzuHelpMembersInjector(PzuHelpActivity pzuHelpActivity){}

  @Override
  public void a(Object instance) {
   PzuHelpActivity pzuHelpActivity = (PzuHelpActivity)instance;
   pzuHelpActivity.supportFragmentProvider = getSupportFragmentProvider();
   pzuHelpActivity.fragmentProvider = fragmentProvider();
   pzuHelpActivity.dataFactory = dataFactoryProvider.get();
   pzuHelpActivity.modelState = modelStateProvider.get();
   pzuHelpActivity.backgroundTask = backgroundTaskProvider.get();
  }
 }

 public final class PzuHelpInjectorFactory implements PzuHelpActivityInjector.Factory {
  public PzuHelpInjectorFactory(AppModule appModule){}

  @Override
  public p.b.a a(Object instance) {
   if (instance == null) throw new NullPointerException();
   return new PzuHelpMembersInjector((PzuHelpActivity)instance);
  }
 }

 /**
  * Sets only the five shared fields. No extra dependency reaches ArActivity through this path.
  */
 public final class ArMembersInjector implements ArActivityInjector {
  public ArMembersInjector(ArActivity arActivity){}

  @Override
  public void a(Object instance) {
   ArActivity arActivity = (ArActivity)instance;
   arActivity.supportFragmentProvider = getSupportFragmentProvider();
   arActivity.fragmentProvider = fragmentProvider();
   arActivity.dataFactory = dataFactoryProvider.get();
   arActivity.modelState = modelStateProvider.get();
   arActivity.backgroundTask = backgroundTaskProvider.get();
  }
 }

 public final class ArInjectorFactory implements ArActivityInjector.Factory {
  public ArInjectorFactory(AppModule appModule){}

  @Override
  public p.b.a a(Object instance) {
   if (instance == null) throw new NullPointerException();
   return new ArMembersInjector((ArActivity)instance);
  }
 }

 /**
  * IconProvider is filled the same way as the activities, so it must expose the same five
  * assignable fields.
  */
 public final class IconProviderMembersInjector implements IconProviderInjector {
  public IconProviderMembersInjector(IconProvider iconProvider){}

  @Override
  public void a(Object instance) {
   IconProvider iconProvider = (IconProvider)instance;
   iconProvider.supportFragmentProvider = getSupportFragmentProvider();
   iconProvider.fragmentProvider = fragmentProvider();
   iconProvider.dataFactory = dataFactoryProvider.get();
   iconProvider.modelState = modelStateProvider.get();
   iconProvider.backgroundTask = backgroundTaskProvider.get();
  }
 }

 public final class IconProviderInjectorFactory implements IconProviderInjector.Factory {
  public IconProviderInjectorFactory(AppModule appModule){}

  @Override
  public p.b.a a(Object instance) {
   if (instance == null) throw new NullPointerException();
   return new IconProviderMembersInjector((IconProvider)instance);
  }
 }

 /**
  * One of the four injectors that also set legacyMigrator. A target class without that field
  * cannot use this injector.
  */
 public final class ServiceDetailsMembersInjector implements ServiceDetailsActivityInjector {
  public ServiceDetailsMembersInjector(ServiceDetailsActivity serviceDetailsActivity){}

  @Override
  public void a(Object instance) {
   ServiceDetailsActivity serviceDetailsActivity = (ServiceDetailsActivity)instance;
   serviceDetailsActivity.supportFragmentProvider = getSupportFragmentProvider();
   serviceDetailsActivity.fragmentProvider = fragmentProvider();
   serviceDetailsActivity.dataFactory = dataFactoryProvider.get();
   serviceDetailsActivity.modelState = modelStateProvider.get();
   serviceDetailsActivity.backgroundTask = backgroundTaskProvider.get();
   serviceDetailsActivity.legacyMigrator = analyticsProvider.get();
  }
 }

 public final class ServiceDetailsInjectorFactory implements ServiceDetailsActivityInjector.Factory {
  public ServiceDetailsInjectorFactory(AppModule appModule){}

  @Override
  public p.b.a a(Object instance) {
   if (instance == null) throw new NullPointerException();
   return new ServiceDetailsMembersInjector((ServiceDetailsActivity)instance);
  }
 }

 /**
  * The target type comes from the cast in a(), not from the interface name. This TripInjector
  * fills a NicknameInducementActivity.
  */
 public final class NicknameInducementMembersInjector implements TripInjector {
  public NicknameInducementMembersInjector(NicknameInducementActivity nicknameInducementActivity){}

  @Override
  public void a(Object instance) {
   NicknameInducementActivity nicknameInducementActivity = (NicknameInducementActivity)instance;
   nicknameInducementActivity.supportFragmentProvider = getSupportFragmentProvider();
   nicknameInducementActivity.fragmentProvider = fragmentProvider();
   nicknameInducementActivity.dataFactory = dataFactoryProvider.get();
   nicknameInducementActivity.modelState = modelStateProvider.get();
   nicknameInducementActivity.backgroundTask = backgroundTaskProvider.get();
  }
 }

 /**
  * Pairs with NicknameInducementMembersInjector through the TripInjector.Factory interface. Its
  * cast rejects any other class with ClassCastException.
  */
 public final class NicknameInducementInjectorFactory implements TripInjector.Factory {
  public NicknameInducementInjectorFactory(AppModule appModule){}

  @Override
  public p.b.a a(Object instance) {
   if (instance == null) throw new NullPointerException();
   return new NicknameInducementMembersInjector((NicknameInducementActivity)instance);
  }
 }

 public final class RouteSettingsPreviewMembersInjector implements RouteSettingsPreviewProvider {
  public RouteSettingsPreviewMembersInjector(RouteSettingsPreviewActivity routeSettingsPreviewActivity){}

  @Override
  public void a(Object instance) {
   RouteSettingsPreviewActivity routeSettingsPreviewActivity = (RouteSettingsPreviewActivity)instance;
   routeSettingsPreviewActivity.supportFragmentProvider = getSupportFragmentProvider();
   routeSettingsPreviewActivity.fragmentProvider = fragmentProvider();
   routeSettingsPreviewActivity.dataFactory = dataFactoryProvider.get();
   routeSettingsPreviewActivity.modelState = modelStateProvider.get();
   routeSettingsPreviewActivity.backgroundTask = backgroundTaskProvider.get();
  }
 }

 public final class RouteSettingsPreviewInjectorFactory implements RouteSettingsPreviewProvider.Factory {
  public RouteSettingsPreviewInjectorFactory(AppModule appModule){}

  @Override
  public p.b.a a(Object instance) {
   if (instance == null) throw new NullPointerException();
   return new RouteSettingsPreviewMembersInjector((RouteSettingsPreviewActivity)instance);
  }
 }

 /**
  * Implements NavigationSubcomponent but fills SmsConfirmActivity. Its cast decides the accepted
  * type.
  */
 public final class SmsConfirmMembersInjector implements NavigationSubcomponent {
  public SmsConfirmMembersInjector(SmsConfirmActivity smsConfirmActivity){}

  @Override
  public void a(Object instance) {
   SmsConfirmActivity smsConfirmActivity = (SmsConfirmActivity)instance;
   smsConfirmActivity.supportFragmentProvider = getSupportFragmentProvider();
   smsConfirmActivity.fragmentProvider = fragmentProvider();
   smsConfirmActivity.dataFactory = dataFactoryProvider.get();
   smsConfirmActivity.modelState = modelStateProvider.get();
   smsConfirmActivity.backgroundTask = backgroundTaskProvider.get();
  }
 }

 public final class SmsConfirmInjectorFactory implements NavigationSubcomponent.Factory {
  public SmsConfirmInjectorFactory(AppModule appModule){}

  @Override
  public p.b.a a(Object instance) {
   if (instance == null) throw new NullPointerException();
   return new SmsConfirmMembersInjector((SmsConfirmActivity)instance);
  }
 }

 /**
  * Any DialogActivityForResult subclass also passes the cast and gets the five shared fields set.
  */
 public final class DialogActivityForResultMembersInjector implements DialogActivityForResultProvider {
  public DialogActivityForResultMembersInjector(DialogActivityForResult dialogActivityForResult){}

  @Override
  public void a(Object instance) {
   DialogActivityForResult dialogActivityForResult = (DialogActivityForResult)instance;
   dialogActivityForResult.supportFragmentProvider = getSupportFragmentProvider();
   dialogActivityForResult.fragmentProvider = fragmentProvider();
   dialogActivityForResult.dataFactory = dataFactoryProvider.get();
   dialogActivityForResult.modelState = modelStateProvider.get();
   dialogActivityForResult.backgroundTask = backgroundTaskProvider.get();
  }
 }

 public final class DialogActivityForResultInjectorFactory implements DialogActivityForResultProvider.Factory {
  public DialogActivityForResultInjectorFactory(AppModule appModule){}

  @Override
  public p.b.a a(Object instance) {
   if (instance == null) throw new NullPointerException();
   return new DialogActivityForResultMembersInjector((DialogActivityForResult)instance);
  }
 }

 public final class ListingMembersInjector implements ListingActivityInjector {
  public ListingMembersInjector(ListingActivity listingActivity){}

  @Override
  public void a(Object instance) {
   ListingActivity listingActivity = (ListingActivity)instance;
   listingActivity.supportFragmentProvider = getSupportFragmentProvider();
   listingActivity.fragmentProvider = fragmentProvider();
   listingActivity.dataFactory = dataFactoryProvider.get();
   listingActivity.modelState = modelStateProvider.get();
   listingActivity.backgroundTask = backgroundTaskProvider.get();
  }
 }

 public final class ListingInjectorFactory implements ListingActivityInjector.Factory {
  public ListingInjectorFactory(AppModule appModule){}

  @Override
  public p.b.a a(Object instance) {
   if (instance == null) throw new NullPointerException();
   return new ListingMembersInjector((ListingActivity)instance);
  }
 }

 /**
  * Implements AboutActivityInjector but fills CreateShortcutActivity. AboutProgramActivity has its
  * own injector further down.
  */
 public final class CreateShortcutMembersInjector implements AboutActivityInjector {
  public CreateShortcutMembersInjector(CreateShortcutActivity createShortcutActivity){}

  @Override
  public void a(Object instance) {
   CreateShortcutActivity createShortcutActivity = (CreateShortcutActivity)instance;
   createShortcutActivity.supportFragmentProvider = getSupportFragmentProvider();
   createShortcutActivity.fragmentProvider = fragmentProvider();
   createShortcutActivity.dataFactory = dataFactoryProvider.get();
   createShortcutActivity.modelState = modelStateProvider.get();
   createShortcutActivity.backgroundTask = backgroundTaskProvider.get();
  }
 }

 public final class CreateShortcutInjectorFactory implements AboutActivityInjector.Factory {
  public CreateShortcutInjectorFactory(AppModule appModule){}

  @Override
  public p.b.a a(Object instance) {
   if (instance == null) throw new NullPointerException();
   return new CreateShortcutMembersInjector((CreateShortcutActivity)instance);
  }
 }

 public final class PromoRegulationsMembersInjector implements PromoRegulationsActivityInjector {
  public PromoRegulationsMembersInjector(PromoRegulationsActivity promoRegulationsActivity){}

  @Override
  public void a(Object instance) {
   PromoRegulationsActivity promoRegulationsActivity = (PromoRegulationsActivity)instance;
   promoRegulationsActivity.supportFragmentProvider = getSupportFragmentProvider();
   promoRegulationsActivity.fragmentProvider = fragmentProvider();
   promoRegulationsActivity.dataFactory = dataFactoryProvider.get();
   promoRegulationsActivity.modelState = modelStateProvider.get();
   promoRegulationsActivity.backgroundTask = backgroundTaskProvider.get();
  }
 }

 public final class PromoFactory implements PromoRegulationsActivityInjector.Factory {
  public PromoFactory(AppModule appModule){}

  @Override
  public p.b.a a(Object instance) {
   if (instance == null) throw new NullPointerException();
   return new PromoRegulationsMembersInjector((PromoRegulationsActivity)instance);
  }
 }

 /**
  * The class name and interface name are the reverse of the usual pattern. This class is the
  * injector and implements HUDMembersInjector; HUDInjectorFactory builds it.
  */
 public final class HUDActivityInjector implements HUDMembersInjector {
  public HUDActivityInjector(HUDActivity hudActivity){}

  @Override
  public void a(Object instance) {
   HUDActivity hudActivity = (HUDActivity)instance;
   hudActivity.supportFragmentProvider = getSupportFragmentProvider();
   hudActivity.fragmentProvider = fragmentProvider();
   hudActivity.dataFactory = dataFactoryProvider.get();
   hudActivity.modelState = modelStateProvider.get();
   hudActivity.backgroundTask = backgroundTaskProvider.get();
  }
 }

 public final class HUDInjectorFactory implements HUDMembersInjector.Factory {
  public HUDInjectorFactory(AppModule appModule){}

  @Override
  public p.b.a a(Object instance) {
   if (instance == null) throw new NullPointerException();
   return new HUDActivityInjector((HUDActivity)instance);
  }
 }

 /**
  * Fills RegistrationLoginAccountActivity through the RegistrationLoginAccountSubcomponent
  * interface, with only the five shared fields.
  */
 public final class RegistrationLoginAccountInjector implements RegistrationLoginAccountSubcomponent {
  public RegistrationLoginAccountInjector(RegistrationLoginAccountActivity registrationLoginAccountActivity){}

  @Override
  public void a(Object instance) {
   RegistrationLoginAccountActivity registrationLoginAccountActivity = (RegistrationLoginAccountActivity)instance;
   registrationLoginAccountActivity.supportFragmentProvider = getSupportFragmentProvider();
   registrationLoginAccountActivity.fragmentProvider = fragmentProvider();
   registrationLoginAccountActivity.dataFactory = dataFactoryProvider.get();
   registrationLoginAccountActivity.modelState = modelStateProvider.get();
   registrationLoginAccountActivity.backgroundTask = backgroundTaskProvider.get();
  }
 }

 public final class RegistrationLoginAccountInjectorFactory implements RegistrationLoginAccountSubcomponent.Factory {
  public RegistrationLoginAccountInjectorFactory(AppModule appModule){}

  @Override
  public p.b.a a(Object instance) {
   if (instance == null) throw new NullPointerException();
   return new RegistrationLoginAccountInjector((RegistrationLoginAccountActivity)instance);
  }
 }

 public final class UserTutorialMembersInjector implements UserTutorialProvider {
  public UserTutorialMembersInjector(UserTutorialActivity userTutorialActivity){}

  @Override
  public void a(Object instance) {
   UserTutorialActivity userTutorialActivity = (UserTutorialActivity)instance;
   userTutorialActivity.supportFragmentProvider = getSupportFragmentProvider();
   userTutorialActivity.fragmentProvider = fragmentProvider();
   userTutorialActivity.dataFactory = dataFactoryProvider.get();
   userTutorialActivity.modelState = modelStateProvider.get();
   userTutorialActivity.backgroundTask = backgroundTaskProvider.get();
  }
 }

 public final class UserTutorialInjectorFactory implements UserTutorialProvider.Factory {
  public UserTutorialInjectorFactory(AppModule appModule){}

  @Override
  public p.b.a a(Object instance) {
   if (instance == null) throw new NullPointerException();
   return new UserTutorialMembersInjector((UserTutorialActivity)instance);
  }
 }

 public final class MyConsentsMembersInjector implements MyConsentsActivityInjector {
  public MyConsentsMembersInjector(MyConsentsActivity myConsentsActivity){}

  @Override
  public void a(Object instance) {
   MyConsentsActivity myConsentsActivity = (MyConsentsActivity)instance;
   myConsentsActivity.supportFragmentProvider = getSupportFragmentProvider();
   myConsentsActivity.fragmentProvider = fragmentProvider();
   myConsentsActivity.dataFactory = dataFactoryProvider.get();
   myConsentsActivity.modelState = modelStateProvider.get();
   myConsentsActivity.backgroundTask = backgroundTaskProvider.get();
  }
 }

 public final class MyConsentsInjectorFactory implements MyConsentsActivityInjector.Factory {
  public MyConsentsInjectorFactory(AppModule appModule){}

  @Override
  public p.b.a a(Object instance) {
   if (instance == null) throw new NullPointerException();
   return new MyConsentsMembersInjector((MyConsentsActivity)instance);
  }
 }

 public final class AboutProgramInjector implements AboutProgramActivityInjector {
  public AboutProgramInjector(AboutProgramActivity aboutProgramActivity){}

  @Override
  public void a(Object instance) {
   AboutProgramActivity aboutProgramActivity = (AboutProgramActivity)instance;
   aboutProgramActivity.supportFragmentProvider = getSupportFragmentProvider();
   aboutProgramActivity.fragmentProvider = fragmentProvider();
   aboutProgramActivity.dataFactory = dataFactoryProvider.get();
   aboutProgramActivity.modelState = modelStateProvider.get();
   aboutProgramActivity.backgroundTask = backgroundTaskProvider.get();
  }
 }

 public final class AboutProgramFactory implements AboutProgramActivityInjector.Factory {
  public AboutProgramFactory(AppModule appModule){}

  @Override
  public p.b.a a(Object instance) {
   if (instance == null) throw new NullPointerException();
   return new AboutProgramInjector((AboutProgramActivity)instance);
  }
 }

 /**
  * Implements ShopSubcomponent but fills CredentialsDataActivity.
  */
 public final class CredentialsDataMembersInjector implements ShopSubcomponent {
  public CredentialsDataMembersInjector(CredentialsDataActivity credentialsDataActivity){}

  @Override
  public void a(Object instance) {
   CredentialsDataActivity credentialsDataActivity = (CredentialsDataActivity)instance;
   credentialsDataActivity.supportFragmentProvider = getSupportFragmentProvider();
   credentialsDataActivity.fragmentProvider = fragmentProvider();
   credentialsDataActivity.dataFactory = dataFactoryProvider.get();
   credentialsDataActivity.modelState = modelStateProvider.get();
   credentialsDataActivity.backgroundTask = backgroundTaskProvider.get();
  }
 }

 public final class CredentialsDataInjectorFactory implements ShopSubcomponent.Factory {
  public CredentialsDataInjectorFactory(AppModule appModule){}

  @Override
  public p.b.a a(Object instance) {
   if (instance == null) throw new NullPointerException();
   return new CredentialsDataMembersInjector((CredentialsDataActivity)instance);
  }
 }

 /**
  * Adds a sixth field, navigator, on top of the shared five.
  */
 public final class PointsListMembersInjector implements PointsListActivityInjector {
  public PointsListMembersInjector(PointsListFragmentActivity pointsListFragmentActivity){}

  @Override
  public void a(Object instance) {
   PointsListFragmentActivity pointsListFragmentActivity = (PointsListFragmentActivity)instance;
   pointsListFragmentActivity.supportFragmentProvider = getSupportFragmentProvider();
   pointsListFragmentActivity.fragmentProvider = fragmentProvider();
   pointsListFragmentActivity.dataFactory = dataFactoryProvider.get();
   pointsListFragmentActivity.modelState = modelStateProvider.get();
   pointsListFragmentActivity.backgroundTask = backgroundTaskProvider.get();
   // The only injector here that reads bleProvider. A null bleProvider throws here, after the
   // first five fields are already set.
   pointsListFragmentActivity.navigator = bleProvider.get();
  }
 }

 public final class PointsListInjectorFactory implements PointsListActivityInjector.Factory {
  public PointsListInjectorFactory(AppModule appModule){}

  @Override
  public p.b.a a(Object instance) {
   if (instance == null) throw new NullPointerException();
   return new PointsListMembersInjector((PointsListFragmentActivity)instance);
  }
 }

 /**
  * Same five fields as the other single-purpose screens. The only difference between these
  * injectors is the cast target.
  */
 public final class AcknowledgementsMembersInjector implements AcknowledgementsActivityInjector {
  public AcknowledgementsMembersInjector(AcknowledgementsActivity acknowledgementsActivity){}

  @Override
  public void a(Object instance) {
   AcknowledgementsActivity acknowledgementsActivity = (AcknowledgementsActivity)instance;
   acknowledgementsActivity.supportFragmentProvider = getSupportFragmentProvider();
   acknowledgementsActivity.fragmentProvider = fragmentProvider();
   acknowledgementsActivity.dataFactory = dataFactoryProvider.get();
   acknowledgementsActivity.modelState = modelStateProvider.get();
   acknowledgementsActivity.backgroundTask = backgroundTaskProvider.get();
  }
 }

 public final class AcknowledgementsFactory implements AcknowledgementsActivityInjector.Factory {
  public AcknowledgementsFactory(AppModule appModule){}

  @Override
  public p.b.a a(Object instance) {
   if (instance == null) throw new NullPointerException();
   return new AcknowledgementsMembersInjector((AcknowledgementsActivity)instance);
  }
 }

 public final class LegalDocumentMembersInjector implements LegalDocumentActivityInjector {
  public LegalDocumentMembersInjector(LegalDocumentActivity legalDocumentActivity){}

  @Override
  public void a(Object instance) {
   LegalDocumentActivity legalDocumentActivity = (LegalDocumentActivity)instance;
   legalDocumentActivity.supportFragmentProvider = getSupportFragmentProvider();
   legalDocumentActivity.fragmentProvider = fragmentProvider();
   legalDocumentActivity.dataFactory = dataFactoryProvider.get();
   legalDocumentActivity.modelState = modelStateProvider.get();
   legalDocumentActivity.backgroundTask = backgroundTaskProvider.get();
  }
 }

 public final class LegalDocumentInjectorFactory implements LegalDocumentActivityInjector.Factory {
  public LegalDocumentInjectorFactory(AppModule appModule){}

  @Override
  public p.b.a a(Object instance) {
   if (instance == null) throw new NullPointerException();
   return new LegalDocumentMembersInjector((LegalDocumentActivity)instance);
  }
 }

 /**
  * Implements RegulationsInfoActivityProvider, though it injects rather than provides. Its a()
  * returns nothing.
  */
 public final class RegulationsInfoMembersInjector implements RegulationsInfoActivityProvider {
  public RegulationsInfoMembersInjector(RegulationsInfoActivity regulationsInfoActivity){}

  @Override
  public void a(Object instance) {
   RegulationsInfoActivity regulationsInfoActivity = (RegulationsInfoActivity)instance;
   regulationsInfoActivity.supportFragmentProvider = getSupportFragmentProvider();
   regulationsInfoActivity.fragmentProvider = fragmentProvider();
   regulationsInfoActivity.dataFactory = dataFactoryProvider.get();
   regulationsInfoActivity.modelState = modelStateProvider.get();
   regulationsInfoActivity.backgroundTask = backgroundTaskProvider.get();
  }
 }

 public final class RegulationsInfoInjectorFactory implements RegulationsInfoActivityProvider.Factory {
  public RegulationsInfoInjectorFactory(AppModule appModule){}

  @Override
  public p.b.a a(Object instance) {
   if (instance == null) throw new NullPointerException();
   return new RegulationsInfoMembersInjector((RegulationsInfoActivity)instance);
  }
 }

 /**
  * Matches statsDetailsInjectorProvider's Factory type. A factory stored there builds this
  * injector through StatsDetailsInjectorFactory.
  */
 public final class StatsDetailsMembersInjector implements StatsDetailsActivityInjector {
  public StatsDetailsMembersInjector(StatsDetailsActivity statsDetailsActivity){}

  @Override
  public void a(Object instance) {
   StatsDetailsActivity statsDetailsActivity = (StatsDetailsActivity)instance;
   statsDetailsActivity.supportFragmentProvider = getSupportFragmentProvider();
   statsDetailsActivity.fragmentProvider = fragmentProvider();
   statsDetailsActivity.dataFactory = dataFactoryProvider.get();
   statsDetailsActivity.modelState = modelStateProvider.get();
   statsDetailsActivity.backgroundTask = backgroundTaskProvider.get();
  }
 }

 public final class StatsDetailsInjectorFactory implements StatsDetailsActivityInjector.Factory {
  public StatsDetailsInjectorFactory(AppModule appModule){}

  @Override
  public p.b.a a(Object instance) {
   if (instance == null) throw new NullPointerException();
   return new StatsDetailsMembersInjector((StatsDetailsActivity)instance);
  }
 }
}
