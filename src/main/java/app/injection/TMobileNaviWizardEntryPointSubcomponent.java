package app.injection;

import com.welrira.ui.activity.registration.TMobileNaviWizardEntryPoint;

import dagger.android.AndroidInjector;

/**
 * Injector for TMobileNaviWizardEntryPoint; its Factory makes one injector per instance.
 */
public interface TMobileNaviWizardEntryPointSubcomponent extends AndroidInjector<TMobileNaviWizardEntryPoint> {

    public interface Factory extends AndroidInjector.Factory<TMobileNaviWizardEntryPoint> {
    }
}
