package app.injection;

import com.welrira.ui.activity.core.TelematicsActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for TelematicsActivity; its Builder and Factory make one injector per instance.
 */
public interface TelematicsActivitySubcomponent extends AndroidInjector<TelematicsActivity> {

    public interface Builder extends AndroidInjector.Factory<TelematicsActivity> {
    }

    public interface Factory extends AndroidInjector.Factory<TelematicsActivity> {
    }
}
