/*
 * Dagger Android injector for EmailProfileActivity, with a nested Factory that creates the
 * injector.
 */
package app.injection;

import app.profile.account.EmailProfileActivity;

public interface ServiceNameProvider extends dagger.android.AndroidInjector<EmailProfileActivity> {
    interface Factory extends dagger.android.AndroidInjector.Factory<EmailProfileActivity> {}
}
