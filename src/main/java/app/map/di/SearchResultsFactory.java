/*
 * Dagger factory for MapCbMenuViewModel. Each get() resolves a SpeedOverlayProvider, a
 * SpeedOverlayDataSource and a DataSource, left to right, and passes them to the module's
 * provideMapTracker. The result is null-checked and returned, and nothing is cached between calls.
 */
package app.map.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.data.DataSource;
import app.map.mvvm.MapCbMenuViewModel;
import app.map.speed.contract.SpeedOverlayDataSource;
import app.map.speed.contract.SpeedOverlayProvider;
import app.util.ViewUtils;

public final class SearchResultsFactory implements Factory<MapCbMenuViewModel> {
    public final MapModule module;
    public final Provider<SpeedOverlayProvider> userActionListener;
    public final Provider<SpeedOverlayDataSource> stateProvider;
    public final Provider<DataSource> dataSource;

    public SearchResultsFactory(MapModule module, Provider<SpeedOverlayProvider> userActionListener,
                                Provider<SpeedOverlayDataSource> stateProvider,
                                Provider<DataSource> dataSource) {
        this.module = module;
        this.userActionListener = userActionListener;
        this.stateProvider = stateProvider;
        this.dataSource = dataSource;
    }

    @Override
    public MapCbMenuViewModel get() {
        // If any provider throws, the later ones are not resolved and provideMapTracker is not
        // called.
        MapCbMenuViewModel instance = module.provideMapTracker(userActionListener.get(),
                stateProvider.get(),
                dataSource.get());
        ViewUtils.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

}
