package app.injection;

import com.welrira.ui.activity.misc.AcknowledgementsActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for AcknowledgementsActivity; its Builder and Factory make one injector per instance.
 */
public interface AcknowledgementsActivitySubcomponent extends AndroidInjector<AcknowledgementsActivity> {

    public interface Builder extends AndroidInjector.Factory<AcknowledgementsActivity> {
    }

    public interface Factory extends AndroidInjector.Factory<AcknowledgementsActivity> {
    }
}
