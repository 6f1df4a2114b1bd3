/*
 * Supplies a ScreenGpsStateSource that AppModule.createSystemWrapperHandle builds from five
 * sources, each read once per get() call from left to right; a null result throws
 * NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;

import app.billing.market.ScreenGpsStateSource;
import app.core.service.RegistrationManager;
import app.core.service.RoamingMonitor;
import app.logs.wrapper.LogEventSenderApi;
import app.tiles.context.api.TimeSourceApi;

public final class SearchCacheFactory implements dagger.internal.Factory {

	public final AppModule module;

	public final Provider<Context> contextProvider;

	/**
	 * Field names do not describe their types; match each by type: RegistrationManager second,
	 * LogEventSenderApi third, RoamingMonitor fourth, TimeSourceApi fifth.
	 */
	public final Provider<RegistrationManager>				sessionStoreProvider;

	public final Provider<LogEventSenderApi>				routeIndexProvider;

	public final Provider<RoamingMonitor>					signInStoreProvider;

	public final Provider<TimeSourceApi>					shortcutStoreProvider;

	public SearchCacheFactory( AppModule module, Provider<Context> contextProvider,
								Provider<RegistrationManager> sessionStoreProvider,
								Provider<LogEventSenderApi> routeIndexProvider,
								Provider<RoamingMonitor> signInStoreProvider,
								Provider<TimeSourceApi> shortcutStoreProvider ) {
		this.module = module;
		this.contextProvider = contextProvider;
		this.sessionStoreProvider = sessionStoreProvider;
		this.routeIndexProvider = routeIndexProvider;
		this.signInStoreProvider = signInStoreProvider;
		this.shortcutStoreProvider = shortcutStoreProvider;
	}

	@Override
	public Object get() {
		ScreenGpsStateSource source = module.createSystemWrapperHandle( contextProvider.get(),
						sessionStoreProvider.get(), routeIndexProvider.get(),
						signInStoreProvider.get(), shortcutStoreProvider.get() );
		// This check runs after all five sources are read, so any effects of reading them happen
		// even if the module returns null.
		Preconditions.checkNotNull( source, "Cannot return null from a non-@Nullable @Provides method" );
		return source;
	}

}
