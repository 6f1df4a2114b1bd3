/*
 * Injector type for PzuHelpActivity; its nested factory's create takes the activity and returns
 * this injector.
 */
package app.injection;

import com.welrira.ui.activity.menus.stats.PzuHelpActivity;

import dagger.android.AndroidInjector;

public interface PzuHelpActivityInjector extends AndroidInjector<PzuHelpActivity> {
  interface PzuHelpActivityInjectorBuilder extends AndroidInjector.Factory<PzuHelpActivity> {}
}
