package app.injection;

import com.welrira.ui.activity.menus.settings.CallForHelpActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for CallForHelpActivity; its Builder and Factory make one injector per instance.
 */
public interface CallForHelpActivitySubcomponent extends AndroidInjector<CallForHelpActivity> {

    public interface Builder extends AndroidInjector.Factory<CallForHelpActivity> {
    }

    public interface Factory extends AndroidInjector.Factory<CallForHelpActivity> {
    }
}
