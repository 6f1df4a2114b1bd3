/*
 * Builds a RotatedHaze from the argument-free AppModule.createMapCover on every get(), throwing a
 * NullPointerException if the module returns null.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.render.RotatedHaze;
import dagger.internal.Factory;

public final class KeyStoreFactory implements Factory<RotatedHaze> {

  public final AppModule module;

  public KeyStoreFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RotatedHaze get() {
    RotatedHaze mapCover = module.createMapCover();
    checkNotNull(mapCover, "Cannot return null from a non-@Nullable @Provides method");
    return mapCover;
  }
}
