/*
 * Each get() calls provideLocationSource on the stored module again, so no instance is held here,
 * and a null result is turned into a NullPointerException.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.gps.DelegatingPositionSource;

import dagger.internal.Factory;

/**
 * Yields the DelegatingPositionSource from AppModule.provideLocationSource;
 * takes no dependencies.
 */
public final class ProvideLocationSourceFactory implements Factory {
  public final AppModule module;

  public ProvideLocationSourceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    DelegatingPositionSource positionSource = module.provideLocationSource();
    Preconditions.checkNotNull(positionSource, "Cannot return null from a non-@Nullable @Provides method");
    return positionSource;
  }
}
