/*
 * Takes the UserTracker from its provider, registers it through AppModule.registerUserTracker, and
 * returns the same instance it registered.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.map.di.UserTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListenerInitializerFactory implements Factory {
    public final AppModule module;
    public final Provider<UserTracker> listenerProvider;

    public ListenerInitializerFactory(AppModule module, Provider<UserTracker> provider) {
        this.module = module;
        this.listenerProvider = provider;
    }

    @Override
    public Object get() {
        UserTracker result = this.listenerProvider.get();
        // The module sees the tracker before the null check runs, so a null from the provider is
        // registered before the exception.
        this.module.registerUserTracker(result);
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
