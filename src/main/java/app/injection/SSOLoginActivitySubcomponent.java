package app.injection;

import com.welrira.ui.activity.registration.SSOLoginActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for SSOLoginActivity; its Factory makes one injector per instance.
 */
public interface SSOLoginActivitySubcomponent extends AndroidInjector<SSOLoginActivity> {

    public interface Factory extends AndroidInjector.Factory<SSOLoginActivity> {
    }
}
