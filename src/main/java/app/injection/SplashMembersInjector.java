/*
 * Declares the AndroidInjector for SplashActivity and its nested factory.
 */
package app.injection;

import app.listing.SplashActivity;

import dagger.android.AndroidInjector;

public interface SplashMembersInjector extends AndroidInjector<SplashActivity> {

    public interface Factory extends AndroidInjector.Factory<SplashActivity> {
    }
}
