package app.injection;

import com.welrira.ui.activity.misc.ExternalCreateShortcutActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for ExternalCreateShortcutActivity; its Builder and Factory make one injector per instance.
 */
public interface ExternalCreateShortcutActivitySubcomponent extends AndroidInjector<ExternalCreateShortcutActivity> {

    public interface Builder extends AndroidInjector.Factory<ExternalCreateShortcutActivity> {
    }

    public interface Factory extends AndroidInjector.Factory<ExternalCreateShortcutActivity> {
    }
}
