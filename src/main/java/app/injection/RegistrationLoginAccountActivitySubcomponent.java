package app.injection;

import com.welrira.ui.activity.registration.RegistrationLoginAccountActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for RegistrationLoginAccountActivity; its Factory makes one injector per instance.
 */
public interface RegistrationLoginAccountActivitySubcomponent extends AndroidInjector<RegistrationLoginAccountActivity> {

    public interface Factory extends AndroidInjector.Factory<RegistrationLoginAccountActivity> {
    }
}
