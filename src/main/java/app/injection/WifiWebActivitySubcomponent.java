package app.injection;

import app.listing.WifiWebActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for WifiWebActivity; its Factory makes one injector per instance.
 */
public interface WifiWebActivitySubcomponent extends AndroidInjector<WifiWebActivity> {

    public interface Factory extends AndroidInjector.Factory<WifiWebActivity> {
    }
}
