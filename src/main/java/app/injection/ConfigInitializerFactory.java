/*
 * Takes the UserLocationsManagerDelegate from its provider, passes it to
 * AppModule.registerUserLocationsManager and returns that same instance, so every injection of it
 * repeats the registration.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.data.UserLocationsManagerDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigInitializerFactory implements Factory {
    public final AppModule module;
    public final Provider<UserLocationsManagerDelegate> configProvider;

    public ConfigInitializerFactory(AppModule module, Provider<UserLocationsManagerDelegate> provider) {
        this.module = module;
        this.configProvider = provider;
    }

    @Override
    public Object get() {
        UserLocationsManagerDelegate result = this.configProvider.get();
        // Registration comes before the null check, so the module is called even when the provider
        // yields null.
        this.module.registerUserLocationsManager(result);
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
