/*
 * Declares the AndroidInjector for ServiceDetailActivity and the nested factory type that produces
 * it.
 */
package app.injection;

import app.ar.ui.ServiceDetailActivity;

import dagger.android.AndroidInjector;

public interface OnboardingServiceDetailMembersInjector extends AndroidInjector<ServiceDetailActivity> {

    public interface Factory extends AndroidInjector.Factory<ServiceDetailActivity> {
    }
}
