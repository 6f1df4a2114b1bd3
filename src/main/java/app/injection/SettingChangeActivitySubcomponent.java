package app.injection;

import com.welrira.ui.activity.core.SettingChangeActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for SettingChangeActivity; its Builder and Factory make one injector per instance.
 */
public interface SettingChangeActivitySubcomponent extends AndroidInjector<SettingChangeActivity> {

    public interface Builder extends AndroidInjector.Factory<SettingChangeActivity> {
    }

    public interface Factory extends AndroidInjector.Factory<SettingChangeActivity> {
    }
}
