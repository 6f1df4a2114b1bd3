package app.injection;

import app.di.AppModule;
import app.map.tiles.request.TileListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies TileListener straight from the module. Keeps no instance, so each get() asks the
 * module again.
 */
public final class TileListenerProvider implements Factory<TileListener> {
  public final AppModule module;

  public TileListenerProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public TileListener get() {
    TileListener listener = module.provideTileListener();
    Preconditions.checkNotNull(listener, "Cannot return null from a non-@Nullable @Provides method");
    return listener;
  }
}
