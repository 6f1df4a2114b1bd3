/*
 * Dagger Android injector for RegisterOrLogInFragment, with a nested factory Builder that creates
 * it.
 */
package app.registration;

import app.registration2.RegisterOrLogInFragment;
import dagger.android.AndroidInjector;

public interface RegisterOrLogInFragmentSubcomponent extends AndroidInjector<RegisterOrLogInFragment> {
    interface Builder extends AndroidInjector.Factory<RegisterOrLogInFragment> {}
}
