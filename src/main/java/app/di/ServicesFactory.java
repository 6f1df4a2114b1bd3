/*
 * Supplies the FloatingFeature that AppModule.createTripStarter builds from a Context, a
 * FloatingIconTag, a RegistrationManager and a PersistentPreferences, each read in that order on
 * every get() call; a null result throws NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;

import app.core.service.RegistrationManager;
import app.floating.FloatingFeature;
import app.floating.FloatingIconTag;
import app.preferences.PersistentPreferences;

public final class ServicesFactory implements dagger.internal.Factory {

	public final AppModule						module;

	public final Provider<Context>				contextProvider;

	public final Provider<FloatingIconTag>		appSettingsProvider;

	/**
	 * Carries a RegistrationManager, the same type SearchCacheFactory passes as its second
	 * argument.
	 */
	public final Provider<RegistrationManager>	sessionStoreProvider;

	/**
	 * Carries PersistentPreferences, which is also the first input of TokenStoreFactory; here it
	 * is the fourth argument.
	 */
	public final Provider<PersistentPreferences>	configSourceProvider;

	public ServicesFactory( AppModule module, Provider<Context> contextProvider, Provider<FloatingIconTag> appSettingsProvider,
							Provider<RegistrationManager> sessionStoreProvider, Provider<PersistentPreferences> configSourceProvider ) {
		this.module = module;
		this.contextProvider = contextProvider;
		this.appSettingsProvider = appSettingsProvider;
		this.sessionStoreProvider = sessionStoreProvider;
		this.configSourceProvider = configSourceProvider;
	}

	@Override
	public Object get() {
		FloatingFeature feature = module.createTripStarter( contextProvider.get(), appSettingsProvider.get(),
						sessionStoreProvider.get(), configSourceProvider.get() );
		Preconditions.checkNotNull( feature, "Cannot return null from a non-@Nullable @Provides method" );
		return feature;
	}

}
