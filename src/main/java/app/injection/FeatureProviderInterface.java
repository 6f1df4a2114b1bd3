/*
 * Despite its name, declares the Dagger Android injector for RegistrationWizardActivity, plus a
 * nested factory that creates it from an activity instance.
 */
package app.injection;

import dagger.android.AndroidInjector;
import app.registration.wizard.RegistrationWizardActivity;


public interface FeatureProviderInterface extends AndroidInjector<RegistrationWizardActivity> {

    public interface FeatureProviderBuilder extends AndroidInjector.Factory<RegistrationWizardActivity> {
    }
}
