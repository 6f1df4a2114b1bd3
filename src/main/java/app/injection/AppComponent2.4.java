package app.injection;

import app.billing.market.GpsLostController;
import app.data.LocationLookup;
import app.listing.BaseActivity2;
import app.listing.EulaPurchaseActivity;
import app.listing.ListingFragment;
import app.listing.MessageActivityBase;
import app.listing.ServiceCheckActivity;
import app.listing.SplashActivity;
import app.map.search.MapSearchFragment;
import app.map.tiles.request.TileObserver;
import app.profile.account.EmailProfileActivity;
import app.profile.account.ServiceSettingsActivity;
import app.registration.wizard.BaseRegistrationActivity;
import app.registration.wizard.RegulatoryFlowActivity;
import app.search2.SearchFragment;
import app.search2.SearchResultsPublisher;
import app.stats.ui.NicknameStatsActivity;
import app.stats.ui.StatsNavigator;
import app.tiles.ContextHolder;
import app.widget.provider.WidgetProvider;
import com.welrira.Application;
import com.welrira.services.notifications.NotificationMessageActivity;
import com.welrira.ui.activity.core.NaviMessageUrlActivity;
import com.welrira.ui.activity.core.ServicesRightsActivity;
import com.welrira.ui.activity.map.HUDActivity;
import com.welrira.ui.activity.map.MapViewActivity;
import com.welrira.ui.activity.menus.fragments.TripPlannerActivity;
import com.welrira.ui.activity.menus.settings.MyProfileActivity;
import com.welrira.ui.activity.menus.settings.SettingsAccountServicesActivity;
import com.welrira.ui.activity.menus.settings.SharingMyLocationActivity;
import com.welrira.ui.activity.menus.stats.StatsActivity;
import com.welrira.ui.activity.misc.AboutProgramActivity;
import com.welrira.ui.activity.misc.AcknowledgementsActivity;
import com.welrira.ui.activity.registration.AccountEnterEmailActivity;
import com.welrira.ui.activity.registration.RegistrationNewAccountEmailActivity;
import com.welrira.ui.activity.registration.RemindCredentialsActivity;
import dagger.android.AndroidInjector;
import javax.inject.Provider;
import lib.common.inject.helper.ActivityResultHelper;

// The application's dependency-injection component: it wires the members of activities,
// fragments and widgets to the providers it holds, and builds the factories that create
// those injectors.
public final class AppComponent2 implements AppComponent {
  /**
   * Non-final, unlike application. Calling get() on this or the provider fields below before a
   * value is assigned throws NullPointerException.
   */
  public Provider<MainMenuActivityInjector.MainMenuActivityBuilder> mainMenuActivityBuilderProvider;

  public Provider<ExternalShortcutsHandlerMembersInjector.Factory>
      externalShortcutsHandlerProvider;

  /**
   * Final, so the component keeps the same Application for its whole lifetime.
   */
  public final Application application;

  public Provider<DeliveryActivitySubcomponent.Builder> analyticsProvider3;

  public Provider<FeatureProviderInterface.FeatureProviderBuilder> accountProvider;

  public Provider<GpsLostController> gpsLostProvider;

  public Provider<LocationLookup> profileProvider2;

  public Provider<ContextHolder> mapProvider2;

  public Provider<TileObserver> tileObserverProvider;

  /**
   * Each activity injector here casts the object, then assigns fields from this component's
   * providers; none keeps state between calls.
   */
  public final class BaseRegistrationActivityMembersInjector
      implements BaseRegistrationActivityInjector {
    /**
     * The constructor drops its argument and the injector keeps no reference to the instance. The
     * object that gets filled is the one later passed to inject, which need not be the one given
     * here.
     */
    public BaseRegistrationActivityMembersInjector(BaseRegistrationActivity instance) {}

    @Override
    public void inject(Object object) {
      // inject takes Object, so handing it anything but a BaseRegistrationActivity or a subclass
      // throws ClassCastException before any field is written.
      BaseRegistrationActivity instance = (BaseRegistrationActivity) object;
      // Both fragment providers come from method calls and the other three fields from get(), all
      // evaluated at the moment of injection. Injecting the same instance twice overwrites the
      // fields with whatever these return the second time.
      instance.supportFragmentProvider = getSupportFragmentProvider();
      instance.fragmentProvider = fragmentProvider();
      instance.setupProvider = dataFactoryProvider.get();
      instance.mapLayerProvider = clientProvider.get();
      instance.mapStateMonitorProvider = clockProvider.get();
    }
  }

  /**
   * Fragments injected here receive the same five fields as the activities, in the same order.
   */
  public final class ListingFragmentMembersInjector implements ListingFragmentInjector {

    public ListingFragmentMembersInjector(ListingFragment instance) {}

    @Override
    public void inject(Object object) {
      ListingFragment instance = (ListingFragment) object;
      instance.supportFragmentProvider = getSupportFragmentProvider();
      instance.fragmentProvider = fragmentProvider();
      instance.setupProvider = dataFactoryProvider.get();
      instance.mapLayerProvider = clientProvider.get();
      instance.mapStateMonitorProvider = clockProvider.get();
    }
  }

  /**
   * Fills EulaPurchaseActivity with the five shared fields; nothing specific to this activity is
   * set.
   */
  public final class EulaPurchaseActivityMembersInjector implements RouteActivityInjector {
    public EulaPurchaseActivityMembersInjector(EulaPurchaseActivity instance) {}

    @Override
    public void inject(Object object) {
      EulaPurchaseActivity instance = (EulaPurchaseActivity) object;
      instance.supportFragmentProvider = getSupportFragmentProvider();
      instance.fragmentProvider = fragmentProvider();
      instance.setupProvider = dataFactoryProvider.get();
      instance.mapLayerProvider = clientProvider.get();
      instance.mapStateMonitorProvider = clockProvider.get();
    }
  }

  /**
   * Builds the EulaPurchaseActivity injector; the null check runs before the cast, so null and
   * wrong-type inputs fail with different exceptions.
   */
  public final class EulaPurchaseActivityMembersFactory
      implements RouteActivityInjector.RouteActivityInjectorBuilder {
    /**
     * The module argument is ignored. Every factory of this kind builds the same injector whatever
     * module is passed.
     */
    public EulaPurchaseActivityMembersFactory(NewA2Factory module) {}

    @Override
    public AndroidInjector create(Object instance) {
      // A null instance fails here with NullPointerException instead of passing through the cast,
      // since casting null succeeds. An object of another class still fails with
      // ClassCastException on the cast below.
      if (instance == null) {
        throw new NullPointerException();
      }
      return new EulaPurchaseActivityMembersInjector((EulaPurchaseActivity) instance);
    }
  }

  /**
   * RegulatoryFlowActivity injector; it shares the five base fields and adds analyticsProvider.
   */
  public final class RegulatoryFlowActivityMembersInjector
      implements RegulatoryFlowActivityInjector {
    public RegulatoryFlowActivityMembersInjector(RegulatoryFlowActivity instance) {}

    @Override
    public void inject(Object object) {
      RegulatoryFlowActivity instance = (RegulatoryFlowActivity) object;
      instance.supportFragmentProvider = getSupportFragmentProvider();
      instance.fragmentProvider = fragmentProvider();
      instance.setupProvider = dataFactoryProvider.get();
      instance.mapLayerProvider = clientProvider.get();
      instance.mapStateMonitorProvider = clockProvider.get();
      // This injector alone also sets analyticsProvider, on top of the five fields shared by the
      // plain activity injectors.
      instance.analyticsProvider = analyticsProvider.get();
    }
  }

  /**
   * Builds the HUDActivity injector after rejecting a null instance; the cast throws
   * ClassCastException for any other type.
   */
  public final class HUDActivityMembersFactory
      implements HUDMembersInjector.Factory {
    public HUDActivityMembersFactory(NewA2Factory module) {}

    @Override
    public AndroidInjector create(Object instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      return new HUDActivityInjector((HUDActivity) instance);
    }
  }

  /**
   * Plain activity injector for AboutProgramActivity: the five shared fields only.
   */
  public final class AboutProgramActivityMembersInjector
      implements AboutProgramActivityInjector {
    public AboutProgramActivityMembersInjector(AboutProgramActivity instance) {}

    @Override
    public void inject(Object object) {
      AboutProgramActivity instance = (AboutProgramActivity) object;
      instance.supportFragmentProvider = getSupportFragmentProvider();
      instance.fragmentProvider = fragmentProvider();
      instance.setupProvider = dataFactoryProvider.get();
      instance.mapLayerProvider = clientProvider.get();
      instance.mapStateMonitorProvider = clockProvider.get();
    }
  }

  public final class AboutProgramActivityMembersFactory
      implements AboutProgramActivityInjector.AboutProgramActivityInjectorBuilder {
    public AboutProgramActivityMembersFactory(NewA2Factory module) {}

    @Override
    public AndroidInjector create(Object instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      return new AboutProgramActivityMembersInjector((AboutProgramActivity) instance);
    }
  }

  /**
   * Plain activity injector for AcknowledgementsActivity; no factory for it appears in this
   * component.
   */
  public final class AcknowledgementsActivityMembersInjector
      implements AcknowledgementsActivityInjector {
    public AcknowledgementsActivityMembersInjector(AcknowledgementsActivity instance) {}

    @Override
    public void inject(Object object) {
      AcknowledgementsActivity instance = (AcknowledgementsActivity) object;
      instance.supportFragmentProvider = getSupportFragmentProvider();
      instance.fragmentProvider = fragmentProvider();
      instance.setupProvider = dataFactoryProvider.get();
      instance.mapLayerProvider = clientProvider.get();
      instance.mapStateMonitorProvider = clockProvider.get();
    }
  }

  /**
   * Builds the SplashActivity injector, returned as a ConfigInjector; null is rejected before the
   * cast.
   */
  public final class SplashActivityMembersFactory
      implements SplashActivityInjector.Factory {
    public SplashActivityMembersFactory(NewA2Factory module) {}

    @Override
    public AndroidInjector create(Object instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      return new ConfigInjector((SplashActivity) instance);
    }
  }

  /**
   * The MapViewActivity injector sets the most fields in this component: the five shared ones plus
   * four map-specific ones.
   */
  public final class MapViewActivityMembersInjector implements MapViewActivityInjector {
    public MapViewActivityMembersInjector(MapViewActivity instance) {}

    @Override
    public void inject(Object object) {
      MapViewActivity instance = (MapViewActivity) object;
      instance.supportFragmentProvider = getSupportFragmentProvider();
      instance.fragmentProvider = fragmentProvider();
      instance.setupProvider = dataFactoryProvider.get();
      instance.mapLayerProvider = clientProvider.get();
      instance.mapStateMonitorProvider = clockProvider.get();
      // Beyond the five shared fields, the map view also gets map state, map lifecycle and the
      // location monitor, each taken from its provider when inject runs.
      instance.mapState = mapStateProvider.get();
      instance.mapLifecycle = mapLifecycleProvider.get();
      instance.locationMonitor = locationMonitorProvider.get();
      // The enclosing component is passed explicitly; AppComponent2.this names the outer instance
      // from inside this inner class.
      instance.mapHelper = getTripPlannerHelper(AppComponent2.this);
    }
  }

  /**
   * Fragment injectors of this form set no fields directly; all of their work goes through
   * ActivityResultHelper.
   */
  public final class MapSearchFragmentMembersInjector implements MapSearchFragmentInjector {
    public MapSearchFragmentMembersInjector(MapSearchFragment instance) {}

    @Override
    public void inject(Object object) {
      // The publisher is fetched and cast on every injection. If the account-service provider
      // yields anything other than a SearchResultsPublisher, inject throws ClassCastException
      // before the helper runs.
      ActivityResultHelper.injectResultsPublisher(
          (MapSearchFragment) object,
          (SearchResultsPublisher) getAccountServiceProvider(AppComponent2.this).get());
    }
  }

  public final class MapSearchFragmentMembersFactory
      implements MapSearchFragmentInjector.MapSearchFragmentInjectorBuilder {
    public MapSearchFragmentMembersFactory(NewA2Factory module) {}

    @Override
    public AndroidInjector create(Object instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      return new MapSearchFragmentMembersInjector((MapSearchFragment) instance);
    }
  }

  public final class SearchFragmentMembersInjector implements SearchFragmentInjector {
    public SearchFragmentMembersInjector(SearchFragment instance) {}

    @Override
    public void inject(Object object) {
      // Same path as the map search fragment: a fresh get() and a cast to SearchResultsPublisher
      // on each call, handed to ActivityResultHelper instead of assigned directly.
      ActivityResultHelper.injectResultsPublisher(
          (SearchFragment) object,
          (SearchResultsPublisher) getAccountServiceProvider(AppComponent2.this).get());
    }
  }

  public final class SearchFragmentMembersFactory
      implements SearchFragmentInjector.SearchFragmentInjectorBuilder {
    public SearchFragmentMembersFactory(NewA2Factory module) {}

    @Override
    public AndroidInjector create(Object instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      return new SearchFragmentMembersInjector((SearchFragment) instance);
    }
  }

  /**
   * The notification injector sets a smaller field set than the other activity injectors, bounded
   * by the MessageActivityBase view of the object.
   */
  public final class NotificationMessageActivityMembersInjector
      implements NotificationActivityInjector {
    public NotificationMessageActivityMembersInjector(NotificationMessageActivity instance) {}

    @Override
    public void inject(Object object) {
      // The object is held as MessageActivityBase, so only the three fields reachable through that
      // type are set. Unlike the other activity injectors, this call leaves mapLayerProvider and
      // mapStateMonitorProvider as they were.
      MessageActivityBase instance = (NotificationMessageActivity) object;
      instance.supportFragmentProvider = getSupportFragmentProvider();
      instance.fragmentProvider = fragmentProvider();
      instance.setupProvider = dataFactoryProvider.get();
    }
  }

  public final class NotificationMessageActivityMembersFactory
      implements NotificationActivityInjector.NotificationActivityInjectorBuilder {
    public NotificationMessageActivityMembersFactory(NewA2Factory module) {}

    @Override
    public AndroidInjector create(Object instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      return new NotificationMessageActivityMembersInjector((NotificationMessageActivity) instance);
    }
  }

  /**
   * The widget injector does not follow the activity pattern; its fields come from bleProvider and
   * createAppController().
   */
  public final class WidgetProviderMembersInjector implements ChannelInjector {
    public WidgetProviderMembersInjector(WidgetProvider instance) {}

    @Override
    public void inject(Object object) {
      // The widget gets neither fragment provider nor setupProvider; only the two fields below are
      // assigned.
      WidgetProvider instance = (WidgetProvider) object;
      instance.mapActivityStarter = bleProvider.get();
      // createAppController() is invoked on every injection rather than read from a Provider
      // field.
      instance.eventLogger = createAppController();
    }
  }

  public final class WidgetProviderMembersFactory
      implements ChannelInjector.ChannelInjectorBuilder {
    public WidgetProviderMembersFactory(NewA2Factory module) {}

    @Override
    public AndroidInjector create(Object instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      return new WidgetProviderMembersInjector((WidgetProvider) instance);
    }
  }

  /**
   * Plain activity injector for SharingMyLocationActivity: the five shared fields only.
   */
  public final class SharingMyLocationActivityMembersInjector
      implements SharingMyLocationActivityInjector {
    public SharingMyLocationActivityMembersInjector(SharingMyLocationActivity instance) {}

    @Override
    public void inject(Object object) {
      SharingMyLocationActivity instance = (SharingMyLocationActivity) object;
      instance.supportFragmentProvider = getSupportFragmentProvider();
      instance.fragmentProvider = fragmentProvider();
      instance.setupProvider = dataFactoryProvider.get();
      instance.mapLayerProvider = clientProvider.get();
      instance.mapStateMonitorProvider = clockProvider.get();
    }
  }

  public final class SharingMyLocationActivityMembersFactory
      implements SharingMyLocationActivityInjector.Builder {
    public SharingMyLocationActivityMembersFactory(NewA2Factory module) {}

    @Override
    public AndroidInjector create(Object instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      return new SharingMyLocationActivityMembersInjector((SharingMyLocationActivity) instance);
    }
  }

  /**
   * Plain activity injector for NaviMessageUrlActivity: the five shared fields only.
   */
  public final class NaviMessageUrlActivityMembersInjector
      implements MessageUrlActivityInjector {
    public NaviMessageUrlActivityMembersInjector(NaviMessageUrlActivity instance) {}

    @Override
    public void inject(Object object) {
      NaviMessageUrlActivity instance = (NaviMessageUrlActivity) object;
      instance.supportFragmentProvider = getSupportFragmentProvider();
      instance.fragmentProvider = fragmentProvider();
      instance.setupProvider = dataFactoryProvider.get();
      instance.mapLayerProvider = clientProvider.get();
      instance.mapStateMonitorProvider = clockProvider.get();
    }
  }

  public final class NaviMessageUrlActivityMembersFactory
      implements MessageUrlActivityInjector.MessageUrlActivityInjectorBuilder {
    public NaviMessageUrlActivityMembersFactory(NewA2Factory module) {}

    @Override
    public AndroidInjector create(Object instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      return new NaviMessageUrlActivityMembersInjector((NaviMessageUrlActivity) instance);
    }
  }

  /**
   * Plain activity injector for ServicesRightsActivity: the five shared fields only.
   */
  public final class ServicesRightsActivityMembersInjector
      implements ServicesRightsMembersInjector {
    public ServicesRightsActivityMembersInjector(ServicesRightsActivity instance) {}

    @Override
    public void inject(Object object) {
      ServicesRightsActivity instance = (ServicesRightsActivity) object;
      instance.supportFragmentProvider = getSupportFragmentProvider();
      instance.fragmentProvider = fragmentProvider();
      instance.setupProvider = dataFactoryProvider.get();
      instance.mapLayerProvider = clientProvider.get();
      instance.mapStateMonitorProvider = clockProvider.get();
    }
  }

  public final class ServicesRightsActivityMembersFactory
      implements ServicesRightsMembersInjector.Factory {
    public ServicesRightsActivityMembersFactory(NewA2Factory module) {}

    @Override
    public AndroidInjector create(Object instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      return new ServicesRightsActivityMembersInjector((ServicesRightsActivity) instance);
    }
  }

  /**
   * The trip planner takes the five shared fields plus routeHost and navigationIntents.
   */
  public final class TripPlannerActivityMembersInjector implements TripPlannerProvider {
    public TripPlannerActivityMembersInjector(TripPlannerActivity instance) {}

    @Override
    public void inject(Object object) {
      TripPlannerActivity instance = (TripPlannerActivity) object;
      instance.supportFragmentProvider = getSupportFragmentProvider();
      instance.fragmentProvider = fragmentProvider();
      instance.setupProvider = dataFactoryProvider.get();
      instance.mapLayerProvider = clientProvider.get();
      instance.mapStateMonitorProvider = clockProvider.get();
      // routeHost comes from the same getTripPlannerHelper call that supplies mapHelper to
      // MapViewActivity.
      instance.routeHost = getTripPlannerHelper(AppComponent2.this);
      // bleProvider also feeds WidgetProvider.mapActivityStarter, so both receive whatever that
      // provider returns at their own injection time.
      instance.navigationIntents = bleProvider.get();
    }
  }

  public final class TripPlannerActivityMembersFactory
      implements TripPlannerProvider.TripPlannerProviderSlot {
    public TripPlannerActivityMembersFactory(NewA2Factory module) {}

    @Override
    public AndroidInjector create(Object instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      return new TripPlannerActivityMembersInjector((TripPlannerActivity) instance);
    }
  }

  /**
   * Plain activity injector: the five shared fields only.
   */
  public final class ServiceCheckActivityMembersInjector implements ServiceCheckActivityInjector {
    public ServiceCheckActivityMembersInjector(ServiceCheckActivity instance) {}

    @Override
    public void inject(Object object) {
      ServiceCheckActivity instance = (ServiceCheckActivity) object;
      instance.supportFragmentProvider = getSupportFragmentProvider();
      instance.fragmentProvider = fragmentProvider();
      instance.setupProvider = dataFactoryProvider.get();
      instance.mapLayerProvider = clientProvider.get();
      instance.mapStateMonitorProvider = clockProvider.get();
    }
  }

  public final class ServiceCheckActivityMembersFactory
      implements ServiceCheckActivityInjector.Builder {
    public ServiceCheckActivityMembersFactory(NewA2Factory module) {}

    @Override
    public AndroidInjector create(Object instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      return new ServiceCheckActivityMembersInjector((ServiceCheckActivity) instance);
    }
  }

  /**
   * Plain activity injector: the five shared fields only.
   */
  public final class BaseActivity2MembersInjector implements BaseActivity2Injector {
    public BaseActivity2MembersInjector(BaseActivity2 instance) {}

    @Override
    public void inject(Object object) {
      BaseActivity2 instance = (BaseActivity2) object;
      instance.supportFragmentProvider = getSupportFragmentProvider();
      instance.fragmentProvider = fragmentProvider();
      instance.setupProvider = dataFactoryProvider.get();
      instance.mapLayerProvider = clientProvider.get();
      instance.mapStateMonitorProvider = clockProvider.get();
    }
  }

  public final class BaseActivity2MembersFactory implements BaseActivity2Injector.Factory {
    public BaseActivity2MembersFactory(NewA2Factory module) {}

    @Override
    public AndroidInjector create(Object instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      return new BaseActivity2MembersInjector((BaseActivity2) instance);
    }
  }

  /**
   * Plain activity injector for RegistrationNewAccountEmailActivity: the five shared fields only.
   */
  public final class RegistrationNewAccountEmailActivityMembersInjector
      implements RegistrationNewAccountEmailSubcomponent {
    public RegistrationNewAccountEmailActivityMembersInjector(
        RegistrationNewAccountEmailActivity instance) {}

    @Override
    public void inject(Object object) {
      RegistrationNewAccountEmailActivity instance = (RegistrationNewAccountEmailActivity) object;
      instance.supportFragmentProvider = getSupportFragmentProvider();
      instance.fragmentProvider = fragmentProvider();
      instance.setupProvider = dataFactoryProvider.get();
      instance.mapLayerProvider = clientProvider.get();
      instance.mapStateMonitorProvider = clockProvider.get();
    }
  }

  public final class RegistrationNewAccountEmailActivityMembersFactory
      implements RegistrationNewAccountEmailSubcomponent.Builder {
    public RegistrationNewAccountEmailActivityMembersFactory(NewA2Factory module) {}

    @Override
    public AndroidInjector create(Object instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      return new RegistrationNewAccountEmailActivityMembersInjector(
          (RegistrationNewAccountEmailActivity) instance);
    }
  }

  /**
   * Plain activity injector for RemindCredentialsActivity: the five shared fields only.
   */
  public final class RemindCredentialsActivityMembersInjector
      implements RemindCredentialsActivityInjector {
    public RemindCredentialsActivityMembersInjector(RemindCredentialsActivity instance) {}

    @Override
    public void inject(Object object) {
      RemindCredentialsActivity instance = (RemindCredentialsActivity) object;
      instance.supportFragmentProvider = getSupportFragmentProvider();
      instance.fragmentProvider = fragmentProvider();
      instance.setupProvider = dataFactoryProvider.get();
      instance.mapLayerProvider = clientProvider.get();
      instance.mapStateMonitorProvider = clockProvider.get();
    }
  }

  public final class RemindCredentialsActivityMembersFactory
      implements RemindCredentialsActivityInjector.RemindCredentialsActivityInjectorBuilder {
    public RemindCredentialsActivityMembersFactory(NewA2Factory module) {}

    @Override
    public AndroidInjector create(Object instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      return new RemindCredentialsActivityMembersInjector((RemindCredentialsActivity) instance);
    }
  }

  /**
   * Plain activity injector for AccountEnterEmailActivity: the five shared fields only.
   */
  public final class AccountEnterEmailActivityMembersInjector
      implements AccountEnterEmailActivityInjector {
    public AccountEnterEmailActivityMembersInjector(AccountEnterEmailActivity instance) {}

    @Override
    public void inject(Object object) {
      AccountEnterEmailActivity instance = (AccountEnterEmailActivity) object;
      instance.supportFragmentProvider = getSupportFragmentProvider();
      instance.fragmentProvider = fragmentProvider();
      instance.setupProvider = dataFactoryProvider.get();
      instance.mapLayerProvider = clientProvider.get();
      instance.mapStateMonitorProvider = clockProvider.get();
    }
  }

  public final class AccountEnterEmailActivityMembersFactory
      implements AccountEnterEmailActivityInjector.AccountEnterEmailActivityBuilder {
    public AccountEnterEmailActivityMembersFactory(NewA2Factory module) {}

    @Override
    public AndroidInjector create(Object instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      return new AccountEnterEmailActivityMembersInjector((AccountEnterEmailActivity) instance);
    }
  }

  /**
   * Plain activity injector for MyProfileActivity: the five shared fields only.
   */
  public final class MyProfileActivityMembersInjector
      implements MyProfileSubcomponent {
    public MyProfileActivityMembersInjector(MyProfileActivity instance) {}

    @Override
    public void inject(Object object) {
      MyProfileActivity instance = (MyProfileActivity) object;
      instance.supportFragmentProvider = getSupportFragmentProvider();
      instance.fragmentProvider = fragmentProvider();
      instance.setupProvider = dataFactoryProvider.get();
      instance.mapLayerProvider = clientProvider.get();
      instance.mapStateMonitorProvider = clockProvider.get();
    }
  }

  public final class MyProfileActivityMembersFactory
      implements MyProfileSubcomponent.Builder {
    public MyProfileActivityMembersFactory(NewA2Factory module) {}

    @Override
    public AndroidInjector create(Object instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      return new MyProfileActivityMembersInjector((MyProfileActivity) instance);
    }
  }

  /**
   * Plain activity injector for EmailProfileActivity: the five shared fields only.
   */
  public final class EmailProfileActivityMembersInjector
      implements ServiceNameProvider {
    public EmailProfileActivityMembersInjector(EmailProfileActivity instance) {}

    @Override
    public void inject(Object object) {
      EmailProfileActivity instance = (EmailProfileActivity) object;
      instance.supportFragmentProvider = getSupportFragmentProvider();
      instance.fragmentProvider = fragmentProvider();
      instance.setupProvider = dataFactoryProvider.get();
      instance.mapLayerProvider = clientProvider.get();
      instance.mapStateMonitorProvider = clockProvider.get();
    }
  }

  public final class EmailProfileActivityMembersFactory
      implements ServiceNameProvider.ServiceNameProviderHolder {
    public EmailProfileActivityMembersFactory(NewA2Factory module) {}

    @Override
    public AndroidInjector create(Object instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      return new EmailProfileActivityMembersInjector((EmailProfileActivity) instance);
    }
  }

  /**
   * Plain activity injector for NicknameStatsActivity: the five shared fields only.
   */
  public final class NicknameStatsActivityMembersInjector implements ListInjector {
    public NicknameStatsActivityMembersInjector(NicknameStatsActivity instance) {}

    @Override
    public void inject(Object object) {
      NicknameStatsActivity instance = (NicknameStatsActivity) object;
      instance.supportFragmentProvider = getSupportFragmentProvider();
      instance.fragmentProvider = fragmentProvider();
      instance.setupProvider = dataFactoryProvider.get();
      instance.mapLayerProvider = clientProvider.get();
      instance.mapStateMonitorProvider = clockProvider.get();
    }
  }

  public final class NicknameStatsActivityMembersFactory
      implements ListInjector.ListInjectorBuilder {
    public NicknameStatsActivityMembersFactory(NewA2Factory module) {}

    @Override
    public AndroidInjector create(Object instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      return new NicknameStatsActivityMembersInjector((NicknameStatsActivity) instance);
    }
  }

  /**
   * Plain activity injector for StatsActivity: the five shared fields only.
   */
  public final class StatsActivityMembersInjector implements StatsSubcomponent {
    public StatsActivityMembersInjector(StatsActivity instance) {}

    @Override
    public void inject(Object object) {
      StatsActivity instance = (StatsActivity) object;
      instance.supportFragmentProvider = getSupportFragmentProvider();
      instance.fragmentProvider = fragmentProvider();
      instance.setupProvider = dataFactoryProvider.get();
      instance.mapLayerProvider = clientProvider.get();
      instance.mapStateMonitorProvider = clockProvider.get();
    }
  }

  public final class StatsActivityMembersFactory implements StatsSubcomponent.Builder {
    public StatsActivityMembersFactory(NewA2Factory module) {}

    @Override
    public AndroidInjector create(Object instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      return new StatsActivityMembersInjector((StatsActivity) instance);
    }
  }

  /**
   * StatsNavigator is filled with the same five fields as the activities; the cast in inject
   * requires a StatsNavigator or subclass.
   */
  public final class StatsNavigatorMembersInjector implements SettingsActivityProvider {
    public StatsNavigatorMembersInjector(StatsNavigator instance) {}

    @Override
    public void inject(Object object) {
      StatsNavigator instance = (StatsNavigator) object;
      instance.supportFragmentProvider = getSupportFragmentProvider();
      instance.fragmentProvider = fragmentProvider();
      instance.setupProvider = dataFactoryProvider.get();
      instance.mapLayerProvider = clientProvider.get();
      instance.mapStateMonitorProvider = clockProvider.get();
    }
  }

  public final class StatsNavigatorMembersFactory
      implements SettingsActivityProvider.SettingsActivityProviderHolder {
    public StatsNavigatorMembersFactory(NewA2Factory module) {}

    @Override
    public AndroidInjector create(Object instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      return new StatsNavigatorMembersInjector((StatsNavigator) instance);
    }
  }

  /**
   * Plain activity injector for ServiceSettingsActivity: the five shared fields only.
   */
  public final class ServiceSettingsActivityMembersInjector
      implements RouteSubcomponent {
    public ServiceSettingsActivityMembersInjector(ServiceSettingsActivity instance) {}

    @Override
    public void inject(Object object) {
      ServiceSettingsActivity instance = (ServiceSettingsActivity) object;
      instance.supportFragmentProvider = getSupportFragmentProvider();
      instance.fragmentProvider = fragmentProvider();
      instance.setupProvider = dataFactoryProvider.get();
      instance.mapLayerProvider = clientProvider.get();
      instance.mapStateMonitorProvider = clockProvider.get();
    }
  }

  public final class ServiceSettingsActivityMembersFactory
      implements RouteSubcomponent.Builder {
    public ServiceSettingsActivityMembersFactory(NewA2Factory module) {}

    @Override
    public AndroidInjector create(Object instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      return new ServiceSettingsActivityMembersInjector((ServiceSettingsActivity) instance);
    }
  }

  /**
   * Plain activity injector for SettingsAccountServicesActivity: the five shared fields only.
   */
  public final class SettingsAccountServicesActivityMembersInjector
      implements SettingsAccountServicesActivityInjector {
    public SettingsAccountServicesActivityMembersInjector(
        SettingsAccountServicesActivity instance) {}

    @Override
    public void inject(Object object) {
      SettingsAccountServicesActivity instance = (SettingsAccountServicesActivity) object;
      instance.supportFragmentProvider = getSupportFragmentProvider();
      instance.fragmentProvider = fragmentProvider();
      instance.setupProvider = dataFactoryProvider.get();
      instance.mapLayerProvider = clientProvider.get();
      instance.mapStateMonitorProvider = clockProvider.get();
    }
  }

  public final class SettingsAccountServicesActivityMembersFactory
      implements SettingsAccountServicesActivityInjector.SettingsAccountServicesActivityBuilder {
    public SettingsAccountServicesActivityMembersFactory(NewA2Factory module) {}

    @Override
    public AndroidInjector create(Object instance) {
      if (instance == null) {
        throw new NullPointerException();
      }
      return new SettingsAccountServicesActivityMembersInjector(
          (SettingsAccountServicesActivity) instance);
    }
  }
}
