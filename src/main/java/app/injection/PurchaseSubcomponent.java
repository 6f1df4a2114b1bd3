/*
 * Declares the AndroidInjector for WaitCoverRegistrationActivity, with a nested Builder factory
 * that adds no members.
 */
package app.injection;

import app.registration.wizard.WaitCoverRegistrationActivity;

import dagger.android.AndroidInjector;

public interface PurchaseSubcomponent extends AndroidInjector<WaitCoverRegistrationActivity> {

    interface Builder extends AndroidInjector.Factory<WaitCoverRegistrationActivity> {
    }
}
