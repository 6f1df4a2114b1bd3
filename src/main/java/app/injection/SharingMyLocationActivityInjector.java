/*
 * Injector type for SharingMyLocationActivity; its nested factory's create takes the activity and
 * returns this injector for it.
 */
package app.injection;

import com.welrira.ui.activity.menus.settings.SharingMyLocationActivity;

import dagger.android.AndroidInjector;

public interface SharingMyLocationActivityInjector
    extends AndroidInjector<SharingMyLocationActivity> {
  interface SharingMyLocationActivityInjectorBuilder
      extends AndroidInjector.Factory<SharingMyLocationActivity> {}
}
