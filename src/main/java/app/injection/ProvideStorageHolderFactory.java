/*
 * Produces a SyncManager.StorageHolder from the argument-free AppModule.createStorageHolder on
 * each get(), throwing NullPointerException on null. ProvideSyncManagerFactory takes this type as
 * an input.
 */
package app.injection;

import app.di.AppModule;
import app.core.service.SyncManager;
import dagger.internal.Preconditions;

public final class ProvideStorageHolderFactory implements dagger.internal.Factory {
    public final AppModule module;

    public ProvideStorageHolderFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        SyncManager.StorageHolder storageHolder = module.createStorageHolder();
        Preconditions.checkNotNull(storageHolder, "Cannot return null from a non-@Nullable @Provides method");
        return storageHolder;
    }
}
