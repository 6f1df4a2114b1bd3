/*
 * Builds a CachedActivityHistory through AppModule.createCachedActivityHistory from a Context and
 * a CryptoMarker, both resolved again on every get().
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import app.security.crypto.CryptoMarker;
import app.activity.CachedActivityHistory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MapViewFactory implements Factory<CachedActivityHistory> {

  public final AppModule module;
  public final Provider<Context> contextProvider;
  public final Provider<CryptoMarker> cacheProvider;

  public MapViewFactory(AppModule module, Provider<Context> contextProvider, Provider<CryptoMarker> cacheProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public CachedActivityHistory get() {
    // The Context is resolved before the CryptoMarker, matching the module's parameter order. A
    // null result makes the next line throw a NullPointerException.
    CachedActivityHistory history = module.createCachedActivityHistory(contextProvider.get(), cacheProvider.get());
    checkNotNull(history, "Cannot return null from a non-@Nullable @Provides method");
    return history;
  }
}
