/*
 * Declares the AndroidInjector for ExternalShortcutsHandlerActivity together with the nested
 * factory type that produces it.
 */
package app.injection;

import com.welrira.ui.activity.misc.ExternalShortcutsHandlerActivity;

import dagger.android.AndroidInjector;

public interface ExternalShortcutsHandlerMembersInjector extends AndroidInjector<ExternalShortcutsHandlerActivity> {

    public interface Factory extends AndroidInjector.Factory<ExternalShortcutsHandlerActivity> {
    }
}
