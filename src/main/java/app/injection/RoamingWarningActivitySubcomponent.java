package app.injection;

import com.welrira.ui.activity.core.RoamingWarningActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for RoamingWarningActivity; its Factory makes one injector per instance.
 */
public interface RoamingWarningActivitySubcomponent extends AndroidInjector<RoamingWarningActivity> {

    public interface Factory extends AndroidInjector.Factory<RoamingWarningActivity> {
    }
}
