package app.injection;

import app.listing.SsoWebActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for SsoWebActivity; its Factory makes one injector per instance.
 */
public interface SsoWebActivitySubcomponent extends AndroidInjector<SsoWebActivity> {

    public interface Factory extends AndroidInjector.Factory<SsoWebActivity> {
    }
}
