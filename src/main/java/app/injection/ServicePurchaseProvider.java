/*
 * Injector contract for ServicePurchaseActivity; its nested factory's create takes the activity
 * and returns an injector.
 */
package app.injection;

import app.registration.wizard.ServicePurchaseActivity;

public interface ServicePurchaseProvider extends dagger.android.AndroidInjector<ServicePurchaseActivity> {
    interface ServicePurchaseProviderSlot extends dagger.android.AndroidInjector.Factory<ServicePurchaseActivity> {}
}
