package app.injection;

import app.listing.SplashActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for SplashActivity; its Factory makes one injector per instance.
 */
public interface SplashActivityInjector extends AndroidInjector<SplashActivity> {

    public interface Factory extends AndroidInjector.Factory<SplashActivity> {
    }
}
