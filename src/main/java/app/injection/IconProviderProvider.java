/*
 * Dagger Android injector for IconProvider, with a nested factory that creates it from an
 * instance.
 */
package app.injection;

import app.listing.IconProvider;

public interface IconProviderProvider extends dagger.android.AndroidInjector<IconProvider> {
    interface IconProviderProviderSlot extends dagger.android.AndroidInjector.Factory<IconProvider> {}
}
