package app.injection;

import app.map.tiles.request.sets.TileAcquisitionSetsSupplier;
import app.tiles.MapTileSource;
import app.util.ViewUtils;

import p.c.c;
import r.a.a;

/**
 * provider0 supplies the MapTileSource and provider1 the TileSetsSource, in the same order as the
 * module's parameters
 */
public final class ProvideTileAcquisitionSetsSupplierFactory implements c<TileAcquisitionSetsSupplier> {
    public final AppModule module;
    public final a<MapTileSource> provider0;
    public final a<TileSetsSource> provider1;

    public ProvideTileAcquisitionSetsSupplierFactory(AppModule appModule, a<MapTileSource> tileSourceProvider, a<TileSetsSource> tileSetsSourceProvider) {
        this.module = appModule;
        this.provider0 = tileSourceProvider;
        this.provider1 = tileSetsSourceProvider;
    }

    @Override
    public TileAcquisitionSetsSupplier get() {
        // the MapTileSource is resolved before the TileSetsSource because Java evaluates arguments
        // left to right
        TileAcquisitionSetsSupplier supplier = this.module.provideTileAcquisitionSetsSupplier(this.provider0.get(), this.provider1.get());
        ViewUtils.checkNotNull(supplier, "Cannot return null from a non-@Nullable @Provides method");
        return supplier;
    }
}
