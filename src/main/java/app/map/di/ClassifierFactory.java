/*
 * Dagger factory that supplies the MapActivityController from its provider after passing it to
 * MapModule.provideMapSystemActionListener, then checks it for null.
 */
package app.map.di;

import app.map.mvvm.MapActivityController;
import app.util.ViewUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClassifierFactory implements Factory {
    public final MapModule module;

    public final Provider<MapActivityController> mapActivityController;

    public ClassifierFactory(MapModule module, Provider<MapActivityController> mapActivityController) {
        this.module = module;
        this.mapActivityController = mapActivityController;
    }

    @Override
    public Object get() {
        MapActivityController controller = this.mapActivityController.get();
        // Any return value from the module is discarded; the module can only observe or register
        // the controller, not substitute another object.
        this.module.provideMapSystemActionListener(controller);
        // The check follows the module call, so a null controller is seen by the module before
        // this check.
        ViewUtils.checkNotNull(controller, "Cannot return null from a non-@Nullable @Provides method");
        return controller;
    }
}
