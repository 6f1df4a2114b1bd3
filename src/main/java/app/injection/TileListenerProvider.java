package app.injection;

import app.common.NullChecks;
import app.map.tiles.request.TileListener;

import dagger.internal.Factory;

/**
 * Supplies TileListener straight from the module. Each get() asks the module again.
 */
public final class TileListenerProvider implements Factory<TileListener> {
  public final AppModule module;

  public TileListenerProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public TileListener get() {
    TileListener listener = module.provideTileListener();
    NullChecks.checkNotNull(listener, "Cannot return null from a non-@Nullable @Provides method");
    return listener;
  }
}
