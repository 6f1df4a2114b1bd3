package app.injection;

import com.welrira.ui.activity.menus.settings.SettingsRestoreDefaultActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for SettingsRestoreDefaultActivity; its Factory makes one injector per instance.
 */
public interface SettingsRestoreDefaultActivitySubcomponent extends AndroidInjector<SettingsRestoreDefaultActivity> {

    public interface Factory extends AndroidInjector.Factory<SettingsRestoreDefaultActivity> {
    }
}
