/*
 * Builds a ConnectivityEvent by passing the Context from its provider to
 * AppModule.createContentEncryptor on each get(). A null result from the module becomes a
 * NullPointerException with the fixed message rather than a null return.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import app.connectivity.ConnectivityEvent;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocationFactory implements Factory<ConnectivityEvent> {

  public final AppModule module;
  public final Provider<Context> contextProvider;

  public LocationFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityEvent get() {
    ConnectivityEvent event = module.createContentEncryptor(contextProvider.get());
    checkNotNull(event, "Cannot return null from a non-@Nullable @Provides method");
    return event;
  }
}
