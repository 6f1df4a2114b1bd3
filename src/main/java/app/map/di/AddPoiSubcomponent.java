/*
 * Declares a Dagger Android injector for SearchResultPanelFragment; its nested factory builds that
 * injector from a fragment instance.
 */
package app.map.di;

import ui.search.result.panel.SearchResultPanelFragment;

import dagger.android.AndroidInjector;

public interface AddPoiSubcomponent extends AndroidInjector<SearchResultPanelFragment> {

    public interface AddPoiSubcomponentBuilder extends AndroidInjector.Factory<SearchResultPanelFragment> {
    }
}
