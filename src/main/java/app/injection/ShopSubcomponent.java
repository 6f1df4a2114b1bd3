package app.injection;

import app.registration.wizard.CredentialsDataActivity;

import dagger.android.AndroidInjector;

/**
 * Member injector for CredentialsDataActivity; Builder is its AndroidInjector.Factory.
 */
public interface ShopSubcomponent extends AndroidInjector<CredentialsDataActivity> {

    interface Builder extends AndroidInjector.Factory<CredentialsDataActivity> {
    }
}
