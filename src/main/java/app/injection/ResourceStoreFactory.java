/*
 * Yields a DrawableFactory built by AppModule.createDrawableFactory from the Resources and
 * ResourceError that get() pulls from providers. Each call invokes the module again. A null result
 * throws a NullPointerException with the @Provides message instead of being returned.
 */
package app.injection;

import app.di.AppModule;
import javax.inject.Provider;
import android.content.res.Resources;

import app.graphics.DrawableFactory;
import app.error.ResourceError;
import dagger.internal.Preconditions;


public final class ResourceStoreFactory implements dagger.internal.Factory {
    public final AppModule module;
    public final Provider<Resources> resourcesProvider;
    public final Provider<ResourceError> resourceErrorProvider;

    public ResourceStoreFactory(AppModule module, Provider<Resources> resourcesProvider, Provider<ResourceError> resourceErrorProvider) {
        super();
        this.module = module;
        this.resourcesProvider = resourcesProvider;
        this.resourceErrorProvider = resourceErrorProvider;
    }

    @Override 
    public Object get() {
         DrawableFactory result = module.createDrawableFactory(resourcesProvider.get(), resourceErrorProvider.get());
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
