/*
 * Declares a Dagger Android injector for MapOptionPanelFragment; its nested factory builds that
 * injector from a fragment instance.
 */
package app.map.di;

import ui.mapoptionpanel.MapOptionPanelFragment;

import dagger.android.AndroidInjector;

public interface BaseDialogFragment extends AndroidInjector<MapOptionPanelFragment> {

    public interface BaseDialogFragmentBuilder extends AndroidInjector.Factory<MapOptionPanelFragment> {
    }
}
