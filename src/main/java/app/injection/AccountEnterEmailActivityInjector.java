/*
 * Dagger Android injector contract for AccountEnterEmailActivity, with a nested factory that
 * builds an injector from an activity instance.
 */
package app.injection;

import dagger.android.AndroidInjector;
import com.welrira.ui.activity.registration.AccountEnterEmailActivity;


public interface AccountEnterEmailActivityInjector extends AndroidInjector<AccountEnterEmailActivity> {

    public interface AccountEnterEmailActivityBuilder extends AndroidInjector.Factory<AccountEnterEmailActivity> {
    }
}
