package app.injection;

import com.welrira.ui.activity.misc.ServiceTimeDialogLauncherActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for ServiceTimeDialogLauncherActivity; its Factory makes one injector per instance.
 */
public interface ServiceTimeDialogLauncherActivitySubcomponent extends AndroidInjector<ServiceTimeDialogLauncherActivity> {

    public interface Factory extends AndroidInjector.Factory<ServiceTimeDialogLauncherActivity> {
    }
}
