package app.injection;

import app.registration.wizard.RegistrationWizardActivity;

import p.b.a;

/**
 * typed to RegistrationWizardActivity; give the nested builder the same type argument, so change
 * both together
 */
public interface FeatureProviderInterface extends a<RegistrationWizardActivity> {

    public interface FeatureProviderBuilder extends a.a_2<RegistrationWizardActivity> {
    }
}
