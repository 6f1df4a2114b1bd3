/*
 * Exposes the Application as the Context binding, registering it with AppModule each time it is
 * provided.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import android.content.Context;

import com.welrira.Application;


import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextProvider implements Factory {
    public final Provider<Application> applicationProvider;
    public final AppModule module;

    public ContextProvider(AppModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Static, so it can run without a factory instance; get() feeds it the application from
     * applicationProvider.
     */
    public static Context provideContext(AppModule module, Application application) {
        module.registerApplication(application);
        // The application is registered before the null check, so the module receives it even if
        // it is null; the same object is returned, typed as Context.
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }

    @Override
    public Object get() {
        return provideContext(this.module, this.applicationProvider.get());
    }
}
