/*
 * Builds a TileSourceProvider through AppModule.createTileSourceProvider from a TileObserver and a
 * TileSetMarker, each pulled from its own provider only when get() runs.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.map.tiles.request.TileObserver;
import app.map.tiles.request.sets.TileSetMarker;
import app.tiles.TileSourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TileSourceProviderFactory implements Factory {
    public final AppModule module;
    public final Provider<TileObserver> tileObserverProvider;
    public final Provider<TileSetMarker> tileSetMarkerProvider;

    public TileSourceProviderFactory(AppModule module, Provider<TileObserver> tileObserverProvider, Provider<TileSetMarker> tileSetMarkerProvider) {
        this.module = module;
        this.tileObserverProvider = tileObserverProvider;
        this.tileSetMarkerProvider = tileSetMarkerProvider;
    }

    @Override
    public Object get() {
        // The observer is resolved before the tile-set marker. Both are fetched again and the
        // module is called again on every get(), since this class stores no result. A null result
        // throws NullPointerException with the message below.
        TileSourceProvider tileSourceProvider = module.createTileSourceProvider(this.tileObserverProvider.get(), this.tileSetMarkerProvider.get());
        Preconditions.checkNotNull(tileSourceProvider, "Cannot return null from a non-@Nullable @Provides method");
        return tileSourceProvider;
    }
}
