/*
 * Dagger factory that builds a SpeedLimitSource by handing DefaultPreferences and a
 * SpeedingInfoSupplier of Area to MapModule.provideBrowsingSpeedingInfo, then checks the result
 * for null.
 */
package app.map.di;

import app.location.speeding.SpeedingInfoSupplier;
import app.map.speed.contract.SpeedLimitSource;
import app.preferences.DefaultPreferences;
import g.a.tf.model.Area;
import app.util.ViewUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RouteGuidanceFactory implements Factory {
    public final MapModule module;

    public final Provider<DefaultPreferences> defaultPreferences;
    /**
     * The supplier is typed to Area, so only a supplier parameterised with Area can be bound here.
     */
    public final Provider<SpeedingInfoSupplier<Area>> speedingInfoSupplier;

    public RouteGuidanceFactory(MapModule module, Provider<DefaultPreferences> defaultPreferences, Provider<SpeedingInfoSupplier<Area>> speedingInfoSupplier) {
        this.module = module;

        this.defaultPreferences = defaultPreferences;
        this.speedingInfoSupplier = speedingInfoSupplier;
    }

    @Override
    public Object get() {
        // Preferences are read before the supplier; both come fresh from their providers on each
        // call.
        SpeedLimitSource source = this.module.provideBrowsingSpeedingInfo(this.defaultPreferences.get(), this.speedingInfoSupplier.get());
        ViewUtils.checkNotNull(source, "Cannot return null from a non-@Nullable @Provides method");
        return source;
    }
}
