package app.injection;

import com.welrira.ui.activity.misc.ExternalShortcutsHandlerActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for ExternalShortcutsHandlerActivity; its Builder and Factory make one injector per instance.
 */
public interface ExternalShortcutsHandlerActivitySubcomponent extends AndroidInjector<ExternalShortcutsHandlerActivity> {

    public interface Builder extends AndroidInjector.Factory<ExternalShortcutsHandlerActivity> {
    }

    public interface Factory extends AndroidInjector.Factory<ExternalShortcutsHandlerActivity> {
    }
}
