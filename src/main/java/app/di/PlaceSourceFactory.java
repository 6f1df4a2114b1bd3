/*
 * Supplies the RadialTileIdsSupplierApi that AppModule.createRadialTileIdsSupplier builds from one
 * VirtualViewBoundingBoxProvider, read on each get() call; GuidanceFactory takes this same type as
 * its seventh input.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.tiles.radial.provider.RadialTileIdsSupplierApi;
import app.tiles.radial.provider.VirtualViewBoundingBoxProvider;

public final class PlaceSourceFactory implements dagger.internal.Factory {

	public final AppModule module;

	public final Provider<VirtualViewBoundingBoxProvider>	placeCatalogProvider;

	public PlaceSourceFactory( AppModule module, Provider<VirtualViewBoundingBoxProvider> placeCatalogProvider ) {
		this.module = module;
		this.placeCatalogProvider = placeCatalogProvider;
	}

	@Override
	public Object get() {
		RadialTileIdsSupplierApi supplier = module.createRadialTileIdsSupplier( placeCatalogProvider.get() );
		// Throws NullPointerException with the Dagger message when the module returns null.
		Preconditions.checkNotNull( supplier, "Cannot return null from a non-@Nullable @Provides method" );
		return supplier;
	}

}
