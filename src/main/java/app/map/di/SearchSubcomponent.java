/*
 * Declares a Dagger Android injector for MapMessageFragment; its nested factory builds that
 * injector per instance.
 */
package app.map.di;

import app.map.mvvm.MapMessageFragment;

import dagger.android.AndroidInjector;

public interface SearchSubcomponent extends AndroidInjector<MapMessageFragment> {

    public interface SearchSubcomponentBuilder extends AndroidInjector.Factory<MapMessageFragment> {
    }
}
