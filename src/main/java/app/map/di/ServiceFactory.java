/*
 * Dagger factory for LocationHolder with no providers. get() asks the module's
 * createPlaceDetailsLocationTrigger for an instance and null-checks it, caching nothing between
 * calls.
 */
package app.map.di;

import dagger.internal.Factory;

import app.placedetails.LocationHolder;
import app.util.ViewUtils;

public final class ServiceFactory implements Factory<LocationHolder> {
    public final MapModule module;

    public ServiceFactory(MapModule module) {
        this.module = module;
    }

    @Override
    public LocationHolder get() {
        LocationHolder instance = module.createPlaceDetailsLocationTrigger();
        ViewUtils.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
