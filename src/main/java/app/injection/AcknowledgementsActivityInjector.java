/*
 * Dagger Android injector contract for AcknowledgementsActivity, with a nested factory that
 * creates an injector from the activity instance.
 */
package app.injection;

import dagger.android.AndroidInjector;
import com.welrira.ui.activity.misc.AcknowledgementsActivity;


public interface AcknowledgementsActivityInjector extends AndroidInjector<AcknowledgementsActivity> {

    public interface AcknowledgementsActivityBuilder extends AndroidInjector.Factory<AcknowledgementsActivity> {
    }
}
