/*
 * Injector type for SettingsRestoreDefaultActivity; its nested factory's create takes that
 * activity and returns an injector bound to it.
 */
package app.injection;

import com.welrira.ui.activity.menus.settings.SettingsRestoreDefaultActivity;

import dagger.android.AndroidInjector;

public interface SettingsRestoreDefaultActivityInjector
    extends AndroidInjector<SettingsRestoreDefaultActivity> {
  interface SettingsRestoreDefaultActivityInjectorBuilder
      extends AndroidInjector.Factory<SettingsRestoreDefaultActivity> {}
}
