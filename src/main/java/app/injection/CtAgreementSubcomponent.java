/*
 * Declares the AndroidInjector for MyCtAgreementActivity, with a nested Builder factory that adds
 * no members.
 */
package app.injection;

import com.welrira.ui.activity.menus.settings.MyCtAgreementActivity;

import dagger.android.AndroidInjector;

public interface CtAgreementSubcomponent extends AndroidInjector<MyCtAgreementActivity> {

    interface Builder extends AndroidInjector.Factory<MyCtAgreementActivity> {
    }
}
