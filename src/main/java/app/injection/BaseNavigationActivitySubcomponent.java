package app.injection;

import app.listing.BaseNavigationActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for BaseNavigationActivity; its Factory makes one injector per instance.
 */
public interface BaseNavigationActivitySubcomponent extends AndroidInjector<BaseNavigationActivity> {

    public interface Factory extends AndroidInjector.Factory<BaseNavigationActivity> {
    }
}
