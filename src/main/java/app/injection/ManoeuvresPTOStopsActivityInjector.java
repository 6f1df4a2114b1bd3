/*
 * Dagger Android injector contract for ManoeuvresPTOStopsActivity, with a nested factory that
 * builds an injector from the activity instance.
 */
package app.injection;

import dagger.android.AndroidInjector;
import com.welrira.ui.activity.misc.ManoeuvresPTOStopsActivity;


public interface ManoeuvresPTOStopsActivityInjector extends AndroidInjector<ManoeuvresPTOStopsActivity> {

    public interface ManoeuvresPTOStopsActivityBuilder extends AndroidInjector.Factory<ManoeuvresPTOStopsActivity> {
    }
}
