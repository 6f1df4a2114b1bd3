/*
 * Dagger-android members injector for the wizard entry-point activity named in its type argument,
 * with a nested factory.
 */
package app.injection;

import com.welrira.ui.activity.registration.TMobileNaviWizardEntryPoint;

import dagger.android.AndroidInjector;

/**
 * @see TMobileNaviWizardEntryPoint
 */
public interface WizardEntryInjector extends AndroidInjector<TMobileNaviWizardEntryPoint> {
    /**
     * Factory whose create call yields the injector for one such entry-point activity.
     */
    interface WizardEntryInjectorBuilder extends AndroidInjector.Factory<TMobileNaviWizardEntryPoint> {}
}
