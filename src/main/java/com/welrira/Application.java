/*
 * Sets up the app process at start. onCreate builds the Dagger component, keeps the injectors and
 * services it provides, and hands out injectors through the Has*Injector methods that Android's
 * dagger support calls later. It then chains a crash handler, migrates legacy preferences, and
 * records the installed version code. It also configures Firebase, Google Analytics and Facebook
 * SDK collection from stored consent flags, and registers runtime receivers. Other code reaches
 * the shared state through the getters, getTracker and dispatchIntent, which read fields filled in
 * onCreate, so those fields are null until onCreate has run.
 */
package com.welrira;

import ui.floatingicon.FloatingIcons;
import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welrira.WelriRa.R;
import com.welrira.gcm.GcmActionReceiver;
import com.welrira.scribe.model.LifecycleState;
import com.welrira.scribe.model.ScreenOrientation;
import com.welrira.scribe.model.events.LifecycleEvent;
import com.welrira.services.notifications.NotificationTriggerReceiver;

import app.injection.ActivityInjectorRegistry;
import app.di.AppModule;
import app.injection.ComponentManager;
import app.core.DaggerAppComponent;
import app.injection.ProvideHostBuildInfoFactory;
import kotlin.jvm.functions.Function1;
import app.analytics.LicenseChecker;
import app.analytics.firebase.FirebaseEvent;
import kotlin.Unit;
import app.analytics2.AnalyticsListener;
import app.bridge.BridgeLoader;
import app.bridge.NoOpBridge;
import app.callbacks.ActivityLifecycleListener;
import app.core.brand.DebugFlags;
import app.floating.PermissionHelperMarker;
import g.a.lf.bluetooth.ViewMode;
import app.preferences.AppPreference;
import app.preferences.DefaultPreferences;
import app.preferences.PersistentPreferences;
import app.preferences.PrefKey;
import app.roaming.RoamingProtectorStarter;
import app.billing.market.GpsLostNotificationBuilder;
import app.billing.market.IntentHolder;
import app.logs.client.ClientEventLogger;
import app.logs.wrapper.LogEventSender;
import app.logs.wrapper.LogEventSenderApi;


import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.common.collect.ImmutableMap;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;


import dagger.android.HasActivityInjector;
import dagger.android.HasBroadcastReceiverInjector;
import dagger.android.HasFragmentInjector;
import dagger.android.HasServiceInjector;

import org.slf4j.Logger;

public class Application extends android.app.Application implements HasActivityInjector, HasServiceInjector, HasBroadcastReceiverInjector, HasFragmentInjector, dagger.android.support.HasSupportFragmentInjector
{

  /**
   * Analytics trackers, each configured from an XML resource.
   */
  public enum TrackerType {
    APP_EVENT_TRACKER(R.xml.analytics_event_tracker),

    APP_E_COMMERCE_TRACKER(R.xml.analytics_e_commerce_tracker);

    /**
     * Resource id of the XML file passed to GoogleAnalytics.newTracker when the tracker for this
     * type is created.
     */
    public final int resourceId;

    TrackerType(int resourceId) {
      this.resourceId = resourceId;
    }
  }

    public static final Logger LOG = org.slf4j.LoggerFactory.getLogger(Application.class);

    /**
     * Filled in onCreate. Each injector method below returns one of these fields, so each returns
     * null if called before onCreate.
     */
    public dagger.android.DispatchingAndroidInjector<Fragment> fragmentInjector;
    public dagger.android.DispatchingAndroidInjector<Activity> activityInjector;
    public dagger.android.DispatchingAndroidInjector<Service> serviceInjector;
    public dagger.android.DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector;
    public dagger.android.DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector;


  /**
   * Gets a tracker for each type only when onCreate found Google Analytics enabled. It stays empty
   * when collection is off, which is what hasTrackers reports.
   */
  public final Map<TrackerType, Tracker> trackers = new EnumMap<>(TrackerType.class);

  /**
   * These service fields are taken from the Dagger component's providers in onCreate and are not
   * reassigned afterwards.
   */
  public ComponentManager navigationState;
  public AnalyticsListener appStatus;
  public PermissionHelperMarker appSettings;
  public GpsLostNotificationBuilder intentHandler;
  public IntentHolder intentDispatcher;
  public DefaultPreferences preferences;
  public PersistentPreferences preferencesStore;
  public LogEventSender lifecycleTracker;

    @Override public dagger.android.AndroidInjector<Fragment> supportFragmentInjector() {return fragmentInjector;}
    /**
     * Builds a new wrapper on each call, combining navigationState with the dispatching activity
     * injector. Both are set in onCreate, so this is only usable after it.
     */
    @Override public dagger.android.AndroidInjector<Activity> activityInjector() {return new ActivityInjectorRegistry(navigationState, activityInjector);}
    @Override public dagger.android.AndroidInjector<BroadcastReceiver> broadcastReceiverInjector() {return broadcastReceiverInjector;}
    @Override public dagger.android.AndroidInjector<Service> serviceInjector() {return serviceInjector;}
    @Override public dagger.android.AndroidInjector<android.app.Fragment> fragmentInjector() {return frameworkFragmentInjector;}

  public ActivityLifecycleListener activityCallbacks;
  public LicenseChecker analyticsBridge;
  public app.domain.ActivityLifecycleListener fragmentCallbacks;
  /** The screen in front (set as each screen resumes), which reports an uncaught crash. */
  public final app.ui2.RouteHolder crashReporter = new app.ui2.RouteHolder();

  @Override
  public void onCreate() {
    super.onCreate();

      // The component must be created and initialized before any provider or injector below is
      // read from it.
      final DaggerAppComponent daggerMain = new DaggerAppComponent(new AppModule(), this, null);
      daggerMain.initialize();
      this.fragmentInjector = daggerMain.supportFragmentInjector();
      this.frameworkFragmentInjector = daggerMain.fragmentInjector();
      // The activity, service and receiver injectors are each built from their own
      // injectorFactories() call, always with an empty default map.
      Map activityFactories = daggerMain.injectorFactories();
      ImmutableMap activityDefaults = ImmutableMap.of();
      this.activityInjector = dagger.android.DispatchingAndroidInjector_Factory.newInstance(activityFactories, activityDefaults);
      Map serviceFactories = daggerMain.injectorFactories();
      ImmutableMap serviceDefaults = ImmutableMap.of();
      this.serviceInjector = dagger.android.DispatchingAndroidInjector_Factory.newInstance(serviceFactories, serviceDefaults);
      Map receiverFactories = daggerMain.injectorFactories();
      ImmutableMap receiverDefaults = ImmutableMap.of();
      this.broadcastReceiverInjector = dagger.android.DispatchingAndroidInjector_Factory.newInstance(receiverFactories, receiverDefaults);

    this.intentHandler = daggerMain.gpsLostNotificationBuilderProvider.get();
    this.intentDispatcher = daggerMain.intentDispatcherProvider.get();
    this.preferences = daggerMain.getAppDependencies();
    this.preferencesStore = daggerMain.getPreferencesProvider();
    this.lifecycleTracker = daggerMain.createAppController();

    // Called on the component's module before the providers below are read. Its return value is
    // not kept.
    ProvideHostBuildInfoFactory.provideHostBuildInfo(daggerMain.module);
    this.appSettings = daggerMain.appSettingsProvider.get();
    this.navigationState = daggerMain.navigationStateProvider.get();
    this.appStatus = daggerMain.analyticsProvider.get();
    this.activityCallbacks = daggerMain.activityCallbacksProvider.get();
    this.analyticsBridge = daggerMain.dataFactoryProvider.get();
    this.fragmentCallbacks = daggerMain.fragmentCallbacksProvider.get();
    // Both listeners are registered during onCreate, so they see every activity created from then
    // on.
    registerActivityLifecycleCallbacks(this.activityCallbacks);
    registerActivityLifecycleCallbacks(this.fragmentCallbacks);

    lifecycleTracker.sendEvent(new LifecycleEvent(Application.class.getName(), LifecycleState.CREATED, ScreenOrientation.UNKNOWN,
        "Application created " + this + Thread.currentThread(), "Application has started correctly"));

    ClientEventLogger.init(this, lifecycleTracker);
    // An uncaught crash goes to the screen in front, which keeps it and asks before sending it,
    // then to the system's handler as before.
    final Thread.UncaughtExceptionHandler systemHandler = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
      app.crash.UncaughtExceptionReporter front = crashReporter.getReporter();
      // Errors and other non-Exception throwables are wrapped in a RuntimeException because
      // reportException takes an Exception. The unwrapped original still goes to the system
      // handler next.
      if (front != null) front.reportException(thread, error instanceof Exception ? (Exception) error : new RuntimeException(error), 1, app.crash.CrashReportMode.DIALOG);
      // This is null when no default handler existed before this one. In that case only the front
      // screen sees the crash.
      if (systemHandler != null) systemHandler.uncaughtException(thread, error);
    });

    // Read before putInt below overwrites it, so this still holds the version code stored by the
    // previous launch.
    final int lastVersionCode = preferencesStore.getInt(AppPreference.ON_APP_CREATED_LAST_VERSION_CODE);
    int versionCode;
    try {
      final PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
      versionCode = info.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      LOG.error("", e);
      // -1 marks an unknown version. It is stored as is, so the next launch reads -1 as
      // lastVersionCode and skips the package-replaced broadcasts.
      versionCode = -1;
    }

    // Each call moves a legacy setting once. The first launch copies and removes it, and later
    // launches find no key and return at once.
    syncPreference(PrefKey.ORANGE_ANALYTICS_ENABLED, AppPreference.GOOGLE_ANALYTICS_ENABLED);
    // A null target deletes the old value without copying it anywhere.
    syncPreference(PrefKey.POSITION_SENDING, (AppPreference) null);

    // Default floating icon mode, or repair a mode that needs the icon while display is off.
    if (!preferences.contains(PrefKey.FLOATING_ICON_MODE)) {
      // The mode is stored as a string holding the enum's int value, which getStringAsInt later
      // reads back as an int.
      preferences.putIntAsString(PrefKey.FLOATING_ICON_MODE, ViewMode.MINIMISED.value);
    } else if (FloatingIcons.isShown(preferences.getStringAsInt(PrefKey.FLOATING_ICON_MODE)) && !preferences.getBoolean(PrefKey.DISPLAY_FLOATING_ICON)) {
      FloatingIcons.disable(preferences);
    }

    preferencesStore.putInt(AppPreference.ON_APP_CREATED_LAST_VERSION_CODE, versionCode);
    if (DebugFlags.debug) {
      LOG.error("notify --> last versionCode: " + lastVersionCode + ", version Code: " + versionCode);
      LOG.debug("onCreate @ {}", this);
    }

      boolean googleAnalyticsEnabled = preferencesStore.getBoolean(AppPreference.GOOGLE_ANALYTICS_ENABLED);
      FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
      // Firebase collection follows the stored consent flag on every launch. When the flag is off,
      // resetAnalyticsData below also clears the data collected so far.
      analytics.setAnalyticsCollectionEnabled(googleAnalyticsEnabled);
      if (googleAnalyticsEnabled) {
          for (TrackerType trackerType : TrackerType.values()) {
              // Skips a type that already has a tracker, so an existing entry is never replaced.
              if (!trackers.containsKey(trackerType)) {
                  GoogleAnalytics analytics2 = GoogleAnalytics.getInstance(this);
                  // Analytics library logger set to level 0
                  analytics2.getLogger().setLogLevel(0);
                  Tracker tracker = analytics2.newTracker(trackerType.resourceId);
                  tracker.enableAdvertisingIdCollection(true);
                  trackers.put(trackerType, tracker);
              }
          }
      } else {
          analytics.resetAnalyticsData();
      }

        // Facebook setup runs only when the app id resource has any characters. Otherwise none of
        // the Facebook SDK calls below are made and its settings stay untouched.
        if (getString(R.string.fb_appId).length() > 0) {
            final boolean facebookAnalyticsEnabled = preferencesStore.getBoolean(AppPreference.FACEBOOK_ANALYTICS_ENABLED);
            FacebookSdk.setAutoLogAppEventsEnabled(facebookAnalyticsEnabled);
            if (facebookAnalyticsEnabled) {
                FacebookSdk.sdkInitialize(getApplicationContext());
                AppEventsLogger.activateApp(this,getString(R.string.fb_appId));
            } else {
                FacebookSdk.clearLoggingBehaviors();
            }
        }

      // The receiver is registered at runtime on this Application context, so it is only active
      // while the process runs.
      if (getResources().getBoolean(R.bool.power_actions_receiver_enabled)) {
          if (DebugFlags.debug) LOG.error("notify --> register power connection receiver");
          final IntentFilter filter = new IntentFilter();
          filter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
          filter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
          registerReceiver(new NotificationTriggerReceiver(), filter);
      }

    // Runs only when a previous code was stored and differs from the current one. For example, 41
    // stored and 42 installed sends both broadcasts, while equal codes or a stored -1 send none.
    if (lastVersionCode != -1 && lastVersionCode != versionCode) {
      sendPackageReplacedBroadcast(GcmActionReceiver.class);
      sendPackageReplacedBroadcast(NotificationTriggerReceiver.class);
    }

      // A failure to register is logged and startup goes on with the remaining steps.
      try {
          final IntentFilter filter2 = new IntentFilter();
          filter2.addAction("android.net.conn.CONNECTIVITY_CHANGE");
          registerReceiver(new RoamingProtectorStarter(), filter2);
      } catch (Exception e) {
          LOG.error("Error while registering RoamingProtectorReceiver", e);
      }

      ((NoOpBridge) BridgeLoader.bridge).onAppChanged(this, R.drawable.notify, R.drawable.icon);
  }

    /**
     * MultiDex.install runs before super.attachBaseContext, so classes outside the primary dex can
     * be loaded for the rest of startup.
     */
    @Override public void attachBaseContext(Context context) {
        android.support.multidex.MultiDex.install(context);
        super.attachBaseContext(context);
    }

  /**
   * The legacy key is checked by its resource name directly in the underlying preferences. Only a
   * boolean is copied, and the key is removed whether or not a target is given.
   */
  public final void syncPreference(PrefKey preference,
                              AppPreference target) {
    if (!preferences.prefs.contains(
        preference.getResourceName(preferences.resources))) {
      return;
    }

    // Copy deprecated user's preference.
    if (target != null) {
      preferencesStore.putBoolean(target, preferences.getBoolean(preference));
    }
    preferences.remove(preference);
  }

  public boolean hasTrackers() {
    return trackers.size() > 0;
  }

  /**
   * Returns null for a type whose tracker was never created, for example when Google Analytics was
   * disabled at startup.
   */
  public synchronized Tracker getTracker(TrackerType id) {
    return trackers.get(id);
  }

  public LogEventSenderApi getLifecycleTracker() {
    return this.lifecycleTracker;
  }

  public Function1<FirebaseEvent, Unit> getAnalyticsBridge() {
    return this.analyticsBridge;
  }

  public PermissionHelperMarker getAppSettings() {
    return this.appSettings;
  }

  public AnalyticsListener getAppStatus() {
    return this.appStatus;
  }

  /**
   * Both holders receive the same intent, first intentHandler and then intentDispatcher.
   */
  public void dispatchIntent(Intent intent) {
    this.intentHandler.setActivityIntent(intent);
    this.intentDispatcher.setActivityIntent(intent);
  }

  // Util -----------------------------------------------------------------------------------------

  public static Application asNaviApplication(android.app.Application application) {
    // Returns null for any other Application class, so callers must check the result before use.
    return application instanceof Application ? (Application) application : null;
  }

  // Internal functions ---------------------------------------------------------------------------

  public final void sendPackageReplacedBroadcast(Class<?> broadcastReceiverClass) {
    // The explicit component makes the broadcast go only to the given receiver class inside this
    // package.
    ComponentName broadcastReceiver = new ComponentName(this, broadcastReceiverClass);
    Intent intent = new Intent();
    // The action is prefixed with the package name. For example, a package com.example.app gives
    // com.example.app.action.WELRIRA_PACKAGE_REPLACED.
    intent.setAction(getPackageName() + ".action.WELRIRA_PACKAGE_REPLACED");
    intent.setComponent(broadcastReceiver);
    sendBroadcast(intent);
  }
}
