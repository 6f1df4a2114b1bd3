/*
 * Dagger factory for SpeedOverlayLayout that needs no providers: each get() calls the module's
 * provideStateChangeGeneralHandler and null-checks the result before returning it.
 */
package app.map.di;

import dagger.internal.Factory;

import app.map.speed.contract.SpeedOverlayLayout;
import app.util.ViewUtils;

public final class PreferencesFactory implements Factory<SpeedOverlayLayout> {
    public final MapModule module;

    public PreferencesFactory(MapModule module) {
        this.module = module;
    }

    @Override
    public SpeedOverlayLayout get() {
        SpeedOverlayLayout instance = module.provideStateChangeGeneralHandler();
        ViewUtils.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
