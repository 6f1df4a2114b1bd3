/*
 * Dagger Android injector contract for WizardEntryPointActivity, with a nested factory that
 * creates an injector from the activity instance.
 */
package app.injection;

import dagger.android.AndroidInjector;
import com.welrira.ui.activity.registration.WizardEntryPointActivity;


public interface WizardEntryPointActivityInjector extends AndroidInjector<WizardEntryPointActivity> {

    public interface WizardEntryPointActivityBuilder extends AndroidInjector.Factory<WizardEntryPointActivity> {
    }
}
