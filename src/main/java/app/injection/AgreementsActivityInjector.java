/*
 * Dagger Android injector for AgreementsActivity, paired with a nested factory that creates one
 * per activity instance.
 */
package app.injection;

import dagger.android.AndroidInjector;
import com.welrira.ui.activity.misc.AgreementsActivity;


public interface AgreementsActivityInjector extends AndroidInjector<AgreementsActivity> {

    public interface AgreementsActivityBuilder extends AndroidInjector.Factory<AgreementsActivity> {
    }
}
