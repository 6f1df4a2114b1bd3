/*
 * Dagger Android injector contract for SettingsAccountActivity, with a nested factory that creates
 * an injector from the activity instance.
 */
package app.injection;

import dagger.android.AndroidInjector;
import com.welrira.ui.activity.menus.settings.SettingsAccountActivity;


public interface SettingsAccountActivityInjector extends AndroidInjector<SettingsAccountActivity> {

    public interface SettingsAccountActivityBuilder extends AndroidInjector.Factory<SettingsAccountActivity> {
    }
}
