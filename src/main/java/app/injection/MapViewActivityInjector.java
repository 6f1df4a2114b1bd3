/*
 * Injector type for MapViewActivity; its nested factory's create takes the activity and returns
 * this injector.
 */
package app.injection;

import com.welrira.ui.activity.map.MapViewActivity;

import dagger.android.AndroidInjector;

public interface MapViewActivityInjector extends AndroidInjector<MapViewActivity> {
  interface MapViewActivityInjectorBuilder extends AndroidInjector.Factory<MapViewActivity> {}
}
