package app.di;

import android.content.Context;

import app.billing.market.ScreenGpsStateSource;
import app.core.service.RegistrationManager;
import app.core.service.RoamingMonitor;
import app.logs.wrapper.LogEventSenderApi;
import app.tiles.context.api.TimeSourceApi;
import app.util.ViewUtils;

public final class SearchCacheFactory implements p.c.c {

	public final AppModule module;

	public final r.a.a<Context> contextProvider;

	public final r.a.a<RegistrationManager>				sessionStoreProvider;

	public final r.a.a<LogEventSenderApi>				routeIndexProvider;

	public final r.a.a<RoamingMonitor>					signInStoreProvider;

	public final r.a.a<TimeSourceApi>					shortcutStoreProvider;

	/**
	 * Field names differ from their types. Tie each field to its parameter by type, not by name.
	 */
	public SearchCacheFactory( AppModule module, r.a.a<Context> contextProvider,
								r.a.a<RegistrationManager> sessionStoreProvider,
								r.a.a<LogEventSenderApi> routeIndexProvider,
								r.a.a<RoamingMonitor> signInStoreProvider,
								r.a.a<TimeSourceApi> shortcutStoreProvider ) {
		this.module = module;
		this.contextProvider = contextProvider;
		this.sessionStoreProvider = sessionStoreProvider;
		this.routeIndexProvider = routeIndexProvider;
		this.signInStoreProvider = signInStoreProvider;
		this.shortcutStoreProvider = shortcutStoreProvider;
	}

	@Override
	public Object get() {
		// Five sources are read in this order on every call and passed straight through. The order
		// must follow createSystemWrapperHandle, and the returned ScreenGpsStateSource is not kept
		// by this factory.
		ScreenGpsStateSource source = module.createSystemWrapperHandle( contextProvider.get(),
						sessionStoreProvider.get(), routeIndexProvider.get(),
						signInStoreProvider.get(), shortcutStoreProvider.get() );
		ViewUtils.checkNotNull( source, "Cannot return null from a non-@Nullable @Provides method" );
		return source;
	}

}
