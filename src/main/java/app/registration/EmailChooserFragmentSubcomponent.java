/*
 * Dagger Android injector for EmailChooserFragment, with a nested factory Builder that creates it.
 */
package app.registration;

import app.registration2.EmailChooserFragment;
import dagger.android.AndroidInjector;

public interface EmailChooserFragmentSubcomponent extends AndroidInjector<EmailChooserFragment> {
    interface Builder extends AndroidInjector.Factory<EmailChooserFragment> {}
}
