/*
 * Delegates each get() to the module's provideServiceBinder, which takes no dependencies, and
 * throws NullPointerException if the module returns null.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.injection.core.service.binding.ServiceBinder;

import dagger.internal.Factory;

public final class ProvideServiceBinderFactory implements Factory {
  public final AppModule module;

  public ProvideServiceBinderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    ServiceBinder serviceBinder = module.provideServiceBinder();
    Preconditions.checkNotNull(serviceBinder, "Cannot return null from a non-@Nullable @Provides method");
    return serviceBinder;
  }
}
