/*
 * Declares the AndroidInjector for RegistrationNewAccountEmailActivity, with a nested Builder that
 * serves as its AndroidInjector.Factory and adds no members.
 */
package app.injection;

import com.welrira.ui.activity.registration.RegistrationNewAccountEmailActivity;

import dagger.android.AndroidInjector;

public interface RegistrationNewAccountEmailSubcomponent extends AndroidInjector<RegistrationNewAccountEmailActivity> {

    interface Builder extends AndroidInjector.Factory<RegistrationNewAccountEmailActivity> {
    }
}
