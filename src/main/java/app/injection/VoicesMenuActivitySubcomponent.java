package app.injection;

import com.welrira.ui.activity.menus.settings.VoicesMenuActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for VoicesMenuActivity; its Factory makes one injector per instance.
 */
public interface VoicesMenuActivitySubcomponent extends AndroidInjector<VoicesMenuActivity> {

    public interface Factory extends AndroidInjector.Factory<VoicesMenuActivity> {
    }
}
