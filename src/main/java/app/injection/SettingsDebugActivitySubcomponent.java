package app.injection;

import com.welrira.ui.activity.menus.settings.SettingsDebugActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for SettingsDebugActivity; its Builder and Factory make one injector per instance.
 */
public interface SettingsDebugActivitySubcomponent extends AndroidInjector<SettingsDebugActivity> {

    public interface Builder extends AndroidInjector.Factory<SettingsDebugActivity> {
    }

    public interface Factory extends AndroidInjector.Factory<SettingsDebugActivity> {
    }
}
