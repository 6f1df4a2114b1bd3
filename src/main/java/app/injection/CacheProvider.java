/*
 * Exposes a FileStore as the Persistable binding and registers that store with AppModule on every
 * request.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.persistence.FileStore;
import app.persistence.Persistable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheProvider implements Factory<Persistable> {
  public final AppModule module;

  public final Provider<FileStore> cacheProvider;

  public CacheProvider(AppModule module, Provider<FileStore> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public Persistable get() {
    // The FileStore is resolved first, then handed to the static helper, which callers may also
    // use without a provider instance.
    return provideRouteCache(module, cacheProvider.get());
  }

  /**
   * Returns the very store it received, typed as Persistable; registerStore runs before the null
   * check, so the check only guards the returned value.
   */
  public static Persistable provideRouteCache(AppModule instance, FileStore store) {
    instance.registerStore(store);
    Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable @Provides method");
    return store;
  }
}
