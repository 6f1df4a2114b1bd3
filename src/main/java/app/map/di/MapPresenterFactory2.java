/*
 * Dagger factory that builds a MapOptionPanelViewModel by pulling five dependencies from their
 * providers and handing them to MapModule.provideMapLocationController. Each get() call reads
 * every provider once, calls the module, and checks that the result is not null before returning
 * it.
 */
package app.map.di;

import android.content.Context;

import app.gps.CurrentLocationSupplier;
import app.map.speed.contract.SpeedOverlayDataSource;
import app.map.speed.contract.SpeedOverlayProvider;
import app.map.tiles.request.RouteStoreListener;
import app.util.ViewUtils;
import ui.mapoptionpanel.MapOptionPanelViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapPresenterFactory2 implements Factory {
    public final MapModule module;

    /**
     * The providers are held unresolved, so each dependency is fetched only inside get(), not when
     * the factory is built.
     */
    public final Provider<Context> contextProvider;
    public final Provider<SpeedOverlayProvider> poiProvider;
    public final Provider<SpeedOverlayDataSource> settingsProvider;
    public final Provider<RouteStoreListener> stateProvider;
    public final Provider<CurrentLocationSupplier> trafficProvider;

    public MapPresenterFactory2(MapModule module, Provider<Context> contextProvider, Provider<SpeedOverlayProvider> poiProvider, Provider<SpeedOverlayDataSource> settingsProvider, Provider<RouteStoreListener> stateProvider, Provider<CurrentLocationSupplier> trafficProvider) {
        this.module = module;

        this.contextProvider = contextProvider;
        this.poiProvider = poiProvider;
        this.settingsProvider = settingsProvider;
        this.stateProvider = stateProvider;
        this.trafficProvider = trafficProvider;
    }

    @Override
    public Object get() {
        // Arguments go in this fixed sequence: Context, SpeedOverlayProvider,
        // SpeedOverlayDataSource, RouteStoreListener, CurrentLocationSupplier; providers are read
        // left to right before the module runs.
        MapOptionPanelViewModel viewModel = this.module.provideMapLocationController(this.contextProvider.get(), this.poiProvider.get(), this.settingsProvider.get(), this.stateProvider.get(), this.trafficProvider.get());
        // Rejects a null view model from the module, matching the non-@Nullable contract named in
        // the message.
        ViewUtils.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
        return viewModel;
    }
}
