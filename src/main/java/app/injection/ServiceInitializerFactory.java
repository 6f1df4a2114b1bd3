/*
 * Takes the GpsLocationManager from its provider, registers it via
 * AppModule.registerLocationManager and returns the same instance.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.gps.GpsLocationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceInitializerFactory implements Factory {
    public final AppModule module;
    public final Provider<GpsLocationManager> listenerProvider;

    public ServiceInitializerFactory(AppModule module, Provider<GpsLocationManager> provider) {
        this.module = module;
        this.listenerProvider = provider;
    }

    @Override
    public Object get() {
        GpsLocationManager result = this.listenerProvider.get();
        // Registration happens before the null check, so the module is called even with a null
        // manager.
        this.module.registerLocationManager(result);
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
