/*
 * Injector type for SettingsDialogLauncherActivity; its nested factory's create takes that
 * activity and returns an injector bound to it.
 */
package app.injection;

import com.welrira.ui.activity.menus.settings.SettingsDialogLauncherActivity;

import dagger.android.AndroidInjector;

public interface SettingsDialogLauncherActivityInjector
    extends AndroidInjector<SettingsDialogLauncherActivity> {
  interface SettingsDialogLauncherActivityInjectorBuilder
      extends AndroidInjector.Factory<SettingsDialogLauncherActivity> {}
}
