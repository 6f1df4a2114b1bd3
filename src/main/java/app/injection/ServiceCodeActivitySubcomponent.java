package app.injection;

import com.welrira.ui.activity.menus.settings.ServiceCodeActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for ServiceCodeActivity; its Factory makes one injector per instance.
 */
public interface ServiceCodeActivitySubcomponent extends AndroidInjector<ServiceCodeActivity> {

    public interface Factory extends AndroidInjector.Factory<ServiceCodeActivity> {
    }
}
