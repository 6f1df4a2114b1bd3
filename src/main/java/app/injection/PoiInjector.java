/*
 * Dagger-android members injector for LocationsActivity, with a nested factory.
 */
package app.injection;

import app.debug.locations.LocationsActivity;

import dagger.android.AndroidInjector;

/**
 * @see LocationsActivity
 */
public interface PoiInjector extends AndroidInjector<LocationsActivity> {
    /**
     * Factory that creates the injector for one LocationsActivity.
     */
    interface PoiInjectorBuilder extends AndroidInjector.Factory<LocationsActivity> {}
}
