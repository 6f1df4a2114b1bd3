/*
 * Assembles a MapTileSource from six dependencies. On every get each one is fetched through its
 * provider and the six are passed to AppModule.provideMapTileSource. Nothing is cached between
 * calls, and a null result is rejected.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.map.tiles.request.DiskTileCache;
import app.tiles.MapTileSource;
import app.tiles.TileListener;
import app.tiles.TileSourceProvider;
import app.tiles.provider.TileDownloaderApi;
import app.map.panel.SelectionState;
import app.events.SearchEventMarker;


/**
 * provider0 to provider5 map in order to the disk tile cache, tile downloader, tile listener,
 * selection state, search event marker and tile source provider, matching the module's parameters
 */
public final class ProvideMapTileSourceFactory implements Factory<MapTileSource> {
    public final Provider<DiskTileCache> provider0;

    public final Provider<TileDownloaderApi> provider1;

    public final Provider<TileListener> provider2;

    public final Provider<SelectionState> provider3;

    public final Provider<SearchEventMarker> provider4;

    public final Provider<TileSourceProvider> provider5;

    public final AppModule module;

    /**
     * The parameter named tileRegistryProvider carries the TileDownloaderApi provider and becomes
     * provider1. The constructor only stores references and checks none of them for null, so a
     * missing provider surfaces as a NullPointerException at the first get.
     */
    public ProvideMapTileSourceFactory(AppModule appModule, Provider<DiskTileCache> diskTileCacheProvider, Provider<TileDownloaderApi> tileRegistryProvider, Provider<TileListener> tileListenerProvider, Provider<SelectionState> selectionStateProvider, Provider<SearchEventMarker> searchEventMarkerProvider, Provider<TileSourceProvider> tileSourceProviderProvider) {
        this.module = appModule;
        this.provider0 = diskTileCacheProvider;
        this.provider1 = tileRegistryProvider;
        this.provider2 = tileListenerProvider;
        this.provider3 = selectionStateProvider;
        this.provider4 = searchEventMarkerProvider;
        this.provider5 = tileSourceProviderProvider;
    }

    @Override
    public MapTileSource get() {
        // Providers are queried left to right, starting with provider0. If provider3 throws, for
        // example, then provider4, provider5 and the module are never reached, and no partial
        // source is built.
        MapTileSource source = this.module.provideMapTileSource(this.provider0.get(), this.provider1.get(), this.provider2.get(), this.provider3.get(), this.provider4.get(), this.provider5.get());
        Preconditions.checkNotNull(source, "Cannot return null from a non-@Nullable @Provides method");
        return source;
    }
}
