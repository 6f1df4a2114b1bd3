package app.injection;

import com.welrira.ui.activity.menus.settings.SettingsDialogLauncherActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for SettingsDialogLauncherActivity; its Builder and Factory make one injector per instance.
 */
public interface SettingsDialogLauncherActivitySubcomponent extends AndroidInjector<SettingsDialogLauncherActivity> {

    public interface Builder extends AndroidInjector.Factory<SettingsDialogLauncherActivity> {
    }

    public interface Factory extends AndroidInjector.Factory<SettingsDialogLauncherActivity> {
    }
}
