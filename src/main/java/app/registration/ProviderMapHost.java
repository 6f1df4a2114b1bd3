package app.registration;

import dagger.android.AndroidInjector;

import java.util.Map;

import javax.inject.Provider;

/**
 * A component that hands out the map of its injectable classes to their injector factories, as
 * the registration subcomponent does for its fragments.
 */
public interface ProviderMapHost {

    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> providerMap();
}
