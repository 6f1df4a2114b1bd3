package app.registration;

import app.registration2.RegistrationTypeSelectFragment;
import dagger.android.AndroidInjector;

/**
 * Dagger Android injector for RegistrationTypeSelectFragment. Builder is its injector factory.
 */
public interface RegistrationTypeSelectFragmentSubcomponent extends AndroidInjector<RegistrationTypeSelectFragment> {
    interface Builder extends AndroidInjector.Factory<RegistrationTypeSelectFragment> {}
}
