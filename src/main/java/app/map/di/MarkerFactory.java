/*
 * Dagger factory that builds a SpeedOverlayPresenter by passing the SpeedOverlayListener from its
 * provider to MapModule.provideMapZoomController.
 */
package app.map.di;

import app.map.speed.contract.SpeedOverlayListener;
import app.map.speed.contract.SpeedOverlayPresenter;
import app.util.ViewUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkerFactory implements Factory {
    public final MapModule module;

    public final Provider<SpeedOverlayListener> speedOverlayListener;

    public MarkerFactory(MapModule module, Provider<SpeedOverlayListener> speedOverlayListener) {
        this.module = module;
        this.speedOverlayListener = speedOverlayListener;
    }

    @Override
    public Object get() {
        // The listener is fetched from its provider on each get() call, and the module's result,
        // not the listener, is returned after the null check.
        SpeedOverlayPresenter presenter = this.module.provideMapZoomController(this.speedOverlayListener.get());
        ViewUtils.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
