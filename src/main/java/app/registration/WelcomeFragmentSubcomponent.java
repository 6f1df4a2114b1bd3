/*
 * Dagger Android injector for WelcomeFragment, with a nested factory Builder.
 */
package app.registration;

import app.registration2.WelcomeFragment;
import dagger.android.AndroidInjector;

public interface WelcomeFragmentSubcomponent extends AndroidInjector<WelcomeFragment> {
    interface Builder extends AndroidInjector.Factory<WelcomeFragment> {}
}
