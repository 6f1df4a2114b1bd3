/*
 * Dagger Android injector for StartupActivity, with a nested factory that creates it per activity.
 */
package app.injection;

import app.listing.StartupActivity;

public interface StartupProvider extends dagger.android.AndroidInjector<StartupActivity> {
    interface StartupProviderSlot extends dagger.android.AndroidInjector.Factory<StartupActivity> {}
}
