package app.map.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.map.speed.contract.IMapOverlayStateProvider;
import app.map.speed.contract.IMapUserActionListener;
import app.search2.ISearchRequester;
import app.util.ViewUtils;

import ui.search.result.panel.SearchResultPanelViewModel;

/**
 * Builds the search result panel view model through the module. All three providers are resolved
 * on every get(), in argument order.
 */
public final class SearchPanelViewModelFactory implements Factory<SearchResultPanelViewModel> {
    public final MapModule module;
    public final Provider<IMapUserActionListener> userActionListener;
    public final Provider<IMapOverlayStateProvider> stateProvider;
    public final Provider<ISearchRequester> searchRequester;

    public SearchPanelViewModelFactory(MapModule module, Provider<IMapUserActionListener> userActionListener,
                                       Provider<IMapOverlayStateProvider> stateProvider,
                                       Provider<ISearchRequester> searchRequester) {
        this.module = module;
        this.userActionListener = userActionListener;
        this.stateProvider = stateProvider;
        this.searchRequester = searchRequester;
    }

    @Override
    public SearchResultPanelViewModel get() {
        // The arguments go to the module in the order user action listener, state provider, search
        // requester.
        SearchResultPanelViewModel viewModel
                = module.provideSearchResultHandler(userActionListener.get(), stateProvider.get(), searchRequester.get());
        ViewUtils.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
        return viewModel;
    }
}
