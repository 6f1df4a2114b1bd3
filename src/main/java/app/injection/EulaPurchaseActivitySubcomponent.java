package app.injection;

import app.listing.EulaPurchaseActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for EulaPurchaseActivity; its Factory makes one injector per instance.
 */
public interface EulaPurchaseActivitySubcomponent extends AndroidInjector<EulaPurchaseActivity> {

    public interface Factory extends AndroidInjector.Factory<EulaPurchaseActivity> {
    }
}
