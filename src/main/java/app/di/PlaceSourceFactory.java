package app.di;

import app.tiles.radial.provider.RadialTileIdsSupplierApi;
import app.tiles.radial.provider.VirtualViewBoundingBoxProvider;
import app.util.ViewUtils;

public final class PlaceSourceFactory implements p.c.c {

	public final AppModule module;

	public final r.a.a<VirtualViewBoundingBoxProvider>	placeCatalogProvider;

	public PlaceSourceFactory( AppModule module, r.a.a<VirtualViewBoundingBoxProvider> placeCatalogProvider ) {
		this.module = module;
		this.placeCatalogProvider = placeCatalogProvider;
	}

	@Override
	public Object get() {
		// The bounding box provider is the single input. It is read anew on each call and handed
		// to createRadialTileIdsSupplier.
		RadialTileIdsSupplierApi supplier = module.createRadialTileIdsSupplier( placeCatalogProvider.get() );
		ViewUtils.checkNotNull( supplier, "Cannot return null from a non-@Nullable @Provides method" );
		return supplier;
	}

}
