/*
 * Declares a Dagger Android injector for MapFragment, with a per-instance nested factory.
 */
package app.map.di;

import app.map.mvvm.MapFragment;

import dagger.android.AndroidInjector;

public interface RouteSubcomponent extends AndroidInjector<MapFragment> {

    public interface RouteSubcomponentBuilder extends AndroidInjector.Factory<MapFragment> {
    }
}
