package app.injection;

import com.welrira.ui.activity.map.HUDActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for HUDActivity; its Factory makes one injector per instance.
 */
public interface HUDActivitySubcomponent extends AndroidInjector<HUDActivity> {

    public interface Factory extends AndroidInjector.Factory<HUDActivity> {
    }
}
