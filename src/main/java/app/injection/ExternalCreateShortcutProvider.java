/*
 * Pairs a Dagger Android injector for ExternalCreateShortcutActivity with a nested factory
 * interface; neither adds members of its own.
 */
package app.injection;

import com.welrira.ui.activity.misc.ExternalCreateShortcutActivity;

public interface ExternalCreateShortcutProvider extends dagger.android.AndroidInjector<ExternalCreateShortcutActivity> {
    interface ExternalCreateShortcutProviderSlot extends dagger.android.AndroidInjector.Factory<ExternalCreateShortcutActivity> {}
}
