/*
 * Each get() returns the module's provideWaitable result, typed TimeSynchronizerBase, and throws
 * NullPointerException if that result is null.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class ProvideWaitableFactory implements Factory {
  public final AppModule module;

  public ProvideWaitableFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    TimeSynchronizerBase waitable = module.provideWaitable();
    Preconditions.checkNotNull(waitable, "Cannot return null from a non-@Nullable @Provides method");
    return waitable;
  }
}
