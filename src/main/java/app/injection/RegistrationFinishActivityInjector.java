package app.injection;

import app.registration.wizard.RegistrationFinishActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for RegistrationFinishActivity; its Factory makes one injector per instance.
 */
public interface RegistrationFinishActivityInjector extends AndroidInjector<RegistrationFinishActivity> {

    public interface Factory extends AndroidInjector.Factory<RegistrationFinishActivity> {
    }
}
