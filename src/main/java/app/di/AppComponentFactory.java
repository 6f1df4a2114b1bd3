/*
 * Gathers every collaborator the map presenter needs and hands them in one call to
 * AppModule.createMapRenderer, returning the result after a null check. Several slots take types
 * built by sibling factories in this package: ExtendedMapListener from AnalyticsFactory, FilterSet
 * from GeocoderFactory2, RotatedHaze from KeyStoreFactory, Shape from TrackerFactory and
 * ViewBinderFactory from NetworkFactory. The last slot takes CompositeRouteSource itself. Nothing
 * is cached here, so two get() calls give the module two complete sets of resolved dependencies.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import app.graphics.DrawableFactory;
import app.graphics.Styleable;
import app.map.render.ViewBinderFactory;
import app.map.render.BaseMapPresenter;
import app.map.render.MapViewDependencies;
import app.map.render.MapViewListener;
import app.map.render.MapRenderBuffer;
import app.map.render.listener.RenderListenerTag;
import app.map.render.listener.ExtendedMapListener;
import app.map.render.listener.MapEventTag;
import app.map.listeners.MapOverlay;
import app.map.panel.ButtonsVisibleState;
import app.map.panel.SelectionState;
import app.map.panel.CompassState;
import app.map.panel.MapLocationModel;
import app.map.panel.ToggleableState;
import app.map.zoom.ZoomModel;
import app.ui2.TouchTimeoutController;
import app.ui2.PoiLabelUpdater;
import app.map.tiles.request.RouteTileCallback;
import app.map.tiles.request.sets.TileSetFlag;
import app.core.service.DayTimeManager;
import app.core.service.BaseMarker;
import app.filters.FilterSet;
import app.preferences.DefaultPreferences;
import app.render.MapCamera;
import app.render.RotatedHaze;
import app.geo2.Shape;
import app.crash.ReporterProvider;
import app.tiles.MapTileSource;
import app.tiles.radial.provider.PlaceFilter;
import app.tiles.radial.provider.MapCover;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies BaseMapPresenter through AppModule.createMapRenderer. The module method takes the Context
 * plus thirty-one other dependencies, each held as its own provider and resolved only when get()
 * runs.
 */
public final class AppComponentFactory implements Factory<BaseMapPresenter> {

  /**
   * Not a provider: the same module instance serves every get() call.
   */
  public final AppModule module;
  public final Provider<Context> contextProvider;
  /**
   * Resolved second, right after the Context. DefaultPreferences is also what AnalyticsFactory,
   * GeocoderFactory2 and RouteFactory consume.
   */
  public final Provider<DefaultPreferences> routeRepository;
  public final Provider<DrawableFactory> settings;
  public final Provider<BaseMarker> searchHistory;
  public final Provider<Styleable> tokenStore;
  public final Provider<RouteTileCallback> favorites;
  public final Provider<SelectionState> locationStore;
  public final Provider<ZoomModel> mapStyle;
  public final Provider<ToggleableState> tileStore;
  public final Provider<CompassState> rangeStore;
  public final Provider<MapLocationModel> sessionStore;
  public final Provider<PoiLabelUpdater> vehicleStore;
  /**
   * Same type that NetworkFactory supplies from createCompassModel.
   */
  public final Provider<ViewBinderFactory> pathStore;
  public final Provider<MapViewListener> routeStore;
  public final Provider<ButtonsVisibleState> alarmStore;
  public final Provider<TouchTimeoutController> speedStore;
  public final Provider<MapOverlay> reportStore;
  public final Provider<ReporterProvider> clock;
  public final Provider<MapCamera> logger;
  public final Provider<DayTimeManager> accountStore;
  public final Provider<MapCover> timezone;
  /**
   * Same type that AnalyticsFactory builds from a Context and preferences.
   */
  public final Provider<ExtendedMapListener> analytics;
  /**
   * Same type that GeocoderFactory2 builds from preferences through createWarningFilter.
   */
  public final Provider<FilterSet> cacheManager;
  public final Provider<TileSetFlag> notifications;
  public final Provider<MapTileSource> eventBus;
  /**
   * Same type that TrackerFactory builds through createTimeSyncRouter.
   */
  public final Provider<Shape> gpsTracker;
  public final Provider<PlaceFilter> mapState;
  /**
   * Same type that KeyStoreFactory builds through createMapCover.
   */
  public final Provider<RotatedHaze> profile;
  public final Provider<MapEventTag> sensors;
  public final Provider<RenderListenerTag> bluetooth;
  public final Provider<MapViewDependencies> networkMonitor;
  public final Provider<MapRenderBuffer> syncManager;
  /**
   * Written with its fully qualified type name instead of an import. The constructor parameter
   * uses the same form, so a rename must touch both places.
   */
  public final Provider<app.tiles.radial.provider.TilesInViewSelector> tilesInViewSelector;
  /**
   * Its lookups fall back to default styles until its setData runs, so the presenter may receive a
   * source that has no indexed data yet.
   */
  public final Provider<CompositeRouteSource> styles;

  /**
   * Parameters are positional. Each one must line up with the field of the same Provider type and
   * with the module method's argument slot. Most field names do not follow their type (pathStore
   * yields a ViewBinderFactory, cacheManager a FilterSet, and so on). Rely on the type parameter
   * when editing.
   */
  public AppComponentFactory(AppModule module, Provider<Context> contextProvider, Provider<DefaultPreferences> routeRepository, Provider<DrawableFactory> settings, Provider<BaseMarker> searchHistory, Provider<Styleable> tokenStore, Provider<RouteTileCallback> favorites, Provider<SelectionState> locationStore, Provider<ZoomModel> mapStyle, Provider<ToggleableState> tileStore, Provider<CompassState> rangeStore, Provider<MapLocationModel> sessionStore, Provider<PoiLabelUpdater> vehicleStore, Provider<ViewBinderFactory> pathStore, Provider<MapViewListener> routeStore, Provider<ButtonsVisibleState> alarmStore, Provider<TouchTimeoutController> speedStore, Provider<MapOverlay> reportStore, Provider<ReporterProvider> clock, Provider<MapCamera> logger, Provider<DayTimeManager> accountStore, Provider<MapCover> timezone, Provider<ExtendedMapListener> analytics, Provider<FilterSet> cacheManager, Provider<TileSetFlag> notifications, Provider<MapTileSource> eventBus, Provider<Shape> gpsTracker, Provider<PlaceFilter> mapState, Provider<RotatedHaze> profile, Provider<MapEventTag> sensors, Provider<RenderListenerTag> bluetooth, Provider<MapViewDependencies> networkMonitor, Provider<MapRenderBuffer> syncManager, Provider<app.tiles.radial.provider.TilesInViewSelector> tilesInViewSelector, Provider<CompositeRouteSource> styles) {
    // Only stores references; a provider that throws is not noticed until get() runs.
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
    this.tilesInViewSelector = tilesInViewSelector;
    this.styles = styles;
  }

  @Override
  public BaseMapPresenter get() {
    // Java evaluates arguments left to right, so the providers are resolved in exactly this order.
    // A provider with side effects acts before the ones after it, and one that throws stops the
    // rest and the module call. Adding a dependency means a new field, a new constructor parameter
    // and a new argument here, all placed in the slot that matches createMapRenderer's signature.
    BaseMapPresenter renderer = module.createMapRenderer(contextProvider.get(), routeRepository.get(), settings.get(), searchHistory.get(), tokenStore.get(), favorites.get(), locationStore.get(), mapStyle.get(), tileStore.get(), rangeStore.get(), sessionStore.get(), vehicleStore.get(), pathStore.get(), routeStore.get(), alarmStore.get(), speedStore.get(), reportStore.get(), clock.get(), logger.get(), accountStore.get(), timezone.get(), analytics.get(), cacheManager.get(), notifications.get(), eventBus.get(), gpsTracker.get(), mapState.get(), profile.get(), sensors.get(), bluetooth.get(), networkMonitor.get(), syncManager.get(), tilesInViewSelector.get(), styles.get());
    // Dagger's checkNotNull throws a NullPointerException with this message when the module
    // returns null, so callers never receive a null presenter.
    checkNotNull(renderer, "Cannot return null from a non-@Nullable @Provides method");
    return renderer;
  }
}
