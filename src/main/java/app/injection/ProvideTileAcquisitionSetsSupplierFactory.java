/*
 * Builds a TileAcquisitionSetsSupplier from a MapTileSource and a TileSetsSource. Both are fetched
 * from their providers on every get and passed to AppModule.provideTileAcquisitionSetsSupplier,
 * and nothing is cached.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.map.tiles.request.sets.TileAcquisitionSetsSupplier;
import app.tiles.MapTileSource;


public final class ProvideTileAcquisitionSetsSupplierFactory implements Factory<TileAcquisitionSetsSupplier> {
    public final AppModule module;
    public final Provider<MapTileSource> provider0;
    public final Provider<TileSetsSource> provider1;

    public ProvideTileAcquisitionSetsSupplierFactory(AppModule appModule, Provider<MapTileSource> tileSourceProvider, Provider<TileSetsSource> tileSetsSourceProvider) {
        this.module = appModule;
        this.provider0 = tileSourceProvider;
        this.provider1 = tileSetsSourceProvider;
    }

    @Override
    public TileAcquisitionSetsSupplier get() {
        // provider0, the tile source, is resolved before provider1, the sets source. A throw from
        // either skips the module call, and a null supplier fails the check below.
        TileAcquisitionSetsSupplier supplier = this.module.provideTileAcquisitionSetsSupplier(this.provider0.get(), this.provider1.get());
        Preconditions.checkNotNull(supplier, "Cannot return null from a non-@Nullable @Provides method");
        return supplier;
    }
}
