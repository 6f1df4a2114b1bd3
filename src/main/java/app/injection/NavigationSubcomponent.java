/*
 * Declares the AndroidInjector for SmsConfirmActivity and its empty nested factory Builder.
 */
package app.injection;

import app.listing.SmsConfirmActivity;

import dagger.android.AndroidInjector;

public interface NavigationSubcomponent extends AndroidInjector<SmsConfirmActivity> {

    interface Builder extends AndroidInjector.Factory<SmsConfirmActivity> {
    }
}
