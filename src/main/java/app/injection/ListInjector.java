/*
 * Dagger-android members injector for NicknameStatsActivity, with a nested factory.
 */
package app.injection;

import app.stats.ui.NicknameStatsActivity;

import dagger.android.AndroidInjector;

/**
 * @see NicknameStatsActivity
 */
public interface ListInjector extends AndroidInjector<NicknameStatsActivity> {
    /**
     * Factory that creates the injector for one NicknameStatsActivity.
     */
    interface ListInjectorBuilder extends AndroidInjector.Factory<NicknameStatsActivity> {}
}
