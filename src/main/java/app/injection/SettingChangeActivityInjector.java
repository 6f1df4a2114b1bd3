/*
 * Dagger Android injector contract for SettingChangeActivity, with a nested factory that creates
 * an injector from the activity instance.
 */
package app.injection;

import dagger.android.AndroidInjector;
import com.welrira.ui.activity.core.SettingChangeActivity;


public interface SettingChangeActivityInjector extends AndroidInjector<SettingChangeActivity> {

    public interface SettingChangeActivityBuilder extends AndroidInjector.Factory<SettingChangeActivity> {
    }
}
