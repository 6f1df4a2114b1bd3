package app.injection;

import app.map.mvvm.MapFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for MapFragment; its Factory makes one injector per instance.
 */
public interface MapFragmentInjector extends AndroidInjector<MapFragment> {

    public interface Factory extends AndroidInjector.Factory<MapFragment> {
    }
}
