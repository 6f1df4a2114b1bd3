/*
 * Dagger-android members injector for TelematicsActivity, paired with a nested factory.
 */
package app.injection;

import com.welrira.ui.activity.core.TelematicsActivity;

import dagger.android.AndroidInjector;

/**
 * @see TelematicsActivity
 */
public interface TelematicsActivityInjector extends AndroidInjector<TelematicsActivity> {
    /**
     * Factory whose create call yields the injector for one TelematicsActivity.
     */
    interface TelematicsActivityInjectorBuilder extends AndroidInjector.Factory<TelematicsActivity> {}
}
