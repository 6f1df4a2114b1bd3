/*
 * Needs only the AppModule, since createCompassModel takes no arguments, and a null result is
 * rejected with a NullPointerException. ViewBinderFactory is the type AppComponentFactory's
 * pathStore provider yields.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.map.render.ViewBinderFactory;
import dagger.internal.Factory;

/**
 * Supplies ViewBinderFactory from AppModule.createCompassModel, calling the module again on each get().
 */
public final class NetworkFactory implements Factory<ViewBinderFactory> {

  public final AppModule module;

  public NetworkFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ViewBinderFactory get() {
    ViewBinderFactory compassModel = module.createCompassModel();
    checkNotNull(compassModel, "Cannot return null from a non-@Nullable @Provides method");
    return compassModel;
  }
}
