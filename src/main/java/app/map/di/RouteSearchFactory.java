/*
 * Dagger factory that builds a SearchViewModel by passing a SpeedOverlayProvider and a
 * SpeedOverlayDataSource to MapModule.provideMapOverlayController and checking the result for
 * null.
 */
package app.map.di;

import app.map.speed.contract.SpeedOverlayDataSource;
import app.map.speed.contract.SpeedOverlayProvider;
import app.map.speed.data.SearchViewModel;
import app.util.ViewUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RouteSearchFactory implements Factory {
    public final MapModule module;

    public final Provider<SpeedOverlayProvider> speedOverlayProvider;
    public final Provider<SpeedOverlayDataSource> speedOverlayDataSource;

    public RouteSearchFactory(MapModule module, Provider<SpeedOverlayProvider> speedOverlayProvider, Provider<SpeedOverlayDataSource> speedOverlayDataSource) {
        this.module = module;

        this.speedOverlayProvider = speedOverlayProvider;
        this.speedOverlayDataSource = speedOverlayDataSource;
    }

    @Override
    public Object get() {
        // The two providers are read left to right on each get() call, and the module's new
        // object, not either input, is returned.
        SearchViewModel viewModel = this.module.provideMapOverlayController(this.speedOverlayProvider.get(), this.speedOverlayDataSource.get());
        // Rejects a null view model, matching the non-@Nullable contract named in the message.
        ViewUtils.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
        return viewModel;
    }
}
