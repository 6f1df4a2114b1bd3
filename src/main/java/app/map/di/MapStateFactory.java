/*
 * Dagger factory that takes a MapActivityController from its provider, passes it to the module's
 * provideMapActivityController, and returns that same instance after a null check.
 */
package app.map.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.map.mvvm.MapActivityController;
import app.util.ViewUtils;

public final class MapStateFactory implements Factory<MapActivityController> {
    public final MapModule module;
    public final Provider<MapActivityController> mapActivityController;

    public MapStateFactory(MapModule module,
                           Provider<MapActivityController> mapActivityController) {
        this.module = module;
        this.mapActivityController = mapActivityController;
    }

    @Override
    public MapActivityController get() {
        MapModule module = this.module;
        MapActivityController value = this.mapActivityController.get();
        // The object returned is the upstream controller; whatever this module call yields is not
        // used here.
        module.provideMapActivityController(value);
        ViewUtils.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }
}
