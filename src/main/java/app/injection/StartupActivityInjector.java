package app.injection;

import app.listing.StartupActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for StartupActivity; its StartupActivityInjectorBuilder makes one injector per instance.
 */
public interface StartupActivityInjector extends AndroidInjector<StartupActivity> {

    public interface StartupActivityInjectorBuilder extends AndroidInjector.Factory<StartupActivity> {
    }
}
