package app.injection.ui.screens.map;

import app.map.mvvm.SpeedometerFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for SpeedometerFragment; its Factory makes one injector per instance.
 */
public interface SpeedometerFragmentInjector extends AndroidInjector<SpeedometerFragment> {

    public interface Factory extends AndroidInjector.Factory<SpeedometerFragment> {
    }
}
