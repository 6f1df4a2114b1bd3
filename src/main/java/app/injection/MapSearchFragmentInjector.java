package app.injection;

import app.map.search.MapSearchFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for MapSearchFragment; its MapSearchFragmentInjectorBuilder makes one injector per instance.
 */
public interface MapSearchFragmentInjector extends AndroidInjector<MapSearchFragment> {

    public interface MapSearchFragmentInjectorBuilder extends AndroidInjector.Factory<MapSearchFragment> {
    }
}
