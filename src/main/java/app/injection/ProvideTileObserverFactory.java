/*
 * Delegates each get() to the module's provideTileObserver, taking no dependencies, and throws
 * NullPointerException when the module returns null.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.map.tiles.request.TileObserver;

import dagger.internal.Factory;

public final class ProvideTileObserverFactory implements Factory {
  public final AppModule module;

  public ProvideTileObserverFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    TileObserver tileObserver = module.provideTileObserver();
    Preconditions.checkNotNull(tileObserver, "Cannot return null from a non-@Nullable @Provides method");
    return tileObserver;
  }
}
