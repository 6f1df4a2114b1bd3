package app.injection;

import app.search.adapter.HintsDataSource;
import app.injection.common.Preconditions;

import dagger.internal.Factory;

/**
 * Despite its name, yields the HintsDataSource from AppModule.provideHintsDataSource; takes no
 * dependencies.
 */
public final class ProvideStorageFactory implements Factory {
  public final AppModule module;

  public ProvideStorageFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    HintsDataSource hintsDataSource = module.provideHintsDataSource();
    Preconditions.checkNotNull(hintsDataSource, "Cannot return null from a non-@Nullable @Provides method");
    return hintsDataSource;
  }
}
