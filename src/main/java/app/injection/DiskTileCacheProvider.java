/*
 * Builds the DiskTileCache through AppModule.createDiskTileCache from a Context, a
 * TimeSynchronizerBase and a TileListener, each fetched from its provider at get() time.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import android.content.Context;

import app.map.tiles.request.DiskTileCache;
import app.tiles.TileListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiskTileCacheProvider implements Factory {
    public final Provider<Context> contextProvider;
    public final AppModule module;
    /**
     * TimeSynchronizerBase is used without an import, so it is a type in this same package.
     */
    public final Provider<TimeSynchronizerBase> timeSynchronizerProvider;
    public final Provider<TileListener> tileListenerProvider;

    public DiskTileCacheProvider(AppModule module, Provider<Context> contextProvider, Provider<TimeSynchronizerBase> timeSynchronizerProvider, Provider<TileListener> tileListenerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.timeSynchronizerProvider = timeSynchronizerProvider;
        this.tileListenerProvider = tileListenerProvider;
    }

    @Override
    public Object get() {
        // The three providers are resolved in parameter order: context, time synchronizer, then
        // tile listener. A null result throws NullPointerException rather than being injected.
        DiskTileCache cache = module.createDiskTileCache(this.contextProvider.get(), this.timeSynchronizerProvider.get(), this.tileListenerProvider.get());
        Preconditions.checkNotNull(cache, "Cannot return null from a non-@Nullable @Provides method");
        return cache;
    }
}
