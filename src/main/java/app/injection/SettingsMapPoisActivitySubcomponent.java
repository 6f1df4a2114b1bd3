package app.injection;

import com.welrira.ui.activity.menus.settings.SettingsMapPoisActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for SettingsMapPoisActivity; its Builder and Factory make one injector per instance.
 */
public interface SettingsMapPoisActivitySubcomponent extends AndroidInjector<SettingsMapPoisActivity> {

    public interface Builder extends AndroidInjector.Factory<SettingsMapPoisActivity> {
    }

    public interface Factory extends AndroidInjector.Factory<SettingsMapPoisActivity> {
    }
}
