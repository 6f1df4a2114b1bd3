/*
 * Assembles a RouteSegmentSource through AppModule.createRouteSegmentSource from seven
 * provider-held inputs: Context, tile refresh listener, default preferences, navigation service,
 * download progress overlay, map tile source and notifier. The constructor only stores references;
 * get() queries every provider and calls the module each time.
 */
package app.injection;

import app.di.AppModule;
import javax.inject.Provider;
import android.content.Context;

import app.map.panel.DownloadProgressOverlay;
import app.tiles.MapTileSource;
import app.navigation.NavigationService;
import app.ui.balloon.contract.Notifier;
import app.preferences.DefaultPreferences;
import app.map.tiles.request.RouteSegmentSource;
import app.map.tiles.request.TileRefreshListener;
import dagger.internal.Preconditions;


public final class RouteServiceFactory implements dagger.internal.Factory {
    public final AppModule module;
    public final Provider<Context> contextProvider;
    public final Provider<TileRefreshListener> tileRefreshListenerProvider;
    public final Provider<DefaultPreferences> preferencesProvider;
    public final Provider<NavigationService> navigationServiceProvider;
    public final Provider<DownloadProgressOverlay> downloadProgressOverlayProvider;
    public final Provider<MapTileSource> mapTileSourceProvider;
    public final Provider<Notifier> notifierProvider;

    public RouteServiceFactory(AppModule module, Provider<Context> contextProvider, Provider<TileRefreshListener> tileRefreshListenerProvider, Provider<DefaultPreferences> preferencesProvider, Provider<NavigationService> navigationServiceProvider, Provider<DownloadProgressOverlay> downloadProgressOverlayProvider, Provider<MapTileSource> mapTileSourceProvider, Provider<Notifier> notifierProvider) {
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
         // Arguments are evaluated left to right, so the Context is obtained first and the
         // notifier last. If any provider throws, the module is never called and no partial source
         // exists.
         RouteSegmentSource result = module.createRouteSegmentSource(contextProvider.get(), tileRefreshListenerProvider.get(), preferencesProvider.get(), navigationServiceProvider.get(), downloadProgressOverlayProvider.get(), mapTileSourceProvider.get(), notifierProvider.get());
        // A null source from the module becomes a NullPointerException here, so callers of get()
        // never receive null.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
