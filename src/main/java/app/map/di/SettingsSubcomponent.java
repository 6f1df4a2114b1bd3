/*
 * Declares a Dagger Android injector for SearchPanelFragment, with a per-instance nested factory.
 */
package app.map.di;

import dagger.android.AndroidInjector;

public interface SettingsSubcomponent extends AndroidInjector<SearchPanelFragment> {

    public interface SettingsSubcomponentBuilder extends AndroidInjector.Factory<SearchPanelFragment> {
    }
}
