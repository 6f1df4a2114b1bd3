/*
 * Dagger Android injector contract for SettingsAccountServicesActivity, with a nested factory that
 * creates an injector from each activity instance it receives.
 */
package app.injection;

import dagger.android.AndroidInjector;
import com.welrira.ui.activity.menus.settings.SettingsAccountServicesActivity;


public interface SettingsAccountServicesActivityInjector extends AndroidInjector<SettingsAccountServicesActivity> {

    public interface SettingsAccountServicesActivityBuilder extends AndroidInjector.Factory<SettingsAccountServicesActivity> {
    }
}
