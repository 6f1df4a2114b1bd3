/*
 * Dagger Android injector for PermissionExplanationDialog, with a nested factory Builder that
 * creates it.
 */
package app.registration;

import app.registration2.PermissionExplanationDialog;
import dagger.android.AndroidInjector;

public interface PermissionExplanationDialogSubcomponent extends AndroidInjector<PermissionExplanationDialog> {
    interface Builder extends AndroidInjector.Factory<PermissionExplanationDialog> {}
}
