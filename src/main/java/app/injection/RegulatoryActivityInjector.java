/*
 * Dagger-android members injector for RegulatoryActivity, paired with a nested factory.
 */
package app.injection;

import com.welrira.ui.activity.core.RegulatoryActivity;

import dagger.android.AndroidInjector;

/**
 * @see RegulatoryActivity
 */
public interface RegulatoryActivityInjector extends AndroidInjector<RegulatoryActivity> {
    /**
     * Factory whose create call yields the injector for one RegulatoryActivity.
     */
    interface RegulatoryActivityInjectorBuilder extends AndroidInjector.Factory<RegulatoryActivity> {}
}
