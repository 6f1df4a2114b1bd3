package app.injection;

import app.ar.ui.WelcomeActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for WelcomeActivity; its Factory makes one injector per instance.
 */
public interface WelcomeActivitySubcomponent extends AndroidInjector<WelcomeActivity> {

    public interface Factory extends AndroidInjector.Factory<WelcomeActivity> {
    }
}
