/*
 * Dagger Android injector for ProposeRegistrationDialog, with a nested factory Builder that
 * creates it.
 */
package app.registration;

import app.registration2.ProposeRegistrationDialog;
import dagger.android.AndroidInjector;

public interface ProposeRegistrationDialogSubcomponent extends AndroidInjector<ProposeRegistrationDialog> {
    interface Builder extends AndroidInjector.Factory<ProposeRegistrationDialog> {}
}
