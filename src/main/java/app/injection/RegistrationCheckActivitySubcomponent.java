/*
 * Declares the AndroidInjector for RegistrationCheckActivity, with a nested Builder that is its
 * factory and adds no members.
 */
package app.injection;

import com.welrira.ui.activity.core.RegistrationCheckActivity;

import dagger.android.AndroidInjector;

public interface RegistrationCheckActivitySubcomponent extends AndroidInjector<RegistrationCheckActivity> {

    interface Builder extends AndroidInjector.Factory<RegistrationCheckActivity> {
    }
}
