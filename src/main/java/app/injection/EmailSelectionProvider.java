/*
 * Injector contract for EmailSelectionActivity; the nested factory's create takes the activity and
 * returns an injector.
 */
package app.injection;

import app.registration.wizard.EmailSelectionActivity;

public interface EmailSelectionProvider extends dagger.android.AndroidInjector<EmailSelectionActivity> {
    interface EmailSelectionProviderSlot extends dagger.android.AndroidInjector.Factory<EmailSelectionActivity> {}
}
