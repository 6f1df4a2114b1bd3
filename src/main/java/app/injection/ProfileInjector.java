/*
 * Dagger-android members injector for CredentialsActivity, with a nested factory.
 */
package app.injection;

import app.registration.wizard.CredentialsActivity;

import dagger.android.AndroidInjector;

/**
 * @see CredentialsActivity
 */
public interface ProfileInjector extends AndroidInjector<CredentialsActivity> {
    /**
     * Factory that creates the injector for one CredentialsActivity.
     */
    interface ProfileInjectorBuilder extends AndroidInjector.Factory<CredentialsActivity> {}
}
