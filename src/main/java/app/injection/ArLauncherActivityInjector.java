/*
 * Injector type for ArLauncherActivity; its nested factory's create takes the activity and returns
 * this injector.
 */
package app.injection;

import app.ar.ui.ArLauncherActivity;

import dagger.android.AndroidInjector;

public interface ArLauncherActivityInjector extends AndroidInjector<ArLauncherActivity> {
  interface ArLauncherActivityInjectorBuilder extends AndroidInjector.Factory<ArLauncherActivity> {}
}
