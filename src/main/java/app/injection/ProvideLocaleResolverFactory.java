package app.injection;

import android.content.res.Resources;

import app.core.service.LocaleResolver;
import app.injection.util.Preconditions;

import r.a.a;

/**
 * Built from Resources alone; each get() reads the resources provider again and asks the module
 * for a resolver.
 */
public final class ProvideLocaleResolverFactory implements p.c.c {
    public final AppModule module;
    public final a<Resources> resourcesProvider;

    public ProvideLocaleResolverFactory(AppModule module, a<Resources> resourcesProvider) {
        this.module = module;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public Object get() {
        LocaleResolver localeResolver = module.createLocaleResolver(resourcesProvider.get());
        Preconditions.checkNotNull(localeResolver, "Cannot return null from a non-@Nullable @Provides method");
        return localeResolver;
    }
}
