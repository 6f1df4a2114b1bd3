package app.injection;

import com.welrira.ui.activity.menus.settings.MyCtAgreementActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for MyCtAgreementActivity; its Factory makes one injector per instance.
 */
public interface MyCtAgreementActivitySubcomponent extends AndroidInjector<MyCtAgreementActivity> {

    public interface Factory extends AndroidInjector.Factory<MyCtAgreementActivity> {
    }
}
