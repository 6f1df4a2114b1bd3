/*
 * Supplies the IDelegatingNearbyCarParkCache that AppModule.createNearbyCarParkCache returns,
 * asking the module again on each get().
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.cache.nearbycarparks.IDelegatingNearbyCarParkCache;

import dagger.internal.Factory;

public final class DeviceInfoFactory implements Factory {
    public final AppModule module;

    public DeviceInfoFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        IDelegatingNearbyCarParkCache result = this.module.createNearbyCarParkCache();
        // A null result throws NullPointerException here, so consumers never receive a null cache.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
