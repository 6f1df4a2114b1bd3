package app.injection;

import app.listing.IconProvider;

import dagger.android.AndroidInjector;

/**
 * Injector for IconProvider; its Factory makes one injector per instance.
 */
public interface IconProviderSubcomponent extends AndroidInjector<IconProvider> {

    public interface Factory extends AndroidInjector.Factory<IconProvider> {
    }
}
