/*
 * Injector type for ArActivity; its nested factory's create takes the activity and returns this
 * injector.
 */
package app.injection;

import app.ar.ui.ArActivity;

import dagger.android.AndroidInjector;

public interface ArActivityInjector extends AndroidInjector<ArActivity> {
  interface ArActivityInjectorBuilder extends AndroidInjector.Factory<ArActivity> {}
}
