/*
 * Injector type for NewAccountEmailActivity; its nested factory's create takes the activity and
 * returns this injector.
 */
package app.injection;

import app.registration.wizard.NewAccountEmailActivity;

import dagger.android.AndroidInjector;

public interface NewAccountEmailActivityInjector extends AndroidInjector<NewAccountEmailActivity> {
  interface NewAccountEmailActivityInjectorBuilder extends AndroidInjector.Factory<NewAccountEmailActivity> {}
}
