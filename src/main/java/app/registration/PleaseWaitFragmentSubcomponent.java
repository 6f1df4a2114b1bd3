/*
 * Dagger Android injector for PleaseWaitFragment, with a nested factory Builder that creates it.
 */
package app.registration;

import app.registration2.PleaseWaitFragment;
import dagger.android.AndroidInjector;

public interface PleaseWaitFragmentSubcomponent extends AndroidInjector<PleaseWaitFragment> {
    interface Builder extends AndroidInjector.Factory<PleaseWaitFragment> {}
}
