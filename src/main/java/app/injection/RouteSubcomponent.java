/*
 * Declares the AndroidInjector for ServiceSettingsActivity and its empty nested factory Builder.
 */
package app.injection;

import app.profile.account.ServiceSettingsActivity;

import dagger.android.AndroidInjector;

public interface RouteSubcomponent extends AndroidInjector<ServiceSettingsActivity> {

    interface Builder extends AndroidInjector.Factory<ServiceSettingsActivity> {
    }
}
