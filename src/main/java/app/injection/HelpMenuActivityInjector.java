/*
 * Dagger Android injector for HelpMenuActivity, paired with a nested factory that creates one per
 * activity instance.
 */
package app.injection;

import dagger.android.AndroidInjector;
import com.welrira.ui.activity.menus.HelpMenuActivity;


public interface HelpMenuActivityInjector extends AndroidInjector<HelpMenuActivity> {

    public interface HelpMenuActivityBuilder extends AndroidInjector.Factory<HelpMenuActivity> {
    }
}
