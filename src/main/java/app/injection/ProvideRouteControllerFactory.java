/*
 * Assembles a RouteController from nineteen dependencies: a Context, preferences, roaming and
 * route state, tile request and refresh components, and UI overlays. Each is held as a provider,
 * so nothing is resolved until get runs. Every get then fetches all nineteen afresh and passes
 * them to AppModule.provideRouteController in constructor order. The factory keeps no instance of
 * its own, and a null controller is rejected before return.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import app.security.crypto.CryptoMarker;
import app.core.service.NearbyCarParksLoader;
import app.tiles.radial.provider.PlaceFilter;
import app.map.tiles.request.RouteStore;
import app.map.tiles.request.RouteController;
import app.manager.RouteHolder;
import app.injection.navigation.routing.RouteProgressController;
import app.map.tiles.request.RouteTileListener;
import app.manager.SectionRouteController;
import app.map.tiles.request.TileRefreshListener;
import app.map.tiles.request.TileRequestController;
import app.core.service.RoamingMonitor;
import app.route.RouteTracker;
import app.preferences.DefaultPreferences;
import app.tiles.MapTileSource;
import app.injection.tiles.ids.TileAcquisitionRequestProvider;
import app.injection.tiles.ids.TileIdFactory2;
import app.map.panel.DownloadProgressOverlay;
import app.tiles.radial.provider.TilesInViewSelector;


public final class ProvideRouteControllerFactory implements Factory<RouteController> {
    /**
     * The module instance whose provideRouteController method does the actual construction. The
     * factory only gathers its arguments.
     */
    public final AppModule module;
    /**
     * Each provider field below feeds exactly one module parameter. The field order, the
     * constructor order and the argument order in get all match, so adding a dependency means
     * updating all three in step.
     */
    public final Provider<Context> contextProvider;
    public final Provider<DefaultPreferences> preferencesProvider;
    public final Provider<CryptoMarker> cryptoMarkerProvider;
    public final Provider<RoamingMonitor> roamingMonitorProvider;
    public final Provider<RouteProgressController> routeProgressControllerProvider;
    public final Provider<PlaceFilter> placeFilterProvider;
    public final Provider<NearbyCarParksLoader> nearbyCarParksLoaderProvider;
    public final Provider<RouteTracker> routeTrackerProvider;
    public final Provider<TilesInViewSelector> tilesInViewSelectorProvider;
    public final Provider<SectionRouteController> sectionRouteControllerProvider;
    public final Provider<RouteTileListener> routeTileListenerProvider;
    public final Provider<RouteStore> routeStoreProvider;
    public final Provider<MapTileSource> mapTileSourceProvider;
    public final Provider<TileIdFactory2> tileIdFactoryProvider;
    public final Provider<TileRequestController> tileRequestControllerProvider;
    public final Provider<TileRefreshListener> tileRefreshListenerProvider;
    public final Provider<DownloadProgressOverlay> downloadProgressOverlayProvider;
    public final Provider<TileAcquisitionRequestProvider> tileAcquisitionRequestProvider;
    public final Provider<RouteHolder> routeHolderProvider;

    /**
     * Only stores the module and the nineteen providers and calls none of them, so building the
     * factory has no side effects. No argument is checked for null, so a missing provider shows up
     * as a NullPointerException at get.
     */
    public ProvideRouteControllerFactory(AppModule appModule, Provider<Context> contextProvider, Provider<DefaultPreferences> preferencesProvider, Provider<CryptoMarker> cryptoMarkerProvider, Provider<RoamingMonitor> roamingMonitorProvider, Provider<RouteProgressController> routeProgressControllerProvider, Provider<PlaceFilter> placeFilterProvider, Provider<NearbyCarParksLoader> nearbyCarParksLoaderProvider, Provider<RouteTracker> routeTrackerProvider, Provider<TilesInViewSelector> tilesInViewSelectorProvider, Provider<SectionRouteController> sectionRouteControllerProvider, Provider<RouteTileListener> routeTileListenerProvider, Provider<RouteStore> routeStoreProvider, Provider<MapTileSource> mapTileSourceProvider, Provider<TileIdFactory2> tileIdFactoryProvider, Provider<TileRequestController> tileRequestControllerProvider, Provider<TileRefreshListener> tileRefreshListenerProvider, Provider<DownloadProgressOverlay> downloadProgressOverlayProvider, Provider<TileAcquisitionRequestProvider> tileAcquisitionRequestProvider, Provider<RouteHolder> routeHolderProvider) {
        this.module = appModule;
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.cryptoMarkerProvider = cryptoMarkerProvider;
        this.roamingMonitorProvider = roamingMonitorProvider;
        this.routeProgressControllerProvider = routeProgressControllerProvider;
        this.placeFilterProvider = placeFilterProvider;
        this.nearbyCarParksLoaderProvider = nearbyCarParksLoaderProvider;
        this.routeTrackerProvider = routeTrackerProvider;
        this.tilesInViewSelectorProvider = tilesInViewSelectorProvider;
        this.sectionRouteControllerProvider = sectionRouteControllerProvider;
        this.routeTileListenerProvider = routeTileListenerProvider;
        this.routeStoreProvider = routeStoreProvider;
        this.mapTileSourceProvider = mapTileSourceProvider;
        this.tileIdFactoryProvider = tileIdFactoryProvider;
        this.tileRequestControllerProvider = tileRequestControllerProvider;
        this.tileRefreshListenerProvider = tileRefreshListenerProvider;
        this.downloadProgressOverlayProvider = downloadProgressOverlayProvider;
        this.tileAcquisitionRequestProvider = tileAcquisitionRequestProvider;
        this.routeHolderProvider = routeHolderProvider;
    }

    @Override
    public RouteController get() {
        // Java evaluates these arguments left to right, so providers are asked in declaration
        // order, context first and routeHolder last. If the fifth one,
        // routeProgressControllerProvider, throws, the remaining fourteen are never requested and
        // the module is not called. A provider that itself depends on this controller would
        // therefore be reached in the middle of this call.
        RouteController controller = this.module.provideRouteController(this.contextProvider.get(), this.preferencesProvider.get(), this.cryptoMarkerProvider.get(), this.roamingMonitorProvider.get(), this.routeProgressControllerProvider.get(), this.placeFilterProvider.get(), this.nearbyCarParksLoaderProvider.get(), this.routeTrackerProvider.get(), this.tilesInViewSelectorProvider.get(), this.sectionRouteControllerProvider.get(), this.routeTileListenerProvider.get(), this.routeStoreProvider.get(), this.mapTileSourceProvider.get(), this.tileIdFactoryProvider.get(), this.tileRequestControllerProvider.get(), this.tileRefreshListenerProvider.get(), this.downloadProgressOverlayProvider.get(), this.tileAcquisitionRequestProvider.get(), this.routeHolderProvider.get());
        // A null controller from the module becomes a NullPointerException here, so callers of get
        // never receive null.
        Preconditions.checkNotNull(controller, "Cannot return null from a non-@Nullable @Provides method");
        return controller;
    }
}
