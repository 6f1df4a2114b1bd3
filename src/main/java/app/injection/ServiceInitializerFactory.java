package app.injection;

import app.gps.GpsLocationManager;
import app.util.ViewUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Takes the GpsLocationManager from its provider, registers it with the module and returns that
 * same instance.
 */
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
        // Registration runs on every get(), even when the provider returns one shared instance.
        this.module.registerLocationManager(result);
        ViewUtils.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
