/*
 * Dagger Android injector for SubmitCredentialsFragment, with a nested factory Builder that
 * creates it.
 */
package app.registration;

import app.registration2.SubmitCredentialsFragment;
import dagger.android.AndroidInjector;

public interface SubmitCredentialsFragmentSubcomponent extends AndroidInjector<SubmitCredentialsFragment> {
    interface Builder extends AndroidInjector.Factory<SubmitCredentialsFragment> {}
}
