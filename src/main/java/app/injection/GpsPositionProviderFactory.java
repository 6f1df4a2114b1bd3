/*
 * Supplies the GpsPositionProvider from its provider, first registering it with
 * AppModule.registerGpsPositionProvider, and returns that same instance.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.core.service.GpsPositionProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GpsPositionProviderFactory implements Factory {
    public final AppModule module;
    public final Provider<GpsPositionProvider> gpsPositionProvider;

    public GpsPositionProviderFactory(AppModule module, Provider<GpsPositionProvider> gpsPositionProvider) {
        this.module = module;
        this.gpsPositionProvider = gpsPositionProvider;
    }

    @Override
    public Object get() {
        AppModule appModule = this.module;
        // Fetched on every get(). Registration happens before the null check, so the module
        // receives the value even when it is null.
        GpsPositionProvider instance = this.gpsPositionProvider.get();
        appModule.registerGpsPositionProvider(instance);
        Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
