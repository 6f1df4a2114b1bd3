package app.injection;

import com.welrira.ui.activity.map.MapViewActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for MapViewActivity; its Factory makes one injector per instance.
 */
public interface MapViewActivitySubcomponent extends AndroidInjector<MapViewActivity> {

    public interface Factory extends AndroidInjector.Factory<MapViewActivity> {
    }
}
