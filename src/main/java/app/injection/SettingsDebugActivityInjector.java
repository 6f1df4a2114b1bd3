/*
 * Dagger Android injector contract for SettingsDebugActivity, with a nested factory that creates
 * an injector from the activity instance.
 */
package app.injection;

import dagger.android.AndroidInjector;
import com.welrira.ui.activity.menus.settings.SettingsDebugActivity;


public interface SettingsDebugActivityInjector extends AndroidInjector<SettingsDebugActivity> {

    public interface SettingsDebugActivityBuilder extends AndroidInjector.Factory<SettingsDebugActivity> {
    }
}
