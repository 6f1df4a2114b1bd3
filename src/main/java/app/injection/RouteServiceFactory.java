package app.injection;

import android.content.Context;

import app.map.panel.DownloadProgressOverlay;
import app.tiles.MapTileSource;
import app.navigation.NavigationService;
import app.ui.balloon.contract.Notifier;
import app.preferences.NEPreferences;
import app.map.tiles.request.RouteSegmentSource;
import app.map.tiles.request.TileRefreshListener;
import app.util.NullChecks;

import r.a.a;

/**
 * Produces a RouteSegmentSource from seven dependencies. Nothing is cached, so each get() resolves
 * all seven again.
 */
public final class RouteServiceFactory implements p.c.c {
    public final AppModule module;
    public final a<Context> contextProvider;
    public final a<TileRefreshListener> tileRefreshListenerProvider;
    public final a<NEPreferences> preferencesProvider;
    public final a<NavigationService> navigationServiceProvider;
    public final a<DownloadProgressOverlay> downloadProgressOverlayProvider;
    public final a<MapTileSource> mapTileSourceProvider;
    public final a<Notifier> notifierProvider;

    public RouteServiceFactory(AppModule module, a<Context> contextProvider, a<TileRefreshListener> tileRefreshListenerProvider, a<NEPreferences> preferencesProvider, a<NavigationService> navigationServiceProvider, a<DownloadProgressOverlay> downloadProgressOverlayProvider, a<MapTileSource> mapTileSourceProvider, a<Notifier> notifierProvider) {
        super();
        this.module = module;
        this.contextProvider = contextProvider;
        this.tileRefreshListenerProvider = tileRefreshListenerProvider;
        this.preferencesProvider = preferencesProvider;
        this.navigationServiceProvider = navigationServiceProvider;
        this.downloadProgressOverlayProvider = downloadProgressOverlayProvider;
        this.mapTileSourceProvider = mapTileSourceProvider;
        this.notifierProvider = notifierProvider;
    }

    @Override 
    public Object get() {
         // Arguments resolve left to right: context, tile refresh listener, preferences,
         // navigation service, download overlay, tile source, notifier. The order must match
         // createRouteSegmentSource's parameters.
         RouteSegmentSource result = module.createRouteSegmentSource(contextProvider.get(), tileRefreshListenerProvider.get(), preferencesProvider.get(), navigationServiceProvider.get(), downloadProgressOverlayProvider.get(), mapTileSourceProvider.get(), notifierProvider.get());
        // A null source is rejected before injection.
        NullChecks.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
