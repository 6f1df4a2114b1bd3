/*
 * Builds a LocaleResolver from Android Resources by calling AppModule.createLocaleResolver on
 * every get(); the Resources come from the provider at call time, not at construction.
 */
package app.injection;

import app.di.AppModule;
import javax.inject.Provider;
import android.content.res.Resources;

import app.core.service.LocaleResolver;
import dagger.internal.Preconditions;


public final class ProvideLocaleResolverFactory implements dagger.internal.Factory {
    public final AppModule module;
    public final Provider<Resources> resourcesProvider;

    public ProvideLocaleResolverFactory(AppModule module, Provider<Resources> resourcesProvider) {
        this.module = module;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public Object get() {
        LocaleResolver localeResolver = module.createLocaleResolver(resourcesProvider.get());
        // A null resolver from the module fails fast here with a NullPointerException instead of
        // being returned.
        Preconditions.checkNotNull(localeResolver, "Cannot return null from a non-@Nullable @Provides method");
        return localeResolver;
    }
}
