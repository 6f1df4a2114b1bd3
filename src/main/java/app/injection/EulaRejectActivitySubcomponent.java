package app.injection;

import app.registration.wizard.EulaRejectActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for EulaRejectActivity; its Factory makes one injector per instance.
 */
public interface EulaRejectActivitySubcomponent extends AndroidInjector<EulaRejectActivity> {

    public interface Factory extends AndroidInjector.Factory<EulaRejectActivity> {
    }
}
