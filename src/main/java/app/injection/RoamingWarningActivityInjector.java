/*
 * Dagger-android members injector for RoamingWarningActivity, paired with a nested factory.
 */
package app.injection;

import com.welrira.ui.activity.core.RoamingWarningActivity;

import dagger.android.AndroidInjector;

/**
 * @see RoamingWarningActivity
 */
public interface RoamingWarningActivityInjector extends AndroidInjector<RoamingWarningActivity> {
    /**
     * Factory whose create call yields the injector for one RoamingWarningActivity instance.
     */
    interface RoamingWarningActivityInjectorBuilder extends AndroidInjector.Factory<RoamingWarningActivity> {}
}
