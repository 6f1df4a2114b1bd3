package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.core.map.CompassModel;
import dagger.internal.Factory;

/**
 * Supplies CompassModel from AppModule.createCompassModel, calling the module again on each get().
 */
public final class NetworkFactory implements Factory<CompassModel> {

  public final AppModule module;

  public NetworkFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CompassModel get() {
    CompassModel compassModel = module.createCompassModel();
    checkNotNull(compassModel, "Cannot return null from a non-@Nullable @Provides method");
    return compassModel;
  }
}
