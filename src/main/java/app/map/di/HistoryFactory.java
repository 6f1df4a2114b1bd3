/*
 * Dagger factory that takes a MapZoomable from its provider, passes it to the module's
 * provideMapInterface, and returns that same instance after a null check.
 */
package app.map.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.map.mvvm.MapZoomable;
import app.util.ViewUtils;

public final class HistoryFactory implements Factory<MapZoomable> {
    public final MapModule module;
    public final Provider<MapZoomable> mapZoomable;

    public HistoryFactory(MapModule module, Provider<MapZoomable> mapZoomable) {
        this.module = module;
        this.mapZoomable = mapZoomable;
    }

    @Override
    public MapZoomable get() {
        MapModule module = this.module;
        MapZoomable instance = this.mapZoomable.get();
        // The value returned below is the upstream instance, not the result of this module call.
        module.provideMapInterface(instance);
        ViewUtils.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
