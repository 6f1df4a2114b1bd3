/*
 * Injector contract for SsoWebActivity, with a nested factory whose create returns that injector.
 */
package app.injection;

import app.listing.SsoWebActivity;

public interface SsoWebProvider extends dagger.android.AndroidInjector<SsoWebActivity> {
    interface SsoWebProviderSlot extends dagger.android.AndroidInjector.Factory<SsoWebActivity> {}
}
