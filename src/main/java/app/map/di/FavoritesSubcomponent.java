package app.map.di;

import app.belvanor.BelvaNorFragment;

import dagger.android.AndroidInjector;

/**
 * Injects BelvaNorFragment. The nested factory creates its injector from an instance.
 */
public interface FavoritesSubcomponent extends AndroidInjector<BelvaNorFragment> {

    public interface FavoritesSubcomponentBuilder extends AndroidInjector.Factory<BelvaNorFragment> {
    }
}
