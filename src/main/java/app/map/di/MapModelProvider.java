/*
 * Dagger injector for MapCbConfirmationFragment, with a nested factory interface that creates such
 * injectors.
 */
package app.map.di;

import app.map.mvvm.MapCbConfirmationFragment;
import dagger.android.AndroidInjector;

public interface MapModelProvider extends AndroidInjector<MapCbConfirmationFragment> {

    interface MapModelProviderFactory extends AndroidInjector.Factory<MapCbConfirmationFragment> {
    }
}
