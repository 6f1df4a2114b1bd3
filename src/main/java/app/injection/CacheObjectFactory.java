/*
 * Supplies the TravelInfoCacheDelegate that AppModule.createTravelInfoCacheDelegate returns,
 * calling the module again on every get() with no caching here.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.travelinfo.cache.TravelInfoCacheDelegate;

import dagger.internal.Factory;

public final class CacheObjectFactory implements Factory {
    public final AppModule module;

    public CacheObjectFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        TravelInfoCacheDelegate result = this.module.createTravelInfoCacheDelegate();
        // A null from the module stops here with NullPointerException instead of reaching an
        // injection site.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
