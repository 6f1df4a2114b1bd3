package app.injection;

import com.welrira.ui.activity.misc.ShortcutsHandlerActivity;

import dagger.android.AndroidInjector;

/**
 * Member injector for ShortcutsHandlerActivity; Builder is its AndroidInjector.Factory.
 */
public interface ShortcutsHandlerActivitySubcomponent extends AndroidInjector<ShortcutsHandlerActivity> {

    interface Builder extends AndroidInjector.Factory<ShortcutsHandlerActivity> {
    }
}
