/*
 * Dagger factory that builds a SpeedOverlayHost by passing the SpeedOverlayLayout from its
 * provider to MapModule.provideMapStateResolver and checking the result for null.
 */
package app.map.di;

import app.map.speed.contract.SpeedOverlayHost;
import app.map.speed.contract.SpeedOverlayLayout;
import app.util.ViewUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlertFactory implements Factory {
    public final MapModule module;

    public final Provider<SpeedOverlayLayout> speedOverlayLayout;

    public AlertFactory(MapModule module, Provider<SpeedOverlayLayout> speedOverlayLayout) {
        this.module = module;
        this.speedOverlayLayout = speedOverlayLayout;
    }

    @Override
    public Object get() {
        // The layout provider is asked once per get() call, so whether the layout is shared
        // depends on that provider's scoping.
        SpeedOverlayHost host = this.module.provideMapStateResolver(this.speedOverlayLayout.get());
        ViewUtils.checkNotNull(host, "Cannot return null from a non-@Nullable @Provides method");
        return host;
    }
}
