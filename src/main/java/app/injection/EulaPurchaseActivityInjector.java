package app.injection;

import app.listing.EulaPurchaseActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for EulaPurchaseActivity; its component makes one injector per instance.
 */
public interface EulaPurchaseActivityInjector extends AndroidInjector<EulaPurchaseActivity> {
}
