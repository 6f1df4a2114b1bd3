/*
 * Builds an AlveRioReminder on each get() from DefaultPreferences and a TileRefreshListener. The
 * providers are asked at call time, so the factory can be built before they can supply values.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.map.tiles.request.TileRefreshListener;
import app.preferences.DefaultPreferences;
import alverio.reminder.AlveRioReminder;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the AlveRioReminder through AppModule.createReminder. serviceProvider supplies
 * the DefaultPreferences and configProvider the TileRefreshListener, in that argument order.
 */
public final class StorageObjectFactory implements Factory {
    public final AppModule module;
    public final Provider<DefaultPreferences> serviceProvider;
    public final Provider<TileRefreshListener> configProvider;

    public StorageObjectFactory(
            AppModule module, Provider<DefaultPreferences> provider1, Provider<TileRefreshListener> provider2) {
        this.module = module;
        this.serviceProvider = provider1;
        this.configProvider = provider2;
    }

    @Override
    public Object get() {
        // Nothing is cached, so each call returns whatever the module makes, and a null result
        // throws NullPointerException at the check below.
        AlveRioReminder result = this.module.createReminder(serviceProvider.get(), configProvider.get());
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
