/*
 * Produces the DeviceResolver bound as the storage helper, from AppModule.createStorageHelper with
 * no inputs; each get() calls the module again and rejects null with NullPointerException.
 */
package app.injection;

import app.di.AppModule;
import app.devices.DeviceResolver;
import dagger.internal.Preconditions;

public final class ProvideStorageHelperFactory implements dagger.internal.Factory {
    public final AppModule module;

    public ProvideStorageHelperFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        DeviceResolver storageHelper = module.createStorageHelper();
        Preconditions.checkNotNull(storageHelper, "Cannot return null from a non-@Nullable @Provides method");
        return storageHelper;
    }
}
