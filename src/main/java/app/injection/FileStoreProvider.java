/*
 * Builds the FileStore binding from the Android Context and SyncManager through AppModule.
 * CacheProvider takes a FileStore provider and exposes the store as Persistable.
 */
package app.injection;

import app.di.AppModule;
import android.content.Context;

import dagger.internal.Preconditions;
import app.core.service.SyncManager;
import app.persistence.FileStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileStoreProvider implements Factory<FileStore> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  /**
   * Supplies the SyncManager passed second to provideFileStore.
   */
  public final Provider<SyncManager> settingsProvider;

  public FileStoreProvider(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<SyncManager> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public FileStore get() {
    // Context is resolved before SyncManager, matching the module method's parameter order; a null
    // store fails the check below with NullPointerException.
    FileStore store = module.provideFileStore(contextProvider.get(), settingsProvider.get());
    Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable @Provides method");
    return store;
  }
}
