package app.injection;

import com.welrira.ui.activity.core.IntentsHandlerActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for IntentsHandlerActivity; its Factory makes one injector per instance.
 */
public interface IntentsHandlerActivitySubcomponent extends AndroidInjector<IntentsHandlerActivity> {

    public interface Factory extends AndroidInjector.Factory<IntentsHandlerActivity> {
    }
}
