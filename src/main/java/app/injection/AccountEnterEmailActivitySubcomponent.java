package app.injection;

import com.welrira.ui.activity.registration.AccountEnterEmailActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for AccountEnterEmailActivity; its Builder and Factory make one injector per instance.
 */
public interface AccountEnterEmailActivitySubcomponent extends AndroidInjector<AccountEnterEmailActivity> {

    public interface Builder extends AndroidInjector.Factory<AccountEnterEmailActivity> {
    }

    public interface Factory extends AndroidInjector.Factory<AccountEnterEmailActivity> {
    }
}
