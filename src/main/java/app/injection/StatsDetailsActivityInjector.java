/*
 * Dagger-android members injector for StatsDetailsActivity, paired with a nested factory.
 */
package app.injection;

import com.welrira.ui.activity.menus.stats.StatsDetailsActivity;

import dagger.android.AndroidInjector;

/**
 * @see StatsDetailsActivity
 */
public interface StatsDetailsActivityInjector extends AndroidInjector<StatsDetailsActivity> {
    /**
     * Factory whose create call yields the injector for one StatsDetailsActivity.
     */
    interface StatsDetailsActivityInjectorBuilder extends AndroidInjector.Factory<StatsDetailsActivity> {}
}
