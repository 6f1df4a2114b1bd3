/*
 * Dagger Android injector contract for WizardFillDataActivity, with a nested factory that creates
 * an injector from the activity instance.
 */
package app.injection;

import dagger.android.AndroidInjector;
import com.welrira.ui.activity.registration.WizardFillDataActivity;


public interface WizardFillDataActivityInjector extends AndroidInjector<WizardFillDataActivity> {

    public interface WizardFillDataActivityBuilder extends AndroidInjector.Factory<WizardFillDataActivity> {
    }
}
