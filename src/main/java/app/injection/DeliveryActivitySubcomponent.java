/*
 * Declares the AndroidInjector for GhostRegistrationActivity, with a nested Builder factory that
 * adds no members.
 */
package app.injection;

import app.registration.wizard.GhostRegistrationActivity;

import dagger.android.AndroidInjector;

public interface DeliveryActivitySubcomponent extends AndroidInjector<GhostRegistrationActivity> {

    interface Builder extends AndroidInjector.Factory<GhostRegistrationActivity> {
    }
}
