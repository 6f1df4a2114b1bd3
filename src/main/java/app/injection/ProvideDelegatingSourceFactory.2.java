package app.injection;

import app.injection.common.Preconditions;
import app.data.DelegatingSource;

import dagger.internal.Factory;

/**
 * Yields the DelegatingSource built by AppModule.provideDelegatingSource; no dependencies, nothing
 * cached in this factory.
 */
public final class ProvideDelegatingSourceFactory implements Factory {
  public final AppModule module;

  public ProvideDelegatingSourceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    DelegatingSource delegatingSource = module.provideDelegatingSource();
    Preconditions.checkNotNull(delegatingSource, "Cannot return null from a non-@Nullable @Provides method");
    return delegatingSource;
  }
}
