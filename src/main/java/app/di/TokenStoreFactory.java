/*
 * Supplies the ConfigurationComponent that AppModule.createPersistentPreferencesHandle builds from
 * PersistentPreferences and a Context, read in that order on each get() call; a null result throws
 * NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;

import app.preferences.PersistentPreferences;
import app.startup.config.ConfigurationComponent;

public final class TokenStoreFactory implements dagger.internal.Factory {

	public final AppModule												module;

	public final Provider<PersistentPreferences>	configSourceProvider;

	public final Provider<Context>					contextProvider;

	/**
	 * Here the Context source comes second, after the preferences, in both the constructor and the
	 * module call; ServicesFactory and SyncManagerFactory take the Context first.
	 */
	public TokenStoreFactory( AppModule module,
									Provider<PersistentPreferences> configSourceProvider,
									Provider<Context> contextProvider ) {
		this.module = module;
		this.configSourceProvider = configSourceProvider;
		this.contextProvider = contextProvider;
	}

	@Override
	public Object get() {
		ConfigurationComponent component = module.createPersistentPreferencesHandle( configSourceProvider.get(),
						contextProvider.get() );
		Preconditions.checkNotNull( component, "Cannot return null from a non-@Nullable @Provides method" );
		return component;
	}

}
