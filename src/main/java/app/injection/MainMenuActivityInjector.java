/*
 * Dagger Android injector for MainMenuActivity, paired with a nested factory that creates one per
 * activity instance.
 */
package app.injection;

import dagger.android.AndroidInjector;
import com.welrira.ui.activity.menus.MainMenuActivity;


public interface MainMenuActivityInjector extends AndroidInjector<MainMenuActivity> {

    public interface MainMenuActivityBuilder extends AndroidInjector.Factory<MainMenuActivity> {
    }
}
