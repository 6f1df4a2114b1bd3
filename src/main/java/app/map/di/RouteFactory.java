/*
 * Dagger factory that builds a MapOverlayViewModel from five speed-overlay and location
 * dependencies through MapModule.provideMapSystemController. Each get() call resolves all five
 * providers, passes them in a fixed order, and checks the module's result for null before
 * returning it.
 */
package app.map.di;

import app.gps.CurrentLocationSupplier;
import app.map.mvvm.MapOverlayViewModel;
import app.map.speed.contract.SpeedLimitSource;
import app.map.speed.contract.SpeedOverlayCallback;
import app.map.speed.contract.SpeedOverlayDataSource;
import app.map.speed.contract.SpeedOverlayProvider;
import app.util.ViewUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RouteFactory implements Factory {
    public final MapModule module;

    /**
     * All five providers stay unresolved until get(), so building the factory does not create any
     * of these dependencies.
     */
    public final Provider<SpeedOverlayProvider> speedOverlayProvider;
    public final Provider<SpeedOverlayCallback> speedOverlayCallback;
    public final Provider<SpeedOverlayDataSource> speedOverlayDataSource;
    public final Provider<SpeedLimitSource> speedLimitSource;
    public final Provider<CurrentLocationSupplier> currentLocationSupplier;

    public RouteFactory(MapModule module, Provider<SpeedOverlayProvider> speedOverlayProvider, Provider<SpeedOverlayCallback> speedOverlayCallback, Provider<SpeedOverlayDataSource> speedOverlayDataSource, Provider<SpeedLimitSource> speedLimitSource, Provider<CurrentLocationSupplier> currentLocationSupplier) {
        this.module = module;

        this.speedOverlayProvider = speedOverlayProvider;
        this.speedOverlayCallback = speedOverlayCallback;
        this.speedOverlayDataSource = speedOverlayDataSource;
        this.speedLimitSource = speedLimitSource;
        this.currentLocationSupplier = currentLocationSupplier;
    }

    @Override
    public Object get() {
        // Arguments are passed as SpeedOverlayProvider, SpeedOverlayCallback,
        // SpeedOverlayDataSource, SpeedLimitSource, CurrentLocationSupplier; the providers are
        // read left to right, so their creation order follows this sequence.
        MapOverlayViewModel viewModel = this.module.provideMapSystemController(this.speedOverlayProvider.get(), this.speedOverlayCallback.get(), this.speedOverlayDataSource.get(), this.speedLimitSource.get(), this.currentLocationSupplier.get());
        // A null view model from the module is rejected here, matching the non-@Nullable contract
        // named in the message.
        ViewUtils.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
        return viewModel;
    }
}
