/*
 * Declares a Dagger Android injector for MapCbMenuFragment; its nested factory builds that
 * injector per instance.
 */
package app.map.di;

import app.map.mvvm.MapCbMenuFragment;

import dagger.android.AndroidInjector;

public interface PoiSubcomponent extends AndroidInjector<MapCbMenuFragment> {

    public interface PoiSubcomponentBuilder extends AndroidInjector.Factory<MapCbMenuFragment> {
    }
}
