package app.injection;

import com.welrira.ui.activity.core.WiFiControlSupportActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for WiFiControlSupportActivity; its Factory makes one injector per instance.
 */
public interface WiFiControlSupportActivitySubcomponent extends AndroidInjector<WiFiControlSupportActivity> {

    public interface Factory extends AndroidInjector.Factory<WiFiControlSupportActivity> {
    }
}
