/*
 * Dagger Android injector for EulaRenewalActivity, paired with a nested factory that creates one
 * from the activity instance.
 */
package app.injection;

import dagger.android.AndroidInjector;
import app.registration.wizard.EulaRenewalActivity;


public interface EulaRenewalActivityInjector extends AndroidInjector<EulaRenewalActivity> {

    public interface EulaRenewalActivityBuilder extends AndroidInjector.Factory<EulaRenewalActivity> {
    }
}
