package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import app.core.Settings;
import app.core.TokenStore;
import app.core.map.CompassModel;
import app.core.map.MapRenderer;
import app.network.NetworkMonitor;
import app.core.map.RouteStore;
import app.core.service.SyncManager;
import app.core.map.listener.BluetoothStore;
import app.map.render.listener.ExtendedMapListener;
import app.core.map.listener.SensorStore;
import app.core.report.store.ReportStore;
import app.core.route.AlarmStore;
import app.data.LocationStore;
import app.core.route.RangeStore;
import app.core.route.SessionStore;
import app.core.route.TileStore;
import app.core.route.style.MapStyle;
import app.core.vehicle.SpeedStore;
import app.core.vehicle.VehicleStore;
import app.di.favorites.Favorites;
import app.di.favorites.notifications.NotificationCenter;
import app.di.service.AccountStore;
import app.di.service.SearchHistory;
import app.filters.FilterSet;
import app.preferences.DefaultPreferences;
import app.render.Logger;
import app.render.RotatedHaze;
import app.geo2.Shape;
import app.time.Clock;
import app.view.AppEventBus;
import app.view.mode.MapState;
import app.view.mode.Timezone;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies MapRenderer through AppModule.createMapRenderer. The module method takes the Context
 * plus thirty-one other dependencies, each held as its own provider and resolved only when get()
 * runs.
 */
public final class AppComponentFactory implements Factory<MapRenderer> {

  public final AppModule module;
  public final Provider<Context> contextProvider;
  public final Provider<DefaultPreferences> routeRepository;
  public final Provider<Settings> settings;
  public final Provider<SearchHistory> searchHistory;
  public final Provider<TokenStore> tokenStore;
  public final Provider<Favorites> favorites;
  public final Provider<LocationStore> locationStore;
  public final Provider<MapStyle> mapStyle;
  public final Provider<TileStore> tileStore;
  public final Provider<RangeStore> rangeStore;
  public final Provider<SessionStore> sessionStore;
  public final Provider<VehicleStore> vehicleStore;
  public final Provider<CompassModel> pathStore;
  public final Provider<RouteStore> routeStore;
  public final Provider<AlarmStore> alarmStore;
  public final Provider<SpeedStore> speedStore;
  public final Provider<ReportStore> reportStore;
  public final Provider<Clock> clock;
  public final Provider<Logger> logger;
  public final Provider<AccountStore> accountStore;
  public final Provider<Timezone> timezone;
  public final Provider<ExtendedMapListener> analytics;
  public final Provider<FilterSet> cacheManager;
  public final Provider<NotificationCenter> notifications;
  public final Provider<AppEventBus> eventBus;
  public final Provider<Shape> gpsTracker;
  public final Provider<MapState> mapState;
  public final Provider<RotatedHaze> profile;
  public final Provider<SensorStore> sensors;
  public final Provider<BluetoothStore> bluetooth;
  public final Provider<NetworkMonitor> networkMonitor;
  public final Provider<SyncManager> syncManager;

  /**
   * Parameters are positional. Each one must line up with the field of the same Provider type and
   * with the module method's argument slot. Several field names do not follow their type:
   * pathStore yields a CompassModel, cacheManager a FilterSet, profile a RotatedHaze, gpsTracker a
   * Shape and analytics an ExtendedMapListener. Rely on the type parameter when editing.
   */
  public AppComponentFactory(AppModule module, Provider<Context> contextProvider, Provider<DefaultPreferences> routeRepository, Provider<Settings> settings, Provider<SearchHistory> searchHistory, Provider<TokenStore> tokenStore, Provider<Favorites> favorites, Provider<LocationStore> locationStore, Provider<MapStyle> mapStyle, Provider<TileStore> tileStore, Provider<RangeStore> rangeStore, Provider<SessionStore> sessionStore, Provider<VehicleStore> vehicleStore, Provider<CompassModel> pathStore, Provider<RouteStore> routeStore, Provider<AlarmStore> alarmStore, Provider<SpeedStore> speedStore, Provider<ReportStore> reportStore, Provider<Clock> clock, Provider<Logger> logger, Provider<AccountStore> accountStore, Provider<Timezone> timezone, Provider<ExtendedMapListener> analytics, Provider<FilterSet> cacheManager, Provider<NotificationCenter> notifications, Provider<AppEventBus> eventBus, Provider<Shape> gpsTracker, Provider<MapState> mapState, Provider<RotatedHaze> profile, Provider<SensorStore> sensors, Provider<BluetoothStore> bluetooth, Provider<NetworkMonitor> networkMonitor, Provider<SyncManager> syncManager) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.routeRepository = routeRepository;
    this.settings = settings;
    this.searchHistory = searchHistory;
    this.tokenStore = tokenStore;
    this.favorites = favorites;
    this.locationStore = locationStore;
    this.mapStyle = mapStyle;
    this.tileStore = tileStore;
    this.rangeStore = rangeStore;
    this.sessionStore = sessionStore;
    this.vehicleStore = vehicleStore;
    this.pathStore = pathStore;
    this.routeStore = routeStore;
    this.alarmStore = alarmStore;
    this.speedStore = speedStore;
    this.reportStore = reportStore;
    this.clock = clock;
    this.logger = logger;
    this.accountStore = accountStore;
    this.timezone = timezone;
    this.analytics = analytics;
    this.cacheManager = cacheManager;
    this.notifications = notifications;
    this.eventBus = eventBus;
    this.gpsTracker = gpsTracker;
    this.mapState = mapState;
    this.profile = profile;
    this.sensors = sensors;
    this.bluetooth = bluetooth;
    this.networkMonitor = networkMonitor;
    this.syncManager = syncManager;
  }

  @Override
  public MapRenderer get() {
    // Every provider is queried once per call, left to right in argument order, so dependencies
    // are requested in exactly this sequence. Reordering arguments can change which object is
    // created first. An exception from any provider propagates and aborts the build before
    // createMapRenderer runs.
    MapRenderer renderer = module.createMapRenderer(contextProvider.get(), routeRepository.get(), settings.get(), searchHistory.get(), tokenStore.get(), favorites.get(), locationStore.get(), mapStyle.get(), tileStore.get(), rangeStore.get(), sessionStore.get(), vehicleStore.get(), pathStore.get(), routeStore.get(), alarmStore.get(), speedStore.get(), reportStore.get(), clock.get(), logger.get(), accountStore.get(), timezone.get(), analytics.get(), cacheManager.get(), notifications.get(), eventBus.get(), gpsTracker.get(), mapState.get(), profile.get(), sensors.get(), bluetooth.get(), networkMonitor.get(), syncManager.get());
    // Enforces the contract named in the message, since the module method is not marked @Nullable.
    checkNotNull(renderer, "Cannot return null from a non-@Nullable @Provides method");
    return renderer;
  }
}
