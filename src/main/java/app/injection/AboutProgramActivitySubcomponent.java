package app.injection;

import com.welrira.ui.activity.misc.AboutProgramActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for AboutProgramActivity; its Builder and Factory make one injector per instance.
 */
public interface AboutProgramActivitySubcomponent extends AndroidInjector<AboutProgramActivity> {

    public interface Builder extends AndroidInjector.Factory<AboutProgramActivity> {
    }

    public interface Factory extends AndroidInjector.Factory<AboutProgramActivity> {
    }
}
