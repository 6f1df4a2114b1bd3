package app.injection;

import android.content.res.Resources;

import app.graphics.DrawableFactory;
import app.error.ResourceError;
import app.util.NullChecks;

import r.a.a;

/**
 * Yields a DrawableFactory, not a store. It is built from Resources and the ResourceError handler.
 */
public final class ResourceStoreFactory implements p.c.c {
    public final AppModule module;
    public final a<Resources> resourcesProvider;
    public final a<ResourceError> resourceErrorProvider;

    public ResourceStoreFactory(AppModule module, a<Resources> resourcesProvider, a<ResourceError> resourceErrorProvider) {
        super();
        this.module = module;
        this.resourcesProvider = resourcesProvider;
        this.resourceErrorProvider = resourceErrorProvider;
    }

    @Override 
    public Object get() {
         // Resources are fetched before the error handler.
         DrawableFactory result = module.createDrawableFactory(resourcesProvider.get(), resourceErrorProvider.get());
        NullChecks.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
