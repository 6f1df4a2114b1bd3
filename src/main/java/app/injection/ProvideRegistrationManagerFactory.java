/*
 * Builds a RegistrationManager by passing the Context from its provider to
 * AppModule.provideRegistrationManager. The Context is fetched on each get, and nothing is cached.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import app.core.service.RegistrationManager;


public final class ProvideRegistrationManagerFactory implements Factory<RegistrationManager> {
    public final Provider<Context> contextProvider;
    public final AppModule module;

    public ProvideRegistrationManagerFactory(AppModule appModule, Provider<Context> contextProvider) {
        this.module = appModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public RegistrationManager get() {
        RegistrationManager manager = this.module.provideRegistrationManager(this.contextProvider.get());
        // A null manager from the module fails here with a NullPointerException instead of being
        // injected.
        Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
        return manager;
    }
}
