/*
 * Injector type for PzuStatsActivity; its nested factory's create takes the activity and returns
 * this injector.
 */
package app.injection;

import com.welrira.ui.activity.menus.stats.PzuStatsActivity;

import dagger.android.AndroidInjector;

public interface PzuStatsActivityInjector extends AndroidInjector<PzuStatsActivity> {
  interface PzuStatsActivityInjectorBuilder extends AndroidInjector.Factory<PzuStatsActivity> {}
}
