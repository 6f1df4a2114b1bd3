/*
 * Injector type for PzuHtmlHelpActivity; its nested factory's create receives the activity and
 * returns this injector.
 */
package app.injection;

import com.welrira.ui.activity.menus.stats.PzuHtmlHelpActivity;

import dagger.android.AndroidInjector;

public interface PzuHtmlHelpActivityInjector extends AndroidInjector<PzuHtmlHelpActivity> {
  interface PzuHtmlHelpActivityInjectorBuilder extends AndroidInjector.Factory<PzuHtmlHelpActivity> {}
}
