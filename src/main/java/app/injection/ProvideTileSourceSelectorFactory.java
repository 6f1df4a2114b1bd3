/*
 * Resolves a TileIdConverterSource and a MapTileSource from their providers on each get() and
 * hands both to the module's provideTileSourceSelector, so each call reaches the module anew. The
 * factory keeps no selector between calls, and a null selector from the module is turned into a
 * NullPointerException.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.tiles.MapTileSource;
import app.tiles.radial.provider.TileIdConverterSource;
import app.tiles.radial.provider.TileSourceTileStacksSelector;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Yields the TileSourceTileStacksSelector from AppModule.provideTileSourceSelector.
 */
public final class ProvideTileSourceSelectorFactory implements Factory {
  public final AppModule module;

  public final Provider<TileIdConverterSource> tileIdConverterProvider;

  public final Provider<MapTileSource> mapTileSourceProvider;

  public ProvideTileSourceSelectorFactory(AppModule module, Provider<TileIdConverterSource> tileIdConverterProvider, Provider<MapTileSource> mapTileSourceProvider) {
    this.module = module;
    this.tileIdConverterProvider = tileIdConverterProvider;
    this.mapTileSourceProvider = mapTileSourceProvider;
  }

  @Override
  public Object get() {
    AppModule instance = module;
    TileIdConverterSource tileIdConverter = tileIdConverterProvider.get();
    // Fetched after the converter; the module takes the two in this same order.
    MapTileSource mapTileSource = mapTileSourceProvider.get();

    TileSourceTileStacksSelector selector = instance.provideTileSourceSelector(tileIdConverter, mapTileSource);
    Preconditions.checkNotNull(selector, "Cannot return null from a non-@Nullable @Provides method");
    return selector;
  }
}
