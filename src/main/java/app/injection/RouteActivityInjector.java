package app.injection;

import app.listing.EulaPurchaseActivity;

import dagger.android.AndroidInjector;

/**
 * @see EulaPurchaseActivity
 */
public interface RouteActivityInjector extends AndroidInjector<EulaPurchaseActivity> {
    /**
     * Injects members into EulaPurchaseActivity; the factory builds one per instance.
     */
    interface RouteActivityInjectorBuilder extends AndroidInjector.Factory<EulaPurchaseActivity> {}
}
