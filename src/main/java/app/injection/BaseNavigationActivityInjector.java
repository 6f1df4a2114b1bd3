/*
 * Injector type for BaseNavigationActivity; its nested factory's create receives the activity and
 * returns this injector.
 */
package app.injection;

import app.listing.BaseNavigationActivity;

import dagger.android.AndroidInjector;

public interface BaseNavigationActivityInjector extends AndroidInjector<BaseNavigationActivity> {
  interface BaseNavigationActivityInjectorBuilder extends AndroidInjector.Factory<BaseNavigationActivity> {}
}
