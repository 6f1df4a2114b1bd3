package app.injection;

import app.ar.ui.ArLauncherActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for ArLauncherActivity; its Factory makes one injector per instance.
 */
public interface ArLauncherActivitySubcomponent extends AndroidInjector<ArLauncherActivity> {

    public interface Factory extends AndroidInjector.Factory<ArLauncherActivity> {
    }
}
