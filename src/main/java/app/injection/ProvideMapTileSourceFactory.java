package app.injection;

import app.map.tiles.request.DiskTileCache;
import app.tiles.MapTileSource;
import app.injection.tiles.TileListener;
import app.tiles.TileSourceProvider;
import app.injection.tiles.ids.TileRegistry;
import app.map.panel.SelectionState;
import app.util.ViewUtils;
import app.events.SearchEventMarker;

import p.c.c;
import r.a.a;

/**
 * provider0 to provider5 map in order to the disk tile cache, tile registry, tile listener,
 * selection state, search event marker and tile source provider, matching the module's parameters
 */
public final class ProvideMapTileSourceFactory implements c<MapTileSource> {
    public final a<DiskTileCache> provider0;

    public final a<TileRegistry> provider1;

    public final a<TileListener> provider2;

    public final a<SelectionState> provider3;

    public final a<SearchEventMarker> provider4;

    public final a<TileSourceProvider> provider5;

    public final AppModule module;

    public ProvideMapTileSourceFactory(AppModule appModule, a<DiskTileCache> diskTileCacheProvider, a<TileRegistry> tileRegistryProvider, a<TileListener> tileListenerProvider, a<SelectionState> selectionStateProvider, a<SearchEventMarker> searchEventMarkerProvider, a<TileSourceProvider> tileSourceProviderProvider) {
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
        // resolved left to right from provider0; nothing is cached, so every get() asks all six
        // providers and the module again
        MapTileSource source = this.module.provideMapTileSource(this.provider0.get(), this.provider1.get(), this.provider2.get(), this.provider3.get(), this.provider4.get(), this.provider5.get());
        ViewUtils.checkNotNull(source, "Cannot return null from a non-@Nullable @Provides method");
        return source;
    }
}
