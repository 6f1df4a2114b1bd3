/*
 * Dagger factory for SearchResultPanelViewModel. On each get() it fetches a SpeedOverlayProvider,
 * a SpeedOverlayDataSource and a SearchMarker, in that order. It passes them to the module's
 * provideSearchResultHandler, then null-checks and returns the view model.
 */
package app.map.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.map.speed.contract.SpeedOverlayDataSource;
import app.map.speed.contract.SpeedOverlayProvider;
import app.search2.SearchMarker;
import app.util.ViewUtils;

import ui.search.result.panel.SearchResultPanelViewModel;

public final class SearchPanelViewModelFactory implements Factory<SearchResultPanelViewModel> {
    public final MapModule module;
    public final Provider<SpeedOverlayProvider> userActionListener;
    public final Provider<SpeedOverlayDataSource> stateProvider;
    public final Provider<SearchMarker> searchRequester;

    public SearchPanelViewModelFactory(MapModule module, Provider<SpeedOverlayProvider> userActionListener,
                                       Provider<SpeedOverlayDataSource> stateProvider,
                                       Provider<SearchMarker> searchRequester) {
        this.module = module;
        this.userActionListener = userActionListener;
        this.stateProvider = stateProvider;
        this.searchRequester = searchRequester;
    }

    /**
     * No view model is kept here; each call returns whatever the module builds from freshly
     * resolved dependencies.
     */
    @Override
    public SearchResultPanelViewModel get() {
        SearchResultPanelViewModel viewModel
                = module.provideSearchResultHandler(userActionListener.get(), stateProvider.get(), searchRequester.get());
        ViewUtils.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
        return viewModel;
    }
}
