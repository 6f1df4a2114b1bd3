package app.injection;

import app.registration.wizard.EmailSelectionActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for EmailSelectionActivity; its Factory makes one injector per instance.
 */
public interface EmailSelectionActivitySubcomponent extends AndroidInjector<EmailSelectionActivity> {

    public interface Factory extends AndroidInjector.Factory<EmailSelectionActivity> {
    }
}
