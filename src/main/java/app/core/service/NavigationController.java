/*
 * Once refresh is called, starts a main-thread loop that broadcasts driving stats and network
 * transfer every 3 seconds. It also wires the remote data held in SyncManager into the route
 * notifier, the service observer and the recent-items controller, and keeps the stored trip type
 * valid. When user data arrives it syncs, passing and then clearing the reset flag set by
 * AppResetManager. Both that event and any preference change restart a 15-second timer, so a burst
 * of changes leads to a single deferred notify task after the last one.
 */
package app.core.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import app.network.session.PacketExchanger;
import app.di.CompositeRouteSource;
import app.core.brand.MapIconSizes;
import app.injection.ServerVariant;
import app.job.JobExecutor;
import g.a.vg.messages.NaviMessagesManager;
import app.model2.RouteType;
import app.model2.RouteTypeList;
import app.network.session.Session;
import app.observer.ServiceObserver;
import app.preferences.DefaultPreferences;
import app.preferences.FilteredPreferences;
import app.preferences.PersistentPreferences;
import app.preferences.PrefKey;
import app.preferences.PreferenceKey;
import app.request.RequestMarker;
import app.search.adapter.HintsMarker;
import ui.servicetime.AbstractDrivingStatsReceiver;
import ui.servicetime.AbstractNetworkTransferReceiver;

import java.util.Timer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NavigationController implements RequestMarker, ServiceMarker, Refreshable {

  public static final Logger LOG = LoggerFactory.getLogger(NavigationController.class);

  public final CompositeRouteSource notifier;
  public final ServiceObserver serviceObserver;
  public final Context context;
  public final MapIconSizes dispatcher;
  public final HintsMarker dataProvider;
  public final DefaultPreferences preferences;
  public DayTimeManager statistics;
  public final SyncManager dataStore;
  public final PersistentPreferences preferenceStore;
  /**
   * Each run reposts itself on handler with a 3000 ms delay, so one post keeps it going. It reads
   * handler on every run, so refresh must have assigned it first.
   */
  public final Runnable broadcastRunnable = new Runnable() {
      @Override
      public void run() {
          GpsPositionProvider gpsData = NavigationController.this.dataStore.drivingStats;
          Context context = NavigationController.this.context;
          Intent intent = AbstractDrivingStatsReceiver.buildRefreshIntent(gpsData.odometers, gpsData.lastLocation);
          android.support.v4.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

          NetworkTransfer transferData = NavigationController.this.dataStore.transferData;
          context = NavigationController.this.context;
          intent = AbstractNetworkTransferReceiver.buildRefreshIntent(transferData.transfer);
          android.support.v4.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

          NavigationController.this.handler.postDelayed(this, 3000L);
      }
  };

  /**
   * timer, handler and recentItemsController are not set by the constructor; refresh and
   * scheduleTimeout assign them.
   */
  public Timer timer;
  public Handler handler;
  public RecentItemsAdapterController recentItemsController;
  public MsisdnRegistrar msisdnRegistrar;
  public JobExecutor jobExecutor;

  public NavigationController(Context context, SyncManager dataStore,
                              MapIconSizes dispatcher, ServiceObserver serviceObserver,
                              HintsMarker dataProvider,
                              CompositeRouteSource notifier,
                              DefaultPreferences preferences, PersistentPreferences preferenceStore,
                              DayTimeManager statistics, MsisdnRegistrar msisdnRegistrar) {
      this.context = context;
      this.dataProvider = dataProvider;
      this.preferences = preferences;
      this.preferenceStore = preferenceStore;
      this.dispatcher = dispatcher;
      this.serviceObserver = serviceObserver;
      this.notifier = notifier;
      this.dataStore = dataStore;
      this.statistics = statistics;
      this.msisdnRegistrar = msisdnRegistrar;
  }

  public ProviderStateManager getCategoryFilter() {
      return this.dataStore.categoryFilter;
  }

  public NaviMessagesManager getServerMessages() {
    return this.dataStore.serverMessages;
  }

  /** Points received in messages are kept among the user's locations, each with its message. */
  public app.data.RoutePlanner getMessageInbox() {
    return this.dataStore.userLocations;
  }

  @Override
  public void refresh() {
      // The controller is built here, before applyStoredSettings, because that method passes hints
      // to it.
      this.recentItemsController = new RecentItemsAdapterController(this.context,
              this.dataStore.userLocations, this.dataStore.routeHistory, this.dataProvider);

      // The handler is bound to the main looper, so the broadcasts run on the UI thread.
      this.handler = new Handler(this.context.getMainLooper());
      this.handler.post(this.broadcastRunnable);
      this.applyStoredSettings();
  }

  public RouteStorage getUserRoutes() {
      return this.dataStore.userRoutes;
  }

  public com.welrira.services.context.StoredTrips getStoredTrips() {
      return new com.welrira.services.context.StoredTrips(getUserRoutes());
  }

  public final void applyStoredSettings() {
      ServiceFacade remoteData = this.dataStore.remoteDataManager;
      this.notifier.setData(remoteData);
      this.serviceObserver.observe(remoteData);
      this.recentItemsController.setData(remoteData.getLocation().hints);
      PrefKey preference = PrefKey.SETTINGS_TRIP_TYPE;
      RouteTypeList remoteDataItem = remoteData.getItem();
      // If the stored trip type id is not among the remote route types, the first type is stored
      // instead. With stored "12" and types 3 and 5, "3" is written; with an empty list nothing
      // changes.
      if (remoteDataItem.items.length > 0 && remoteDataItem.findById(this.preferences.getStringAsInt(preference)) == null) {
          this.preferences.putString(preference, Integer.toString(remoteDataItem.items[0].identifier));
      }

  }

  /**
   * Any earlier timer is cancelled, so only the latest schedule fires. A new Timer is created each
   * time because a cancelled java.util.Timer rejects further schedules.
   */
  public final void scheduleTimeout() {
      if (this.timer != null) {
          this.timer.cancel();
      }

      DeferredNotifyTask task = new DeferredNotifyTask(this.jobExecutor, this);
      this.timer = new Timer();
      this.timer.schedule(task, 15000L);
  }

  public void onUserDataLoaded(Session session) {
      // The deferred task is skipped when either of the two ServerVariant flags is enabled.
      if (!ServerVariant.GOOGLE.enabled && !ServerVariant.GETNE.enabled) {
          this.scheduleTimeout();
      }

      // The flag is read before it is cleared below; swapping the two steps would always pass
      // false. The session must be a PacketExchanger, or the cast throws.
      this.dataStore.performSync((PacketExchanger) session,
              this.preferences.getBoolean(PrefKey.SHOULD_RESET_USER_DATA));

      this.preferences.putBoolean(PrefKey.SHOULD_RESET_USER_DATA, false);
  }

  /**
   * Every change restarts the timer, whatever the store or key.
   */
  public final <P extends FilteredPreferences<P, T>, T extends PreferenceKey> void onPreferenceChanged(P store, T key) {
      LOG.debug("Handling preferences {} with key {}", store, key);
      this.scheduleTimeout();
  }
}
