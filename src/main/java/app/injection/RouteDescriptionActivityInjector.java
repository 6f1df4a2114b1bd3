/*
 * Dagger-android members injector for RouteDescriptionAndTurnsActivity, paired with a nested
 * factory.
 */
package app.injection;

import com.welrira.ui.activity.misc.RouteDescriptionAndTurnsActivity;

import dagger.android.AndroidInjector;

/**
 * @see RouteDescriptionAndTurnsActivity
 */
public interface RouteDescriptionActivityInjector extends AndroidInjector<RouteDescriptionAndTurnsActivity> {
    /**
     * Factory whose create call yields the injector for one RouteDescriptionAndTurnsActivity
     * instance.
     */
    interface RouteDescriptionActivityInjectorBuilder extends AndroidInjector.Factory<RouteDescriptionAndTurnsActivity> {}
}
