package app.injection;

import app.listing.EulaPurchaseActivity;
import app.widget.route.RouteActivity;

import dagger.android.AndroidInjector;

/**
 * @see EulaPurchaseActivity
 */
public interface RouteActivityInjector extends AndroidInjector<EulaPurchaseActivity> {
    /**
     * Injects members into EulaPurchaseActivity; the factory builds one per instance.
     */
    interface RouteActivityInjectorBuilder extends AndroidInjector.Factory<EulaPurchaseActivity> {}

    /**
     * typed to RouteActivity; keep the builder's type argument the same
     */
    public interface RouteActivityBuilder extends AndroidInjector.Factory<RouteActivity> {
    }
}
