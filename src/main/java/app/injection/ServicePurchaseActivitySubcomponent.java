package app.injection;

import app.registration.wizard.ServicePurchaseActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for ServicePurchaseActivity; its Factory makes one injector per instance.
 */
public interface ServicePurchaseActivitySubcomponent extends AndroidInjector<ServicePurchaseActivity> {

    public interface Factory extends AndroidInjector.Factory<ServicePurchaseActivity> {
    }
}
