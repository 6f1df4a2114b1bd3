/*
 * Declares the AndroidInjector for RegistrationLoginAccountActivity, with a nested Builder that
 * serves as its factory and adds no members.
 */
package app.injection;

import com.welrira.ui.activity.registration.RegistrationLoginAccountActivity;

import dagger.android.AndroidInjector;

public interface RegistrationLoginAccountSubcomponent extends AndroidInjector<RegistrationLoginAccountActivity> {

    interface Builder extends AndroidInjector.Factory<RegistrationLoginAccountActivity> {
    }
}
