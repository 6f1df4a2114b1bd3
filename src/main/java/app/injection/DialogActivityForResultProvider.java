/*
 * Dagger Android injector for DialogActivityForResult, with a nested factory type whose create
 * method returns that injector.
 */
package app.injection;

import com.welrira.ui.activity.dialogs.DialogActivityForResult;

public interface DialogActivityForResultProvider extends dagger.android.AndroidInjector<DialogActivityForResult> {
    interface DialogActivityForResultProviderSlot extends dagger.android.AndroidInjector.Factory<DialogActivityForResult> {}
}
