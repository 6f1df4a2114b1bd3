package app.injection;

import app.registration.wizard.EulaRenewalActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for EulaRenewalActivity; its Factory makes one injector per instance.
 */
public interface EulaRenewalActivitySubcomponent extends AndroidInjector<EulaRenewalActivity> {

    public interface Factory extends AndroidInjector.Factory<EulaRenewalActivity> {
    }
}
