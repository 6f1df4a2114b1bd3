/*
 * On each get(), reads a MapTileSource, a TileSetKey and a Notifier from their providers, in that
 * order, and passes them to provideTilesInViewSelector. Because only providers are held, the
 * selector is rebuilt on every call unless the module caches it, and a null return raises
 * NullPointerException.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.map.tiles.request.sets.TileSetKey;
import app.tiles.MapTileSource;
import app.tiles.radial.provider.TilesInViewSelector;
import app.ui.balloon.contract.Notifier;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Yields the TilesInViewSelector built by AppModule.provideTilesInViewSelector.
 */
public final class ProvideTilesInViewSelectorFactory implements Factory {
  public final AppModule module;

  public final Provider<MapTileSource> mapTileSourceProvider;

  public final Provider<TileSetKey> tileSetKeyProvider;

  public final Provider<Notifier> notifierProvider;

  /**
   * The argument order here is tile source, then key, then notifier; positional wiring must keep
   * it.
   */
  public ProvideTilesInViewSelectorFactory(AppModule module, Provider<MapTileSource> mapTileSourceProvider, Provider<TileSetKey> tileSetKeyProvider, Provider<Notifier> notifierProvider) {
    this.module = module;
    this.mapTileSourceProvider = mapTileSourceProvider;
    this.tileSetKeyProvider = tileSetKeyProvider;
    this.notifierProvider = notifierProvider;
  }

  @Override
  public Object get() {
    AppModule instance = module;
    MapTileSource mapTileSource = mapTileSourceProvider.get();
    TileSetKey tileSetKey = tileSetKeyProvider.get();
    Notifier notifier = notifierProvider.get();

    TilesInViewSelector selector = instance.provideTilesInViewSelector(mapTileSource, tileSetKey, notifier);
    Preconditions.checkNotNull(selector, "Cannot return null from a non-@Nullable @Provides method");
    return selector;
  }
}
