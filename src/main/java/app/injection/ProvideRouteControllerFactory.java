package app.injection;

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
import app.util.ViewUtils;

import p.c.c;
import r.a.a;

/**
 * holds the module and nineteen providers, so the constructor takes twenty arguments and stores
 * each provider under the field of the same name
 */
public final class ProvideRouteControllerFactory implements c<RouteController> {
    public final AppModule module;
    public final a<Context> contextProvider;
    public final a<DefaultPreferences> preferencesProvider;
    public final a<CryptoMarker> cryptoMarkerProvider;
    public final a<RoamingMonitor> roamingMonitorProvider;
    public final a<RouteProgressController> routeProgressControllerProvider;
    public final a<PlaceFilter> placeFilterProvider;
    public final a<NearbyCarParksLoader> nearbyCarParksLoaderProvider;
    public final a<RouteTracker> routeTrackerProvider;
    public final a<TilesInViewSelector> tilesInViewSelectorProvider;
    public final a<SectionRouteController> sectionRouteControllerProvider;
    public final a<RouteTileListener> routeTileListenerProvider;
    public final a<RouteStore> routeStoreProvider;
    public final a<MapTileSource> mapTileSourceProvider;
    public final a<TileIdFactory2> tileIdFactoryProvider;
    public final a<TileRequestController> tileRequestControllerProvider;
    public final a<TileRefreshListener> tileRefreshListenerProvider;
    public final a<DownloadProgressOverlay> downloadProgressOverlayProvider;
    public final a<TileAcquisitionRequestProvider> tileAcquisitionRequestProvider;
    public final a<RouteHolder> routeHolderProvider;

    /**
     * callers pass the providers by position; every provider type differs, so swapping two of them
     * fails to compile instead of wiring them wrongly
     */
    public ProvideRouteControllerFactory(AppModule appModule, a<Context> contextProvider, a<DefaultPreferences> preferencesProvider, a<CryptoMarker> cryptoMarkerProvider, a<RoamingMonitor> roamingMonitorProvider, a<RouteProgressController> routeProgressControllerProvider, a<PlaceFilter> placeFilterProvider, a<NearbyCarParksLoader> nearbyCarParksLoaderProvider, a<RouteTracker> routeTrackerProvider, a<TilesInViewSelector> tilesInViewSelectorProvider, a<SectionRouteController> sectionRouteControllerProvider, a<RouteTileListener> routeTileListenerProvider, a<RouteStore> routeStoreProvider, a<MapTileSource> mapTileSourceProvider, a<TileIdFactory2> tileIdFactoryProvider, a<TileRequestController> tileRequestControllerProvider, a<TileRefreshListener> tileRefreshListenerProvider, a<DownloadProgressOverlay> downloadProgressOverlayProvider, a<TileAcquisitionRequestProvider> tileAcquisitionRequestProvider, a<RouteHolder> routeHolderProvider) {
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
        // arguments are evaluated left to right, from contextProvider to routeHolderProvider; all
        // nineteen get() calls finish before the module runs, and if one throws, the later ones
        // are skipped and no controller is built; nothing is cached here, so every get() repeats
        // all nineteen lookups
        RouteController controller = this.module.provideRouteController(this.contextProvider.get(), this.preferencesProvider.get(), this.cryptoMarkerProvider.get(), this.roamingMonitorProvider.get(), this.routeProgressControllerProvider.get(), this.placeFilterProvider.get(), this.nearbyCarParksLoaderProvider.get(), this.routeTrackerProvider.get(), this.tilesInViewSelectorProvider.get(), this.sectionRouteControllerProvider.get(), this.routeTileListenerProvider.get(), this.routeStoreProvider.get(), this.mapTileSourceProvider.get(), this.tileIdFactoryProvider.get(), this.tileRequestControllerProvider.get(), this.tileRefreshListenerProvider.get(), this.downloadProgressOverlayProvider.get(), this.tileAcquisitionRequestProvider.get(), this.routeHolderProvider.get());
        // only the module's result is null-checked here; the values from the providers are passed
        // on without a check in this class
        ViewUtils.checkNotNull(controller, "Cannot return null from a non-@Nullable @Provides method");
        return controller;
    }
}
