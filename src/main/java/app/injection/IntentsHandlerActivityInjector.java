/*
 * Dagger Android injector contract for IntentsHandlerActivity, with a nested factory that creates
 * an injector from the activity instance.
 */
package app.injection;

import dagger.android.AndroidInjector;
import com.welrira.ui.activity.core.IntentsHandlerActivity;


public interface IntentsHandlerActivityInjector extends AndroidInjector<IntentsHandlerActivity> {

    public interface IntentsHandlerActivityBuilder extends AndroidInjector.Factory<IntentsHandlerActivity> {
    }
}
