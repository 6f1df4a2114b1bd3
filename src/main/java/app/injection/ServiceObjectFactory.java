/*
 * Builds a StorageObserver through AppModule.createStorageObserver from DefaultPreferences and
 * PersistentPreferences, fetched again from their providers on each get().
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.preferences.DefaultPreferences;
import app.preferences.PersistentPreferences;
import app.util.StorageObserver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceObjectFactory implements Factory {
    public final AppModule module;
    /**
     * serviceProvider holds the DefaultPreferences and helperProvider the PersistentPreferences,
     * and they are passed to the module in that order.
     */
    public final Provider<DefaultPreferences> serviceProvider;
    public final Provider<PersistentPreferences> helperProvider;

    public ServiceObjectFactory(AppModule module, Provider<DefaultPreferences> provider1, Provider<PersistentPreferences> provider2) {
        this.module = module;
        this.serviceProvider = provider1;
        this.helperProvider = provider2;
    }

    @Override
    public Object get() {
        // Nothing is cached here: each call returns the module's result, and null throws
        // NullPointerException.
        StorageObserver result = module.createStorageObserver(serviceProvider.get(), helperProvider.get());
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
