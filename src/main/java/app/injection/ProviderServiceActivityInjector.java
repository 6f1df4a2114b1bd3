/*
 * Dagger Android injector contract for ProviderServiceActivity, with a nested factory that creates
 * an injector from the activity instance.
 */
package app.injection;

import dagger.android.AndroidInjector;
import com.welrira.ui.activity.menus.settings.ProviderServiceActivity;


public interface ProviderServiceActivityInjector extends AndroidInjector<ProviderServiceActivity> {

    public interface ProviderServiceActivityBuilder extends AndroidInjector.Factory<ProviderServiceActivity> {
    }
}
