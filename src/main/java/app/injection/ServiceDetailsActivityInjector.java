package app.injection;

import com.welrira.ui.activity.core.ServiceDetailsActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for ServiceDetailsActivity; its Factory makes one injector per instance.
 */
public interface ServiceDetailsActivityInjector extends AndroidInjector<ServiceDetailsActivity> {

    public interface Factory extends AndroidInjector.Factory<ServiceDetailsActivity> {
    }
}
