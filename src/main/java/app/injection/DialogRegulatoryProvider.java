/*
 * Dagger Android injector type for DialogRegulatoryActivity plus a factory that creates it per
 * activity.
 */
package app.injection;

import com.welrira.ui.activity.core.DialogRegulatoryActivity;

public interface DialogRegulatoryProvider extends dagger.android.AndroidInjector<DialogRegulatoryActivity> {
    interface DialogRegulatoryProviderSlot extends dagger.android.AndroidInjector.Factory<DialogRegulatoryActivity> {}
}
