/*
 * Injector type for SettingsMapPoisActivity; its nested factory's create receives the activity and
 * returns this injector.
 */
package app.injection;

import com.welrira.ui.activity.menus.settings.SettingsMapPoisActivity;

import dagger.android.AndroidInjector;

public interface SettingsMapPoisActivityInjector extends AndroidInjector<SettingsMapPoisActivity> {
  interface SettingsMapPoisActivityInjectorBuilder
      extends AndroidInjector.Factory<SettingsMapPoisActivity> {}
}
