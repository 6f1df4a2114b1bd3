/*
 * Dagger factory that supplies the LocationHolder from its provider after handing it to
 * MapModule.provideSelectedPlaceStateHandler.
 */
package app.map.di;

import app.placedetails.LocationHolder;
import app.util.ViewUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CameraFactory implements Factory {
    public final MapModule module;

    public final Provider<LocationHolder> location;

    public CameraFactory(MapModule module, Provider<LocationHolder> location) {
        this.module = module;
        this.location = location;
    }

    @Override
    public Object get() {
        LocationHolder holder = this.location.get();
        // The module call's return value is ignored, so the returned object is always the holder
        // from the provider.
        this.module.provideSelectedPlaceStateHandler(holder);
        // The null check runs after the module call, so a null holder reaches the module first.
        ViewUtils.checkNotNull(holder, "Cannot return null from a non-@Nullable @Provides method");
        return holder;
    }
}
