/*
 * Builds an ExtendedMapListener by passing a Context and a DefaultPreferences to
 * AppModule.createImageCache. ExtendedMapListener is also the type AppComponentFactory takes
 * through its analytics provider.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import app.map.render.listener.ExtendedMapListener;
import app.preferences.DefaultPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsFactory implements Factory<ExtendedMapListener> {

  public final AppModule module;
  public final Provider<Context> contextProvider;
  public final Provider<DefaultPreferences> repositoryProvider;

  public AnalyticsFactory(AppModule module, Provider<Context> contextProvider, Provider<DefaultPreferences> repositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ExtendedMapListener get() {
    // Both providers and the module run again on every get(), and a null result is rejected on the
    // next line with a NullPointerException.
    ExtendedMapListener listener = module.createImageCache(contextProvider.get(), repositoryProvider.get());
    checkNotNull(listener, "Cannot return null from a non-@Nullable @Provides method");
    return listener;
  }
}
