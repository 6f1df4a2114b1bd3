package app.injection;

import com.welrira.ui.activity.registration.WizardEntryPointActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for WizardEntryPointActivity; its Factory makes one injector per instance.
 */
public interface WizardEntryPointActivitySubcomponent extends AndroidInjector<WizardEntryPointActivity> {

    public interface Factory extends AndroidInjector.Factory<WizardEntryPointActivity> {
    }
}
