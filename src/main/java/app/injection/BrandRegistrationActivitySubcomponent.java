/*
 * Declares the AndroidInjector for BrandRegistrationActivity, with a nested Builder that is its
 * AndroidInjector.Factory and adds no members.
 */
package app.injection;

import com.welrira.ui.activity.registration.BrandRegistrationActivity;

import dagger.android.AndroidInjector;

public interface BrandRegistrationActivitySubcomponent extends AndroidInjector<BrandRegistrationActivity> {

    interface Builder extends AndroidInjector.Factory<BrandRegistrationActivity> {
    }
}
