/*
 * Builds a Notifier from a MapTileSource, a TileAcquisitionSetsSupplier, a SearchEventMarker and a
 * TileRefreshListener. Each is fetched from its provider on every get and handed to
 * AppModule.provideNotifier.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.map.tiles.request.TileRefreshListener;
import app.map.tiles.request.sets.TileAcquisitionSetsSupplier;
import app.ui.balloon.contract.Notifier;
import app.tiles.MapTileSource;
import app.events.SearchEventMarker;


public final class ProvideNotifierFactory implements Factory<Notifier> {
    /**
     * Fields are declared out of index order. The index set in the constructor fixes the argument
     * position: 0 is the tile source, 1 the sets supplier, 2 the search marker and 3 the refresh
     * listener.
     */
    public final Provider<SearchEventMarker> provider2;

    public final Provider<TileAcquisitionSetsSupplier> provider1;

    public final Provider<TileRefreshListener> provider3;

    public final Provider<MapTileSource> provider0;

    public final AppModule module;

    public ProvideNotifierFactory(AppModule appModule, Provider<MapTileSource> tileSourceProvider, Provider<TileAcquisitionSetsSupplier> setsSupplierProvider, Provider<SearchEventMarker> searchEventMarkerProvider, Provider<TileRefreshListener> refreshListenerProvider) {
        this.module = appModule;
        this.provider0 = tileSourceProvider;
        this.provider1 = setsSupplierProvider;
        this.provider2 = searchEventMarkerProvider;
        this.provider3 = refreshListenerProvider;
    }

    @Override
    public Notifier get() {
        // Providers are resolved in index order, 0 through 3, matching the module parameters. An
        // exception from any of them stops the call before the module runs.
        Notifier notifier = this.module.provideNotifier(this.provider0.get(), this.provider1.get(), this.provider2.get(), this.provider3.get());
        Preconditions.checkNotNull(notifier, "Cannot return null from a non-@Nullable @Provides method");
        return notifier;
    }
}
