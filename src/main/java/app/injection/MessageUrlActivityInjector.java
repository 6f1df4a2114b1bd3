/*
 * Dagger-android members injector for NaviMessageUrlActivity, paired with a nested factory.
 */
package app.injection;

import com.welrira.ui.activity.core.NaviMessageUrlActivity;

import dagger.android.AndroidInjector;

/**
 * @see NaviMessageUrlActivity
 */
public interface MessageUrlActivityInjector extends AndroidInjector<NaviMessageUrlActivity> {
    /**
     * Factory whose create call yields the injector for one NaviMessageUrlActivity.
     */
    interface MessageUrlActivityInjectorBuilder extends AndroidInjector.Factory<NaviMessageUrlActivity> {}
}
