/*
 * Derives the TileSetKey binding from the time synchronizer through AppModule, resolving the
 * synchronizer again on every get().
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.map.tiles.request.sets.TileSetKey;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataProvider implements Factory<TileSetKey> {
  public final AppModule module;

  /**
   * Supplies the TimeSynchronizerBase that provideTileSetKey takes; ElapsedClock is one
   * implementation.
   */
  public final Provider<TimeSynchronizerBase> contextProvider;

  public DataProvider(AppModule module, Provider<TimeSynchronizerBase> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TileSetKey get() {
    TileSetKey key = module.provideTileSetKey(contextProvider.get());
    // A null key fails here with NullPointerException instead of reaching consumers.
    Preconditions.checkNotNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }
}
