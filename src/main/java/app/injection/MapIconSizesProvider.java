/*
 * Builds MapIconSizes from the Android Context through AppModule, resolving the Context on every
 * get().
 */
package app.injection;

import app.di.AppModule;
import android.content.Context;

import dagger.internal.Preconditions;
import app.core.brand.MapIconSizes;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapIconSizesProvider implements Factory<MapIconSizes> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public MapIconSizesProvider(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MapIconSizes get() {
    // Any null the module returns throws NullPointerException here instead of reaching map code.
    MapIconSizes sizes = module.provideMapIconSizes(contextProvider.get());
    Preconditions.checkNotNull(sizes, "Cannot return null from a non-@Nullable @Provides method");
    return sizes;
  }
}
